/*
 * Base fragment that spreads setup across the lifecycle. onCreateView runs preInit and then
 * inflates getContentViewResId. onViewCreated registers with EventBus, binds ButterKnife, stores
 * the presenter, and calls initView(view) and initListener. onActivityCreated then calls
 * initView(savedInstanceState) and initData. onDestroyView undoes the view-time setup by
 * unregistering, detaching the presenter and closing the loading dialog. mContext is only set in
 * onAttach, so it is uninitialized before that.
 */
package com.brasavel.connect.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.brasavel.connect.widget.LoadingDialog
import com.werb.eventbus.EventBus
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ToastUtil

abstract class BaseFragment : Fragment() {

    private var loadingDialog: LoadingDialog? = null
    lateinit var mContext: Context
    private var presenter: BasePresenter? = null
    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
    }

    private fun initParam() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        preInit()
        return inflater.inflate(getContentViewResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        initView(view)
        initListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Exceptions from this hook are printed and ignored, so initData still runs.
            initView(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initData()
    }

    /**
     * The EventBus registration and the presenter stored here are released again in onDestroyView.
     */
    fun init(view: View) {
        EventBus.register(this)
        ButterKnife.bind(this, view)
        presenter = getPresenter()
    }

    /**
     * Returns true for a call within 500 ms of the last accepted click, and rejected calls keep
     * the old timestamp. For example, if a click is accepted at 1000, a call at 1300 returns true,
     * and one at 1600 returns false and becomes the new baseline.
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime < 500L) {
            return true
        }
        lastClickTime = currentClickTime
        return false
    }

    abstract fun getContentViewResId(): Int

    abstract fun getPresenter(): BasePresenter?

    abstract fun initView(view: View)

    open fun initView(savedInstanceState: Bundle?) {

    }

    open fun initListener() {

    }

    abstract fun initData()

    open fun preInit() {

    }

    fun startActivity(c: Class<*>) {
        startActivity(c, null)
    }

    /**
     * Extras are added only when bundle is non-null; requireActivity throws if the fragment is
     * detached.
     */
    fun startActivity(clz: Class<*>, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(requireActivity(), clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    fun startActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(requireActivity(), cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Returns an empty string when the fragment is not added, instead of reading resources.
     */
    protected fun getResourcesString(res: Int): String {
        return if (!isAdded)
            ""
        else
            resources.getString(res)
    }


    protected fun getResourcesColor(color: Int): Int {
        return ContextCompat.getColor(requireActivity(), color)
    }


    fun showToast(text: String?) {
        ToastUtil.showShortToast(text)
    }

    /**
     * Sets the alpha of the host activity's whole window; for example, 0.5f makes it half
     * transparent and 1f makes it fully opaque.
     */
    fun bgAlpha(alpha: Float) {
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        requireActivity().window.attributes = lp
    }

    protected fun checkPermission(permission: String): Boolean {
        // A null host activity makes the let block return null, so the check yields false.
        return activity?.let { ContextCompat.checkSelfPermission(requireContext(), permission) } == PackageManager.PERMISSION_GRANTED
    }

    /**
     * With no host activity the dialog stays null, and both show and hide do nothing. Show is not
     * guarded by isShowing, and hide keeps the instance so later shows reuse it.
     */
    fun showLoading(res: Int, isShow: Boolean) {
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = if (activity == null) null else LoadingDialog(activity!!)
            }
            if (res != 0) {
                loadingDialog?.showLoading(res)
            } else {
                loadingDialog?.showLoading()
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog!!.closeLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unRegister(this)
        if (presenter != null) {
            presenter!!.dettach()
        }
        // The dialog is closed only if it is visible, but the field is always cleared, so the next
        // view gets a fresh dialog.
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.closeLoading()
            }
            loadingDialog = null
        }
    }

}
