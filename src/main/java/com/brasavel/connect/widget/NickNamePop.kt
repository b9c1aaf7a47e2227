/*
 * Shows a full-screen popup for editing a nickname. The caller binds the target text view with
 * setTextView, can pre-fill the field with setDefaultVal, and registers a SaveDataCallback. The
 * save button writes the trimmed entry into that view and then notifies the callback. Both save
 * and cancel close the popup.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.brasavel.connect.R
import com.brasavel.connect.callback.SaveDataCallback
import com.valrono.commonlib.util.StringUtils

/**
 * 昵称popup
 */
class NickNamePop(mContext: Context) : BasePopupWindow(mContext) {

    private var nickNameTv: AppCompatTextView? = null
    private lateinit var view: View
    private var defaultVal: String = ""
    private var saveDataCallback: SaveDataCallback? = null

    init {
        initView()
    }

    /**
     * Making the popup focusable lets the edit field take keyboard input. The transparent
     * background together with outside-touchable lets a tap outside close it.
     */
    private fun initView() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        val inflater = LayoutInflater.from(mContext)
        view = inflater.inflate(R.layout.nickname_et_pop, null)
        contentView = view
        ButterKnife.bind(this, view)
        setFocusable(true)
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.popup_animation
        val nickNameEt = view.findViewById<AppCompatEditText>(R.id.nickname_et)
        StringUtils.setNickNameFilter(nickNameEt)
        val saveBtn = view.findViewById<AppCompatTextView>(R.id.save_btn)
        // If the input is blank after trimming, or no target view has been set, the view stays
        // unchanged and the callback is skipped, but the popup still closes.
        saveBtn.setOnClickListener {
            val text = view.findViewById<AppCompatEditText>(R.id.nickname_et).text.toString()
            val trim = text.trim().toString()
            if (StringUtils.isNoEmpty(trim)) {
                nickNameTv?.let { tv ->
                    tv.text = trim
                    // The callback runs only after the text view is updated, so it can read the
                    // new name from that view.
                    saveDataCallback?.saveData()
                }
            }
            dismiss()
        }
        val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
        cancelBtn.setOnClickListener { dismiss() }
    }

    fun setTextView(nickNameTv: AppCompatTextView) {
        this.nickNameTv = nickNameTv
    }

    fun setDefaultVal(defaultVal: String) {
        this.defaultVal = defaultVal
        // Depends on view, which initView assigns during init. A default that
        // StringUtils.isNoEmpty rejects leaves the field's current content as it is.
        if (StringUtils.isNoEmpty(defaultVal)) view.findViewById<AppCompatEditText>(R.id.nickname_et).setText(defaultVal)
    }

    fun setSaveDataCallback(saveDataCallback: SaveDataCallback?) {
        this.saveDataCallback = saveDataCallback
    }
}
