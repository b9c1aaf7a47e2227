/*
 * Variant of the base activity with the same onCreate order: set the layout, make the status bar
 * transparent, keep a weak self reference, register with EventBus, then run initParmas, initView
 * and initData. The lifecycle has no language check, no view binding and no analytics. Every setup
 * hook is abstract, so subclasses must implement initParmas and initData as well. showLoading
 * keeps one dialog, created on first use, across show and hide, and touches outside the focused
 * EditText close the soft keyboard.
 */
package com.brasavel.connect.base

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.brasavel.connect.widget.LoadingDialog
import com.werb.eventbus.EventBus
import com.valrono.commonlib.base.BasePresenter
import java.lang.ref.WeakReference

abstract class BaseActivityTwo : AppCompatActivity() {

    private var weak: WeakReference<Activity>? = null
    private var loadingDialog: LoadingDialog? = null
    var mImmersionBar: ImmersionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.transparentStatusBar()
        mImmersionBar?.init()
        attach(this)
        EventBus.register(this)
        // initParmas is only called when the intent has extras, even though every subclass must
        // implement it.
        if (intent.extras != null)
            initParmas(intent?.extras)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in onCreate.
        EventBus.unRegister(this)

    }

    abstract fun initParmas(extras: Bundle?)

    abstract fun getLayoutId(): Int

    abstract fun getPresenter(): BasePresenter?

    abstract fun initView()

    abstract fun initData()

    fun attach(activity: Activity) {
        weak = WeakReference(activity)
    }

    fun getView(): Activity? {
        return weak?.get()
    }

    protected fun getResourcesString(res: Int): String {
        return resources.getString(res)
    }

    protected fun getResourcesColor(color: Int): Int {
        return ContextCompat.getColor(this, color)
    }

    protected fun checkPermission(permission: String) : Boolean{
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A res of 0 selects the default text; otherwise res is a resource id. Hiding leaves the field
     * set, so a later show reuses the same dialog instance.
     */
    fun showLoading(res: Int, isShow: Boolean) {
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            // Showing is skipped while the dialog is already visible or while the activity is
            // finishing.
            if (!loadingDialog!!.isShowing && !isFinishing) {
                if (res != 0) {
                    loadingDialog!!.showLoading(res)
                } else {
                    loadingDialog!!.showLoading()
                }
            }
        } else {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.closeLoading()
            }
        }
    }



    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = this.currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false when the focused view is null or not an EditText. Otherwise it returns true
     * when the press falls outside the field's window rectangle, and points on the border count as
     * outside.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Does nothing for a null token; otherwise it hides the keyboard with HIDE_NOT_ALWAYS.
     */
    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
