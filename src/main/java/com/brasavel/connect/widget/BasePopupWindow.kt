/*
 * A PopupWindow base that dims the screen behind itself. When shown at a location, it first adds a
 * half-transparent black full-screen view as a panel window on the parent's token, and dismiss
 * removes that view before closing. Showing needs the Context constructor, which sets mContext and
 * windowManager.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

open class BasePopupWindow : PopupWindow {

    private var maskView: View? = null
    private var windowManager: WindowManager? = null

    lateinit var mContext: Context

    constructor()

    constructor(context: Context) : this() {
        mContext = context
        windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // This guard keeps a second call from stacking another mask.
        if (isShowing) return
        addMask(parent.windowToken)
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun addMask(token: IBinder) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        // A panel window tied to the parent's token belongs to that parent window.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        layoutParams.token = token
        maskView = View(mContext)
        // The value is ARGB, so an alpha of 0x7f gives about half-opaque black.
        maskView!!.setBackgroundColor(0x7f000000)
        maskView!!.fitsSystemWindows = false
        windowManager!!.addView(maskView, layoutParams)
    }

    private fun removeMask() {
        // Because the mask is cleared to null, calling dismiss again does not try to remove it a
        // second time.
        maskView?.let {
            windowManager!!.removeViewImmediate(it)
            maskView = null
        }
    }

    override fun dismiss() {
        removeMask()
        super.dismiss()
    }

}
