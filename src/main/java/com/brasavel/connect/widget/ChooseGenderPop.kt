/*
 * Shows a full-screen popup for picking male or female, tied to a text view supplied by the caller
 * that both seeds the choice and receives it. Opening it through showAtLocation reads that text
 * view to tick the matching checkbox and set the gender field. Tapping a row flips the two
 * checkboxes and the field. Saving writes the matching string back to the text view and then
 * notifies the save callback. Callers should set the text view, and the callback if wanted, before
 * showing the popup.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.callback.SaveDataCallback

class ChooseGenderPop(mContext: Context) : BasePopupWindow(mContext) {

    private lateinit var view: View
    private var saveDataCallback: SaveDataCallback? = null
    private var genderTv: AppCompatTextView? = null
    /**
     * 0 means male and 1 means female. The save handler reads only this field; the checkboxes are
     * for display.
     */
    private var gender: Int = 0


    init {
        initView()
    }


    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        view = inflater.inflate(R.layout.choose_gender_pop, null)
        contentView = view
        // Binding wires the annotated onClick handler to the two row views, so it has to come
        // after inflation.
        ButterKnife.bind(this, view)
        isFocusable = true
        setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    mContext,
                    R.color.transparent
                )
            )
        )
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.popup_animation
        view.findViewById<AppCompatTextView>(R.id.save_btn).setOnClickListener {
            // If no text view was set, nothing is written and the callback is not called, but the
            // popup still dismisses.
            genderTv?.let { tv ->
                tv.text =
                    if (gender == 0) mContext.resources.getString(R.string.user_male) else mContext.resources.getString(
                        R.string.user_female
                    )
                saveDataCallback?.saveData()
            }
            this@ChooseGenderPop.dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener {
            this@ChooseGenderPop.dismiss()
        }
    }

    @OnClick(R.id.male_linear, R.id.female_linear)
    fun onClick(v: View) {
        when (v.id) {
            R.id.male_linear -> {
                view.findViewById<BlueCheckBox>(R.id.male_check).setCheck(true)
                view.findViewById<BlueCheckBox>(R.id.female_check).setCheck(false)
                gender = 0
            }
            R.id.female_linear -> {
                view.findViewById<BlueCheckBox>(R.id.male_check).setCheck(false)
                view.findViewById<BlueCheckBox>(R.id.female_check).setCheck(true)
                gender = 1
            }
        }
    }

    fun setTextView(genderTv: AppCompatTextView) {
        this@ChooseGenderPop.genderTv = genderTv
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // If no text view was set, this string is "null", which never matches the male string, so
        // female is preselected.
        val genderVal = genderTv?.text.toString()
        val isCheckedMale = genderVal.contentEquals(view.context.getString(R.string.user_male))
        view.findViewById<BlueCheckBox>(R.id.male_check).setCheck(isCheckedMale)
        view.findViewById<BlueCheckBox>(R.id.female_check).setCheck(!isCheckedMale)
        // keep the selected gender in step with the checkboxes shown
        gender = if (isCheckedMale) 0 else 1
        super.showAtLocation(parent, gravity, x, y)
    }

    fun setSaveDataCallback(saveDataCallback: SaveDataCallback?){
        this@ChooseGenderPop.saveDataCallback =  saveDataCallback
    }
}
