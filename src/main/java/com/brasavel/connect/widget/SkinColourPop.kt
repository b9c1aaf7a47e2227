/*
 * Shows a full-screen popup with a transparent background in which the user picks one of six
 * skin-colour swatches, then confirms or cancels. Tapping a swatch reaches onClick through
 * ButterKnife. It marks that swatch checked, clears the other five and stores the resolved colour
 * in selectColor, the only selection state. Save copies a non-zero selectColor onto the
 * SkinCircleView given through setContentView, reports selectColor to the listener and closes the
 * popup, while cancel only closes it. setDefaultVal preselects the swatch whose colour matches a
 * given value, and it can run only after construction because it reads the inflated view.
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

class SkinColourPop(mContext: Context) : BasePopupWindow(mContext) {
    /**
     * Callback for the confirmed colour; it receives selectColor as it stands when save is
     * pressed, which is 0 when no swatch was tapped and no non-zero default was set.
     */
    interface SkinColourPopListener {
        fun chooseSkinColor(color: Int)
    }

    /**
     * Circle that save recolours and makes visible; it is lateinit, so setContentView must be
     * called before save is pressed with a non-zero colour, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var skinCircle: SkinCircleView
    lateinit var view: View
    private var listener: SkinColourPopListener? = null
    /**
     * Holds a resolved colour int, not a resource id; 0 means nothing chosen and is the value save
     * checks before touching skinCircle.
     */
    private var selectColor = 0

    /**
     * Runs after the property initializers above, so listener and selectColor already hold their
     * defaults when the view is built.
     */
    init {
        initView()
    }

    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied;
        // the popup's width and height set above decide its size.
        view = LayoutInflater.from(mContext).inflate(R.layout.skin_colour_pop, null)
        contentView = view
        // Binding has to follow inflation because it looks up the six swatch ids listed on onClick
        // inside view and attaches the click handler to them.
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
            // The 0 check skips recolouring when nothing was chosen, but the listener below is
            // still called, and it gets 0 in that case.
            if(selectColor!=0){
                skinCircle.visibility=View.VISIBLE
                skinCircle.setCircleColor(selectColor)
            }

            listener?.chooseSkinColor(selectColor)
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener { dismiss() }
    }

    /**
     * A click on any view other than these six ids never reaches onClick, so the empty else branch
     * is only a fallback.
     */
    @OnClick(
        R.id.white_skin,
        R.id.pink_skin,
        R.id.yellow_skin,
        R.id.light_brown_skin,
        R.id.brown_skin,
        R.id.black_skin
    )
    /**
     * Keeps exactly one swatch checked: each branch sets its own swatch true and the other five
     * false, then resolves that swatch's colour resource through the context. For example, tapping
     * pink_skin unchecks white, yellow, light brown, brown and black, and selectColor becomes
     * getColor(R.color.pink_fbe). Nothing is reported until save is pressed.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.white_skin -> {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
                selectColor = ContextCompat.getColor(mContext, R.color.white)
            }
            R.id.pink_skin -> {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
                selectColor = ContextCompat.getColor(mContext, R.color.pink_fbe)
            }
            R.id.yellow_skin -> {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
                selectColor = ContextCompat.getColor(mContext, R.color.yellow_f1d)
            }
            R.id.light_brown_skin -> {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
                selectColor = ContextCompat.getColor(mContext, R.color.red_c09)
            }
            R.id.brown_skin -> {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
                selectColor = ContextCompat.getColor(mContext, R.color.brown_5d4)
            }
            R.id.black_skin -> {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(true)
                selectColor = ContextCompat.getColor(mContext, R.color.brown_3e2)
            }
            else -> {
            }
        }
    }

    /**
     * Despite the name, this only stores the circle that save updates; the popup's content stays
     * the layout initView inflated.
     */
    fun setContentView(skinCircle: SkinCircleView) {
        this.skinCircle=skinCircle

    }

    /**
     * Stores the value first, then checks the swatch whose colour resource equals it, using the
     * same six id-to-resource pairs as onClick, so the two mappings must change together. For
     * example, a value equal to getColor(R.color.yellow_f1d) checks yellow_skin and clears the
     * rest. A value of 0, or one matching no swatch, leaves every swatch as it was, yet
     * selectColor still holds it, so save will apply and report that value.
     */
    fun setDefaultVal(defaultColor: Int) {
        selectColor=defaultColor
        if (selectColor != 0) {
            if (selectColor == ContextCompat.getColor(mContext, R.color.white)) {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
            } else if (selectColor == ContextCompat.getColor(mContext, R.color.pink_fbe)) {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
            } else if (selectColor == ContextCompat.getColor(mContext, R.color.yellow_f1d)) {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
            } else if (selectColor == ContextCompat.getColor(mContext, R.color.red_c09)) {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
            } else if (selectColor == ContextCompat.getColor(mContext, R.color.brown_5d4)) {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(true)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(false)
            } else if (selectColor == ContextCompat.getColor(mContext, R.color.brown_3e2)) {
                view.findViewById<SkinCircleView>(R.id.white_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.pink_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.yellow_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.light_brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.brown_skin).setCheck(false)
                view.findViewById<SkinCircleView>(R.id.black_skin).setCheck(true)
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setSkinColourPopListener(listener: SkinColourPopListener) {
        this.listener = listener
    }


}
