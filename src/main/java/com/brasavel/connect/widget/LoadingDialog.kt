/*
 * Wraps a dialog that shows a spinner and a message from progress_loading_layout. It stays up
 * until closeLoading, because touches outside it do not cancel it.
 */
package com.brasavel.connect.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.github.ybq.android.spinkit.SpinKitView
import com.brasavel.connect.R

class LoadingDialog(context: Context) : Dialog(context, R.style.loading_dialog) {

    lateinit var sk: SpinKitView
    lateinit var loadTv: AppCompatTextView

    /**
     * initDialog runs during construction, so sk and loadTv are bound before any showLoading call.
     */
    init {
        initDialog()
    }

    private fun initDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.progress_loading_layout, null)
        setContentView(view)
        sk = view.findViewById(R.id.spin_kit)
        loadTv = view.findViewById(R.id.loading_text)
        setCanceledOnTouchOutside(false)
    }

    fun showLoading() {
        show()
    }

    /**
     * The text set here stays in place, so a later plain showLoading shows this same message
     * again.
     */
    fun showLoading(res: Int) {
        loadTv.text = context.resources.getString(res)
        show()
    }

    fun closeLoading() {
        dismiss()
    }
}
