/*
 * Base activity that sets up each screen in a fixed order in onCreate: set the layout from
 * getLayoutId, check the language, make the status bar transparent, keep a weak self reference,
 * bind ButterKnife, register with EventBus, then run the initParmas, initView and initData hooks.
 * showLoading creates one LoadingDialog on first use and drops it on hide, and onDestroy hides it.
 * A press that lands outside the focused EditText closes the soft keyboard.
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
import butterknife.ButterKnife
import com.gyf.immersionbar.ImmersionBar
import com.brasavel.connect.util.MultiLanguageUtil
import com.brasavel.connect.util.UMengUtils
import com.brasavel.connect.widget.LoadingDialog
import com.werb.eventbus.EventBus
import com.valrono.commonlib.base.BasePresenter
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {

    private var weak: WeakReference<Activity>? = null
    private var loadingDialog: LoadingDialog? = null
    var mImmersionBar: ImmersionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        //检测语言
        MultiLanguageUtil.isLanguageChanged(this)
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.transparentStatusBar()
        mImmersionBar?.init()
        attach(this)
        // Binding comes after setContentView, so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this)
        EventBus.register(this)
        // This is skipped when the intent has no extras, so initParmas overrides called from here
        // only ever get a non-null bundle.
        if (intent.extras != null)
            initParmas(intent?.extras)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        UMengUtils.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        UMengUtils.onPause(this)
    }

    override fun onDestroy() {
        // Hides and clears the dialog before the activity is torn down, so its window does not
        // outlive the activity.
        showLoading(0, false)
        super.onDestroy()
        EventBus.unRegister(this)

    }

    open fun initParmas(extras: Bundle?) {

    }

    abstract fun getLayoutId(): Int

    abstract fun getPresenter(): BasePresenter?

    abstract fun initView()

    open fun initData() {

    }

    fun attach(activity: Activity) {
        weak = WeakReference(activity)
    }

    /**
     * Returns null once the weakly held activity has been collected, instead of keeping it alive.
     */
    fun getView(): Activity? {
        return weak?.get()
    }

    fun getResourcesString(res: Int): String {
        return resources.getString(res)
    }

    fun getResourcesColor(color: Int): Int {
        return ContextCompat.getColor(this, color)
    }

    protected fun checkPermission(permission: String) : Boolean{
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A res of 0 shows the dialog's default text, and any other value is passed on as a resource
     * id. Nothing is shown while the dialog is already visible or the activity is finishing.
     */
    fun showLoading(res: Int, isShow: Boolean) {
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            if (!loadingDialog!!.isShowing && !isFinishing) {
                if (res != 0) {
                    loadingDialog!!.showLoading(res)
                } else {
                    loadingDialog!!.showLoading()
                }
            }
        } else {
            // Errors while closing are swallowed, and the finally block always nulls the field, so
            // the next show builds a new dialog.
            try {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.closeLoading()
                }
            } catch (e: Exception) {
            } finally {
                loadingDialog = null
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
     * Returns true only for a focused EditText when the touch is outside its window bounds. A
     * field at (100,200) sized 300x80 spans x 100..400 and y 200..280, so a touch at (50,250)
     * returns true. Because the comparisons are strict, a touch on the border counts as outside.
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
     * Does nothing when no token is given; otherwise it asks the input method manager to hide the
     * keyboard with HIDE_NOT_ALWAYS.
     */
    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
