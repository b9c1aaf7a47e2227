/*
 * Callback contract with two hooks: refresh for pull-down and loadMore for pull-up.
 */
package com.brasavel.connect.activity.listener

interface DownPullRefreshListener {

    /**
     * 下拉刷新
     */
    fun refresh()

    /**
     * 上拉加载
     */
    fun loadMore()
}
