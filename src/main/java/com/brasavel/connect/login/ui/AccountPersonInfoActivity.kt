/*
 * Collects a nickname, gender, birthday, height, weight and a metric or imperial unit choice, then
 * submits them through AccountPersonInfoPresenter. The date, height and weight popups write their
 * values into text views. Listeners on the popups switch between those value views and a tip view
 * for each field. Whether each tip view is visible is the state that checkSubmit and the unit
 * switch test. On the done button, checkSubmit gates setUserInfo, which parses the visible text
 * into userInfo, and then updateUserInfo builds and sends the request. A successful update stores
 * the unit choice and fetches the user info again; that result is saved through LoginUtils and
 * handed to MyGoalActivity, and this screen then finishes.
 */
package com.brasavel.connect.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.login.contract.AccountPersonInfoContract
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.presenter.AccountPersonInfoPresenter
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.BlueCheckBox
import com.brasavel.connect.widget.ChinaDateChoosePopupWindow
import com.brasavel.connect.widget.HeightEnterPop
import com.brasavel.connect.widget.WeightEnterPop
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * @function完善帐户信息界面
 */
class AccountPersonInfoActivity : BaseActivity(), AccountPersonInfoContract.View {

    /**
     * The three popups are created in initView, and setListener and onClick use them, so those
     * must not run before initView.
     */
    private lateinit var timePop: ChinaDateChoosePopupWindow//时间选择弹窗
    private lateinit var weightPop: WeightEnterPop//体重输入框
    private lateinit var heightPop: HeightEnterPop//身高输入框

    /**
     * Filled by setUserInfo on each submit and read only by updateUserInfo, so the request always
     * reflects the form as it was when done was pressed.
     */
    private val userInfo: UserInfo

    init {
        userInfo = UserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_account_person_info
    }

    override fun initParmas(bundle: Bundle?) {
    }

    /**
     * Builds a new presenter attached to this view on every call, so updateUserInfo and
     * updateUserInfoSuccessful each work through their own instance.
     */
    override fun getPresenter(): AccountPersonInfoPresenter {
        val mPresenter = AccountPersonInfoPresenter(this)
        mPresenter.attach(this)
        return mPresenter
    }

    override fun initView() {
        StringUtils.setNickNameFilter(findViewById(R.id.nick_name_tv))

        timePop = ChinaDateChoosePopupWindow(this, DateUtils.getCurrentYear() - 3)
        // The chosen date ends up as the text of date_tv, which checkSubmit tests for emptiness
        // and setUserInfo copies verbatim into birthday.
        timePop.setTextView(findViewById(R.id.date_tv))

        weightPop = WeightEnterPop(this)
        // Both unit views are handed to the popup; onClick later tells it which unit is active
        // through setIsImperial.
        weightPop.setWeightTextView(
            findViewById(R.id.metric_weight_tv),
            findViewById(R.id.imperial_weight_tv)
        )
        heightPop = HeightEnterPop(this)
        heightPop.setHeightTextView(
            findViewById(R.id.metric_height_tv),
            findViewById(R.id.imperial_height_tv)
        )
        // Runs last because the listeners are registered on the popups created just above.
        setListener()
    }

    override fun initData() {

    }

