package com.valrono.commonlib.base

import java.lang.ref.WeakReference

/**
 * Description: 基础Presenter
 */

open class BasePresenter {

    /**
     * The weak reference never keeps the view alive. getView returns null after dettach.
     */
    var weak: WeakReference<BaseView>? = null

    fun attach(view: BaseView) {
        weak = WeakReference(view)
    }

    fun dettach() {
        weak?.let {
            it.clear()
            weak = null
        }
    }

    fun getView(): BaseView? {
        return weak?.get()
    }

    // getView in the property form the presenters read.
    val view @JvmName("viewValue") get() = getView()

}
