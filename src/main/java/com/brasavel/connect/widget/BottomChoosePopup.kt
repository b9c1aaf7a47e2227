/*
 * Shows a full-screen popup that lists the given strings in a RecyclerView, with a title and a
 * cancel button. Choosing a row passes its string to the registered ScreenTimePopupListener, if
 * there is one, and then dismisses the popup; cancel only dismisses it. Everything is inflated and
 * wired in the constructor, so setTitle and the listener setter can be called right after
 * creation.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.brasavel.connect.R
import com.brasavel.connect.setting.adapter.ScreenTimeAdapter

class BottomChoosePopup(mContext:Context,private val dataList:MutableList<String>): BasePopupWindow(mContext) {
    /**
     * Null until setScreenTimePopupListener is called. A row chosen before that only closes the
     * popup.
     */
    private var listener:ScreenTimePopupListener?=null
    private lateinit var screenRv:RecyclerView
    private lateinit var cancelBtn: AppCompatTextView
    lateinit var titleTv: AppCompatTextView
    private lateinit var screenTimeAdapter:ScreenTimeAdapter
    lateinit var view:View

    init{
        initView()
    }

    private fun initView() {
        this.width=ViewGroup.LayoutParams.MATCH_PARENT
        this.height=ViewGroup.LayoutParams.MATCH_PARENT

        val inflate = LayoutInflater.from(mContext)
        view = inflate.inflate(R.layout.bottom_choose_popup,null)
        contentView = view
        // ButterKnife binds here, but the lateinit view fields are assigned by the findViewById
        // calls below.
        ButterKnife.bind(this,view)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.bottom_popwindow_anim_style;
        titleTv=view.findViewById(R.id.title_tv)
        screenRv=view.findViewById(R.id.screen_time_rv)
        cancelBtn=view.findViewById(R.id.cancel_btn)
        screenRv.layoutManager=LinearLayoutManager(mContext)
        screenTimeAdapter=ScreenTimeAdapter(dataList)
        screenRv.adapter=screenTimeAdapter
        // Reads the chosen string from the adapter's data at the clicked position. The listener is
        // notified before dismiss runs.
        screenTimeAdapter.setOnItemClickListener { adapter, view, position ->
            val str=screenTimeAdapter.data[position] as String
            listener?.chooseTime(str)
            dismiss()
        }
        cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    interface ScreenTimePopupListener{
        fun chooseTime(str:String)
    }

    fun setScreenTimePopupListener(listener:ScreenTimePopupListener){
        this.listener=listener
    }

    /**
     * Works any time after construction, because initView assigns titleTv.
     */
    fun setTitle(str:String){
        titleTv.text=str
    }
}