    /**
     * Each listener keeps one rule: a non-empty value hides its tip view and shows the value view
     * of the checked unit, while an empty value hides both value views and shows the tip again.
     */
    private fun setListener() {
        timePop.setTimeChoosePopupWindowListener(object : ChinaDateChoosePopupWindow.DateChoosePopupWindowListener {
            override fun chooseTime(dateStr: String) {
                if (StringUtils.isNoEmpty(dateStr)) {
                    findViewById<AppCompatTextView>(R.id.date_tv).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.birthday_tip_tv).visibility = View.GONE
                } else {
                    findViewById<AppCompatTextView>(R.id.date_tv).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.birthday_tip_tv).visibility = View.VISIBLE
                }
            }

        })

        heightPop.setHeightEnterPopListener(object : HeightEnterPop.HeightEnterPopListener {
            override fun chooseHeight(heightStr: String) {
                if (StringUtils.isNoEmpty(heightStr)) {
                    // Only the view for the currently checked unit is made visible here; the other
                    // unit's view keeps whatever visibility it had.
                    if (findViewById<BlueCheckBox>(R.id.metric_check).isCheck()) {
                        findViewById<AppCompatTextView>(R.id.metric_height_tv).visibility = View.VISIBLE
                    } else findViewById<AppCompatTextView>(R.id.imperial_height_tv).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.height_tip_tv).visibility = View.GONE
                } else {
                    findViewById<AppCompatTextView>(R.id.metric_height_tv).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.imperial_height_tv).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.height_tip_tv).visibility = View.VISIBLE
                }
            }

        })

        weightPop.setWeightEnterPopListener(object : WeightEnterPop.WeightEnterPopListener {

            override fun chooseWeight(weightStr: String) {
                if (StringUtils.isNoEmpty(weightStr)) {
                    if (findViewById<BlueCheckBox>(R.id.metric_check).isCheck()) {
                        findViewById<AppCompatTextView>(R.id.metric_weight_tv).visibility = View.VISIBLE
                    } else findViewById<AppCompatTextView>(R.id.imperial_weight_tv).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.weight_tip_tv).visibility = View.GONE
                } else {
                    findViewById<AppCompatTextView>(R.id.metric_weight_tv).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.imperial_weight_tv).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.weight_tip_tv).visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Relies on checkSubmit having passed, since it parses the value views' text by splitting on
     * spaces. Gender is 1 only when male_check is set, so female or no choice both give 0.
     */
    private fun setUserInfo() {
        userInfo.nickname = findViewById<AppCompatEditText>(R.id.nick_name_tv).text.toString()
        if (findViewById<BlueCheckBox>(R.id.male_check).isCheck()) {
            userInfo.gender = 1
        } else {
            userInfo.gender = 0
        }
        userInfo.birthday = findViewById<AppCompatTextView>(R.id.date_tv).text.toString()

        if (findViewById<BlueCheckBox>(R.id.metric_check).isCheck()) {//公制单位
            val cmS = findViewById<AppCompatTextView>(R.id.metric_height_tv).text.toString()
            // Keeps the text before the first space, e.g. "170 cm" gives 170; text without a space
            // makes indexOf return -1, and substring then throws.
            val cmS2 = cmS.substring(0, cmS.indexOf(" "))
            userInfo.height = cmS2.toInt()
            // The weight token is parsed as a Double, so a decimal such as "70.5 kg" is accepted
            // here.
            userInfo.weight = findViewById<AppCompatTextView>(R.id.metric_weight_tv).text.toString().split(" ")[0].toDouble()
            // unit 0 marks metric and 1 imperial; in both branches height is stored in cm and
            // weight in kg.
            userInfo.unit=0;
        } else {//英制单位
            val lgS = findViewById<AppCompatTextView>(R.id.imperial_height_tv).text.toString()
            // Tokens 0 and 2 are feet and inches, with the unit words between them. The total in
            // inches divided by 0.3937 gives cm; e.g. "5 ft 7 in" is 67 / 0.3937 ≈ 170.18, which
            // toInt truncates to 170.
            var cm = (lgS.split(" ")[0].toInt() * 12 + lgS.split(" ")[2].toInt()) / 0.3937
            userInfo.height = cm.toInt()
            // Pounds are parsed as an Int and divided by 2.2046 without rounding, e.g. 155 lb is
            // stored as about 70.31 kg.
            userInfo.weight = findViewById<AppCompatTextView>(R.id.imperial_weight_tv).text.toString()
                .split(" ")[0].toInt() / 2.2046
            userInfo.unit=1;
        }
    }


    /**
     * ButterKnife routes clicks on these eight views to onClick.
     */
    @OnClick(
        R.id.male_lt, R.id.female_lt,
        R.id.choose_date_lt, R.id.metric_lt,
        R.id.imperial_lt, R.id.height_lt,
        R.id.weight_lt, R.id.done_btn
    )
    fun onClick(view: View) {
        when (view.id) {
            // The male and female rows act as a radio pair: each sets its own check and clears the
            // other.
            R.id.male_lt -> {
                findViewById<BlueCheckBox>(R.id.male_check).setCheck(true)
                findViewById<BlueCheckBox>(R.id.female_check).setCheck(false)
            }
            R.id.female_lt -> {
                findViewById<BlueCheckBox>(R.id.male_check).setCheck(false)
                findViewById<BlueCheckBox>(R.id.female_check).setCheck(true)
            }

            R.id.choose_date_lt -> {
                timePop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }

            // Tells both popups the unit is metric. Only when a value was already chosen (tip
            // GONE) is the imperial text converted and the visible view swapped, so an empty field
            // stays showing its tip.
            R.id.metric_lt -> {
                findViewById<BlueCheckBox>(R.id.metric_check).setCheck(true)
                findViewById<BlueCheckBox>(R.id.imperial_check).setCheck(false)
                heightPop.setIsImperial(false)
                weightPop.setIsImperial(false)
                if (findViewById<AppCompatTextView>(R.id.height_tip_tv).visibility == View.GONE) {
                    findViewById<AppCompatTextView>(R.id.metric_height_tv).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.imperial_height_tv).visibility = View.GONE

                    val lg = findViewById<AppCompatTextView>(R.id.imperial_height_tv).text.toString()
                    // Same feet and inches parsing as setUserInfo: 5 ft 7 in gives 67 / 0.3937 ≈
                    // 170.18, shown as "170 cm".
                    val cm = (lg.split(" ")[0].toInt() * 12 + lg.split(" ")[2].toInt()) / 0.3937

                    findViewById<AppCompatTextView>(R.id.metric_height_tv).text = cm.toInt()
                        .toString() + " " + getResourcesString(R.string.cm)
                }
                heightPop.setHeightDefaultValue()

                if (findViewById<AppCompatTextView>(R.id.weight_tip_tv).visibility == View.GONE) {
                    findViewById<AppCompatTextView>(R.id.metric_weight_tv).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.imperial_weight_tv).visibility = View.GONE
                    // Pounds are divided by 2.2046 and rounded, e.g. 155 lb shows 70 kg. The kg
                    // value later sent is parsed from this text.
                    findViewById<AppCompatTextView>(R.id.metric_weight_tv).text =
                        (findViewById<AppCompatTextView>(R.id.imperial_weight_tv).text.toString()
                            .split(" ")[0].toInt() / 2.2046).roundToInt().toString() + " " + getResourcesString(R.string.kg)
                }
                weightPop.setHeightDefaultValue()

            }
            // Mirrors the metric branch: it updates the popups and converts text only for fields
            // that already hold a value.
            R.id.imperial_lt -> {
                findViewById<BlueCheckBox>(R.id.metric_check).setCheck(false)
                findViewById<BlueCheckBox>(R.id.imperial_check).setCheck(true)
                heightPop.setIsImperial(true)
                weightPop.setIsImperial(true)
                if (findViewById<AppCompatTextView>(R.id.height_tip_tv).visibility == View.GONE) {
                    findViewById<AppCompatTextView>(R.id.metric_height_tv).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.imperial_height_tv).visibility = View.VISIBLE

                    // The metric height token is parsed as a Double here, unlike the Int parse
                    // used for weight below.
                    val cm = findViewById<AppCompatTextView>(R.id.metric_height_tv).text
                        .toString().split(" ")[0].toDouble()
                    // Centimetres times 0.3937 are rounded up to whole inches, then split into
                    // feet and remaining inches. For example, 170 cm gives 66.93, which rounds up
                    // to 67, so "5 ft 7 in" is shown; converting that back yields 170 again.
                    val lg = ceil(cm * 0.3937)
                    val greaterUnit = (lg / 12.0).toInt()
                    val secondaryUnit = (lg % 12.0).toInt()
                    findViewById<AppCompatTextView>(R.id.imperial_height_tv).text =
                        greaterUnit.toString() + " " + getResourcesString(
                            R.string.foot
                        ) + " " + secondaryUnit + " " + getResourcesString(
                            R.string.inch
                        )
                }
                heightPop.setHeightDefaultValue()

                if (findViewById<AppCompatTextView>(R.id.weight_tip_tv).visibility == View.GONE) {
                    findViewById<AppCompatTextView>(R.id.metric_weight_tv).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.imperial_weight_tv).visibility = View.VISIBLE
                    // The kg token must be an integer for toInt. The value is multiplied by 2.2046
                    // and rounded, e.g. 70 kg shows 154.
                    findViewById<AppCompatTextView>(R.id.imperial_weight_tv).text =
                        (findViewById<AppCompatTextView>(R.id.metric_weight_tv).text.toString()
                            .split(" ")[0].toInt() * 2.2046).roundToInt().toString() + " " + getResourcesString(
                            R.string.lg
                        )
                }
                weightPop.setHeightDefaultValue()
            }

            R.id.height_lt -> {
                heightPop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }

            R.id.weight_lt -> {
                weightPop.showAtLocation(view, Gravity.CENTER, 0, 0)

            }

            // setUserInfo must run before updateUserInfo, because the request is copied from
            // userInfo, not from the views.
            R.id.done_btn -> {
                if (checkSubmit()) {
                    setUserInfo()

                    updateUserInfo()
                }
            }
        }
    }

    /**
     * Stops at the first failing check and shows the same toast for every case. The nickname and
     * date are checked by their text, while height and weight are checked by whether their tip
     * view is still visible.
     */
    private fun checkSubmit(): Boolean {
        if (StringUtils.isEmpty(findViewById<AppCompatEditText>(R.id.nick_name_tv).text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_userInfo)
            return false
        } else if (StringUtils.isEmpty(findViewById<AppCompatTextView>(R.id.date_tv).text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_userInfo)
            return false
        } else if (findViewById<AppCompatTextView>(R.id.height_tip_tv).visibility == View.VISIBLE) {
            ToastUtil.showShortToast(R.string.toast_error_userInfo)
            return false
        } else if (findViewById<AppCompatTextView>(R.id.weight_tip_tv).visibility == View.VISIBLE) {
            ToastUtil.showShortToast(R.string.toast_error_userInfo)
            return false
        } else {
            return true
        }
    }


    /**
     * 更新
     */
    private fun updateUserInfo() {
        // skinColor is never assigned in this class, so the request carries whatever UserInfo sets
        // by default.
        val updateUserInfoRequest = UpdateUserInfoRequest()
        updateUserInfoRequest.birthday = userInfo.birthday
        updateUserInfoRequest.gender = userInfo.gender
        updateUserInfoRequest.height = userInfo.height
        updateUserInfoRequest.weight = userInfo.weight
        updateUserInfoRequest.nickname = userInfo.nickname
        updateUserInfoRequest.skinColor = userInfo.skinColor
        updateUserInfoRequest.unit=userInfo.unit

        getPresenter().updateUserInfo(updateUserInfoRequest)
    }

    /**
     * The unit choice is persisted under IS_METRIC only after the server accepts the update.
     * Moving on to the next screen waits for getUserInfo to return.
     */
    override fun updateUserInfoSuccessful(msg: UserInfo?) {
        SharedPreferencesUtils.setParam(this,BlueToothCode.IS_METRIC,findViewById<BlueCheckBox>(R.id.metric_check).isCheck())
        ToastUtil.showShortToast(R.string.toast_success_save)
        getPresenter().getUserInfo()
    }

    /**
     * Empty messages produce no toast. The form stays open, so the user can press done again.
     */
    override fun updateUserInfoFailure(msg: String) {
        if (StringUtils.isNoEmpty(msg)) {
            ToastUtil.showShortToast(msg)
        }
    }

    override fun getUserInfoSuccessful(userInfo: UserInfo?) {
        // Here userInfo is the parameter, which shadows the field; a null value makes !! throw
        // before anything is saved.
        LoginUtils.getInstance().saveUserInfo(userInfo!!)
        val intent = Intent(this, MyGoalActivity::class.java)
        val bundle = Bundle()
        // MyGoalActivity receives the fetched user under "account_person_info". finish() means
        // going back does not return to this form.
        bundle.putSerializable("account_person_info", userInfo)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun getUserInfoFailure(msg: String) {
        if (StringUtils.isNoEmpty(msg)) {
            ToastUtil.showShortToast(msg)
        }
    }

    /**
     * Forwards to BaseActivity's showLoading, whose arguments are in the opposite order.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

}
