/*
 * Callbacks a view exposes for loading state, errors and messages.
 */
package com.brasavel.connect.base

interface IView {

    fun showLoading()

    fun hideLoading()

    fun showError(errorMsg: String)

    fun showMsg(msg: String)

    fun showDefaultMsg(msg: String)

}
