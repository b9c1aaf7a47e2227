package com.valrono.commonlib.base

/**
 * Description: 基础View
 */

interface BaseView {
    /**
     * @param isShow  是否展示Loading
     * @param resId 文字
     */
    fun showLoading(isShow: Boolean, resId: Int)

}
