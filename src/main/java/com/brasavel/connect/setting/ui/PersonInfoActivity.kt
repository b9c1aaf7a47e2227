/*
 * Shows the signed-in user's profile and saves edits to it: avatar, nickname, gender, birthday,
 * height and weight. initView builds one popup per field and asks the presenter for the profile
 * and health plan. Each popup's commit runs checkSubmit and then updateUserInfo, which reads every
 * value back from the on-screen text views, converting imperial figures to metric. A new avatar
 * takes a longer path: the picker result, then a file signature, then the upload, then headerUrl,
 * then updateUserInfo. After a successful save the profile is fetched again and, if a device is
 * connected, the cached values are sent to it; the activity closes when the device confirms.
 */
package com.brasavel.connect.setting.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.luck.picture.lib.basic.PictureSelector
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.DeviceSettingListener
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.callback.SaveDataCallback
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.common.StringCommon
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.goToLogin
import com.brasavel.connect.loadImageCircle
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.setting.contract.PersonInfoContract
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.presenter.PersonInfoPresenter
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.brasavel.connect.setting.utils.PhotoAlbumUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.brasavel.connect.widget.ChinaDateChoosePopupWindow
import com.brasavel.connect.widget.ChooseGenderPop
import com.brasavel.connect.widget.HeightEnterPop
import com.brasavel.connect.widget.NickNamePop
import com.brasavel.connect.widget.PhoneCode
import com.brasavel.connect.widget.WeightEnterPop
import com.werb.eventbus.EventBus
import com.yc.pedometer.sdk.UTESQLOperate
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_person_info.*
import java.io.File
import java.util.Random
import kotlin.math.roundToInt

class PersonInfoActivity : BaseActivity(), PersonInfoContract.View ,
    DeviceSettingListener{

    /**
     * Directory that the picker writes into, created just before the album or camera opens.
     * onDestroy deletes it, but only when it is non-empty and storage permission is still held.
     */
    private var savePath: String = ""
    /**
     * Cropped image chosen in onActivityResult. uploadImage does nothing while this is null.
     */
    private var file: File? = null
    private var fileName: String = ""
    private lateinit var photoAlbumUtils: PhotoAlbumUtils
    /**
     * Avatar URL returned by the upload. It decides which request type updateUserInfo builds. A
     * failed sign, upload or update clears it, so the next save goes out without an avatar.
     */
    private var headerUrl: String = ""
    private lateinit var nickPop: NickNamePop
    private lateinit var chooseGenderPop: ChooseGenderPop
    private lateinit var timePop: ChinaDateChoosePopupWindow
    private lateinit var weightPop: WeightEnterPop
    private lateinit var heightPop: HeightEnterPop
    /**
     * Last profile received from the server; null until the first response arrives. Its unit
     * decides whether the height and weight pickers open in imperial mode.
     */
    private var userInfo: UserInfo? = null
    private var healthPlanInfo: HealthPlanInfo? = null
    /**
     * Keeps the first profile load from being posted on EventBus; every later load, such as the
     * re-fetch after a save, is posted.
     */
    private var isFirst: Boolean = true

    private lateinit var deviceSettingUtils: DeviceSettingUtils
    /**
     * Height, weight, gender and birthday from the last update request. They are kept so
     * syncPersonInfo can push them to the device once the server confirms the save; weight is
     * stored truncated to Int.
     */
    private var height: Int = 0
    private var weight: Int = 0
    private var gender: Int = 0
    private var birthDay: String = ""

    override fun getLayoutId(): Int {
        return R.layout.act_person_info
    }

    override fun initParmas(bundle: Bundle?) {

    }

    /**
     * Each call builds a new presenter and attaches this activity as its view.
     */
    override fun getPresenter(): PersonInfoPresenter {
        val presenter = PersonInfoPresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun initView() {

        title_tv.text = resources.getString(R.string.user_title1)

        deviceSettingUtils = DeviceSettingUtils(this)
        // Registered under this tag; onDestroy removes it with the same tag.
        deviceSettingUtils.setDeviceSettingListener("PersonInfoActivity",this)

        // Shows today's date until setUserInfo replaces it with the stored birthday.
        date_tv.text = DateUtils.getFormatedDateYMD(System.currentTimeMillis())

        photoAlbumUtils = PhotoAlbumUtils(this)

        nickPop = NickNamePop(this)
        nickPop.setTextView(nick_name_tv)

        chooseGenderPop = ChooseGenderPop(this)
        chooseGenderPop.setTextView(gender_tv)

        timePop = ChinaDateChoosePopupWindow(this, DateUtils.getCurrentYear() - 3)
        timePop.setTextView(date_tv)

        weightPop = WeightEnterPop(this)
        weightPop.setWeightTextView(metric_weight_tv, imperial_weight_tv)

        heightPop = HeightEnterPop(this)
        heightPop.setHeightTextView(metric_height_tv, imperial_height_tv)

        // The two requests are independent; their results arrive in getUserInfoSuccessful and
        // getHealthPlanSuccessful in either order.
        getPresenter().getUserInfo()
        getPresenter().getHealthPlan()

        setListener()
    }

    /**
     * The dateStr, weightStr and heightStr arguments are ignored. updateUserInfo reads every field
     * from the text views bound in initView, so those views must already hold the new value when a
     * callback fires.
     */
    private fun setListener() {
        nickPop.setSaveDataCallback(object : SaveDataCallback {
            override fun saveData() {
                if (checkSubmit()) {
                   updateUserInfo()
                }
            }
        })

        chooseGenderPop.setSaveDataCallback(object : SaveDataCallback {
            override fun saveData() {
                if (checkSubmit()) {
                    updateUserInfo()
                }
            }
        })

        timePop.setTimeChoosePopupWindowListener(object :
            ChinaDateChoosePopupWindow.DateChoosePopupWindowListener {
            override fun chooseTime(dateStr: String) {
                if (checkSubmit()) {
                    updateUserInfo()
                }
            }
        })

        weightPop.setWeightEnterPopListener(object : WeightEnterPop.WeightEnterPopListener {
            override fun chooseWeight(weightStr: String) {
                if (checkSubmit()) {
                    updateUserInfo()
                }
            }
        })

        heightPop.setHeightEnterPopListener(object : HeightEnterPop.HeightEnterPopListener {
            override fun chooseHeight(heightStr: String) {
                if (checkSubmit()) {
                    updateUserInfo()
                }
            }
        })
    }

    override fun initData() {

    }

    /**
     * Unregisters from device setting callbacks and removes the picker's output directory.
     */
    override fun onDestroy() {
        super.onDestroy()
        deviceSettingUtils.removeDeviceSettingListener("PersonInfoActivity")
        if (PermissionUtils.checkStoragePermission() && StringUtils.isNoEmpty(savePath)) {
            val file = File(savePath)
            FileUtil.deleteFile(file)
        }
    }

    /**
     * First step of the avatar upload; the presenter answers through getFileSignSuccessful or
     * getFileSignFailure.
     */
    private fun getFileSign() {
        var request = FileSignRequest()
        getPresenter().getFileSign(request)
    }

    /**
     * Builds a form upload of the cropped image from the signature fields the server returned.
     */
    private fun uploadImage(data: FileSign) {
        file?.let {
            var request = UploadImageRequest()

            request.url = when {
                data.secure -> {
                    if (data.port == 80 || data.port == 443) {
                        "https://" + data.endPoint + data.uri
                    } else {
                        "https://" + data.endPoint + ":" + data.port + data.uri
                    }
                }
                else -> {
                    if (data.port == 80 || data.port == 443) {
                        "http://" + data.endPoint + data.uri
                    } else {
                        "http://" + data.endPoint + ":" + data.port + data.uri
                    }
                }
            }
            request.filePath = it.path
            // The object key is the signed folder, a slash, then the local file name.
            request.key = data.folder + '/' + it.name
            request.acl = data.acl
            request.credential = data.credential
            request.algorithm = data.algorithm
            request.date = data.date
            request.policy = data.policy
            request.signature = data.signature
            request.status = "200"
            getPresenter().uploadImage(request)
        }
    }


    private fun updateUserInfo() {
        if (StringUtils.isNoEmpty(headerUrl)){
            var request = UpdateUserInfoRequest()
            request.avatar = headerUrl                //头像
            request.birthday = date_tv.text.toString()  //页面生日
            var tempSex = gender_tv.text.toString()
            tempSex.let {
                // Any gender text other than the male string is sent as 0 (female). setUserInfo
                // shows 1 as male and every other value as female.
                if (it.contentEquals(getResourcesString(R.string.user_male))) {   //页面性别
                    request.gender = 1
                } else {
                    request.gender = 0
                }
            }

            if (metric_height_tv.visibility == View.VISIBLE) {        //身高
                request.height = metric_height_tv.text.toString().split(" ").get(0).toInt()         //cm
            } else {
                val temp = imperial_height_tv.text.toString()     //英尺
                // The feet and inches are turned into total inches, then into centimetres and
                // truncated. For "5 ft 10 in": 5*12+10 = 70, and 70/0.3937 = 177.8, which is sent
                // as 177.
                request.height = ((temp.split(" ").get(0).toInt() * 12 + temp.split(" ").get(2).toInt()) / 0.3937).toInt()
            }
            if (metric_weight_tv.visibility == View.VISIBLE) {       //体重
                request.weight = metric_weight_tv.text.toString().split(" ").get(0).toDouble()  // kg
            } else {
                // Pounds are converted to kilograms and sent without rounding: "154 lb" gives
                // 154/2.2046 ≈ 69.85.
                request.weight = imperial_weight_tv.text.toString().split(" ").get(0).toInt() / 2.2046  //lg
            }
            request.nickname = nick_name_tv.text.toString()     //昵称
            val temp =
                SharedPreferencesUtils.getParam(this, BlueToothCode.IS_METRIC, true) as Boolean
            // The preference defaults to metric when it is unset, which gives unit 0; it is 1 only
            // when IS_METRIC is stored as false.
            request.unit = if (!temp) 1 else 0  //体重单位
            getPresenter().updateUserInfo(request)
            // These are set as soon as the request is sent, even though the server has not
            // confirmed it yet. A weight of 69.85 is kept as 69.
            height = request.height
            weight = request.weight.toInt()
            gender = request.gender
            birthDay = request.birthday
        }else{ //头像为空
            var request = UpdateUserInfoEmptyHeaderRequest()
            request.birthday = date_tv.text.toString()  //页面生日
            var tempSex = gender_tv.text.toString()
            tempSex.let {
                if (it.contentEquals(getResourcesString(R.string.user_male))) {   //页面性别
                    request.gender = 1
                } else {
                    request.gender = 0
                }
            }
            if (metric_height_tv.visibility == View.VISIBLE) {        //身高
                request.height = metric_height_tv.text.toString().split(" ").get(0).toInt()         //cm
            } else {
                val temp = imperial_height_tv.text.toString()     //英尺
                request.height = ((temp.split(" ").get(0).toInt() * 12 + temp.split(" ").get(2).toInt()) / 0.3937).toInt()
            }
            if (metric_weight_tv.visibility == View.VISIBLE) {       //体重
                request.weight = metric_weight_tv.text.toString().split(" ").get(0).toDouble()  // kg
            } else {
                request.weight = imperial_weight_tv.text.toString().split(" ").get(0).toInt() / 2.2046  //lg
            }
            request.nickname = nick_name_tv.text.toString()     //昵称
            // Takes the unit from the loaded profile rather than from the IS_METRIC preference
            // used at 253. Falls back to that preference if no profile has been received yet.
            request.unit = userInfo?.unit
                ?: if (SharedPreferencesUtils.getParam(this, BlueToothCode.IS_METRIC, true) as Boolean) 0 else 1 //体重单位
            getPresenter().updateUserInfoEmptyHeader(request)
            height = request.height
            weight = request.weight.toInt()
            gender = request.gender
            birthDay = request.birthday
        }
    }

    @OnClick(
        R.id.back_img,
        R.id.nickname_lt,
        R.id.choose_date_lt,
        R.id.gender_lt,
        R.id.height_lt,
        R.id.weight_lt,
        R.id.update_img,
        R.id.delete_account_btn
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finish()
            }
            R.id.nickname_lt -> {
                nickPop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            R.id.choose_date_lt -> {
                timePop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            R.id.gender_lt -> {
                chooseGenderPop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            R.id.weight_lt -> {
                // Without a loaded profile the picker opens in metric mode. Unit 1 opens the
                // picker in imperial mode.
                weightPop.setIsImperial(userInfo?.unit == 1)
                weightPop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            R.id.height_lt -> {
                heightPop.setHeightDefaultValue()
                // Without a loaded profile the picker opens in metric mode. Defaults are reset
                // before the imperial mode is applied.
                heightPop.setIsImperial(userInfo?.unit == 1)
                heightPop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            R.id.update_img -> {
                // Both camera and storage permission are needed. If either is missing, the same
                // directory set-up and picker launch run after the request succeeds. Request code
                // 188 is the one that onActivityResult handles.
                if (PermissionUtils.checkCameraPermission() && PermissionUtils.checkStoragePermission()){
                    savePath = FileUtil.getSDPath(this) + StringCommon.imagePath
                    FileUtil.checkExistAndCreate(savePath)
                    photoAlbumUtils.openAlbumCamera(188, 1, true, true, 200)
                } else {
                    PermissionUtils.requestCameraStorePermission(this, object : RequestPermissionCallback {
                        override fun requestSuccess() {
                            savePath = FileUtil.getSDPath(this@PersonInfoActivity) + StringCommon.imagePath
                            FileUtil.checkExistAndCreate(savePath)
                            photoAlbumUtils.openAlbumCamera(188, 1, true, true, 200)
                        }
                    })
                }
            }

            R.id.delete_account_btn -> {
                showLogoutDialog()
            }
        }
    }

    /**
     * The nickname is the only field checked; an empty one blocks the save and shows a toast.
     */
    private fun checkSubmit(): Boolean {
        val nickName = nick_name_tv.text.toString()    //昵称
        if (StringUtils.isEmpty(
                nickName
            )
        ) {
            ToastUtil.showShortToast(R.string.toast_error_userInfo)
            return false
        }
        return true
    }

    /**
     * Only successful results with request code 188 are handled, and only the first selected
     * item's cut (cropped) path is used. The circle preview is shown before the upload starts. An
     * exception while reading the result hides the loading indicator.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            when (requestCode) {
                188 -> {
                    val list = PictureSelector.obtainSelectorList(data)
                    if (ListUtil.isNoEmpty(list)) {
                        try {
                            LogUtils.d("PersonInfoActivity onActivityResult photo = ${list[0].cutPath}")
                            file = File(list[0].cutPath)
                            header_img.loadImageCircle(file!!)
                            getFileSign()
                        } catch (e: Exception) {
                            showLoading(0,false)
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * First of two confirmations before deleting the account; Yes opens the code dialog. Neither
     * back nor an outside touch dismisses it.
     */
    private fun showLogoutDialog() {
        val layoutInflater = LayoutInflater.from(this)
        val contentView = layoutInflater.inflate(R.layout.common_dialog_layout, null)
        val titleTv = contentView.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val contentTv = contentView.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn = contentView.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = contentView.findViewById<AppCompatTextView>(R.id.cancel_btn)

        val builder = AlertDialog.Builder(this, R.style.dialog)
        builder.setView(contentView)
        titleTv.text = getResourcesString(R.string.alert_deleteAccount_title)
        titleTv.setTextColor(getResourcesColor(R.color.blue_007))
        contentTv.text = getResourcesString(R.string.alert_deleteAccount_content)
        confirmBtn.text = getResourcesString(R.string.commond_yes)
        confirmBtn.setBackgroundResource(R.drawable.btn_blue_shape)
        cancelBtn.text = getResourcesString(R.string.commond_no)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        confirmBtn.setOnClickListener {
            dialog.dismiss()
            showDeleteAccountEmailDialog()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        val window = dialog.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // The dialog is sized after show(), to the screen width minus 30dp, and centred.
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 30f)
        window.attributes = lp
    }

    private fun showDeleteAccountEmailDialog() {
        val layoutInflater = LayoutInflater.from(this)
        val contentView = layoutInflater.inflate(R.layout.delete_account_email_dialog_layout, null)
        val randomOneTv = contentView.findViewById<AppCompatTextView>(R.id.random_one_tv)
        val randomTwoTv = contentView.findViewById<AppCompatTextView>(R.id.random_two_tv)
        val randomThreeTv = contentView.findViewById<AppCompatTextView>(R.id.random_three_tv)
        val randomFourTv = contentView.findViewById<AppCompatTextView>(R.id.random_four_tv)
        val phoneCode = contentView.findViewById<PhoneCode>(R.id.phone_code)
        val confirmBtn = contentView.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = contentView.findViewById<AppCompatTextView>(R.id.cancel_btn)

        val builder = AlertDialog.Builder(this, R.style.dialog)
        builder.setView(contentView)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // Four digits, each 0–9 from java.util.Random, are shown in separate views and joined in
        // order. For example 3, 0, 7, 1 gives "3071". The user must type that exact string.
        var randomStr = ""
        val random = Random()
        for (i in 0..3) {
            val randomNum = random.nextInt(10)
            when (i) {
                0 -> randomOneTv.text = randomNum.toString()
                1 -> randomTwoTv.text = randomNum.toString()
                2 -> randomThreeTv.text = randomNum.toString()
                3 -> randomFourTv.text = randomNum.toString()

            }
            randomStr += randomNum
        }

        confirmBtn.setOnClickListener {
            val code = phoneCode.getPhoneCode()
            // On a mismatch the dialog stays open and only a toast appears; on a match deletion is
            // requested and the dialog closes.
            if (code == randomStr) {
                getPresenter().deleteAccount()
                dialog.dismiss()
            } else {
                ToastUtil.showShortToast(R.string.code_error)
            }
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        val window = dialog.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 30f)
        window.attributes = lp
    }

    /**
     * Fills the views from a server profile and puts the pickers in that profile's unit and
     * defaults. The birthday is expected as year-month-day separated by '-'; spaces are stripped
     * first, so "1990-05-07" gives year 1990 and the month and day strings "05" and "07".
     */
    private fun setUserInfo(data: UserInfo) {
        header_img.loadImageCircle(data.avatar)
        if (StringUtils.isNoEmpty(data.nickname)) {
            nick_name_tv.text = data.nickname
            nickPop.setDefaultVal(data.nickname)
        }
        gender_tv.text = getResourcesString(if (data.gender == 1) R.string.user_male else R.string.user_female)
        if (StringUtils.isNoEmpty(data.birthday)) {
            date_tv.text = data.birthday.replace(" ", "")
            val year: Int =
                date_tv.text.toString().split("-")[0].toInt()
            val month: Int =
                DateUtils.deleteZero(date_tv.text.toString().split("-")[1])
            val day: Int =
                DateUtils.deleteZero(date_tv.text.toString().split("-")[2])
            timePop.setDefaultYearMonthDay(
                year, month, day
            )
        }
        // Unit 0 shows metric views; any other value shows imperial.
        if (data.unit == 0) {   //公制
            metric_height_tv.visibility = View.VISIBLE
            imperial_height_tv.visibility = View.GONE
            metric_height_tv.text =
                data.height.toString() + " " + getResourcesString(R.string.cm)
            metric_weight_tv.visibility = View.VISIBLE
            imperial_weight_tv.visibility = View.GONE
            // Metric weight keeps one decimal (68.9 kg shows as 68.9, 70.0 as 70), so saving from
            // the metric view keeps the fraction.
            val shownWeight = (data.weight * 10).roundToInt() / 10.0
            metric_weight_tv.text =
                (if (shownWeight % 1.0 == 0.0) shownWeight.toInt().toString() else shownWeight.toString()) + " " + getResourcesString(
                    R.string.kg
                )
        } else {
            metric_height_tv.visibility = View.GONE
            imperial_height_tv.visibility = View.VISIBLE    //英制
            // Centimetres are turned into inches rounded up, then split into feet and inches. 178
            // cm gives 70.08, rounded up to 71, shown as 5 ft 11 in.
            val inches = Math.ceil(data.height * 0.3937)
            imperial_height_tv.text =
                (inches / 12).toInt().toString() + " " + getResourcesString(
                    R.string.foot
                ) + " " + (inches % 12).toInt().toString() + " " + getResourcesString(
                    R.string.inch
                )
            metric_weight_tv.visibility = View.GONE
            imperial_weight_tv.visibility = View.VISIBLE
            LogUtils.i("体重数据 " + (data.weight * 2.2046).roundToInt())
            // Kilograms are shown as whole pounds: 69.85 * 2.2046 = 153.99, shown as 154.
            imperial_weight_tv.text =
                (data.weight * 2.2046).roundToInt().toString() + " " + getResourcesString(R.string.lg)
        }
        // Pickers switch to the profile's unit here, so they match the views set just above.
        heightPop.setIsImperial(data.unit == 1)
        heightPop.setHeightDefaultValue()
        weightPop.setIsImperial(data.unit == 1)
        weightPop.setHeightDefaultValue()
    }

    override fun getUserInfoFailure(msg: String) {

    }

    /**
     * The result is stored even when null, which returns the pickers to metric mode. A non-null
     * profile is cached in LoginUtils and shown on screen.
     */
    override fun getUserInfoSuccessful(data: UserInfo?) {
        userInfo = data
        data?.let {
            LoginUtils.getInstance().updateUserInfo(it)
            setUserInfo(it)
            if (!isFirst) {
                EventBus.post(it)
            }
            isFirst = false
        }
    }

    /**
     * A non-null plan is saved to the local database as the user's goals.
     */
    override fun getHealthPlanSuccessful(data: HealthPlanInfo?) {
        healthPlanInfo = data
        healthPlanInfo?.let {
            DataBaseUtils.getInstance().saveMyGoalData(it)
        }
    }

    override fun getHealthPlanFailure(msg: String) {

    }

    override fun getFileSignSuccessful(data: FileSign?) {
        data?.let {
            uploadImage(it)
        }
    }

    /**
     * A sign failure clears the avatar URL and shows the server message only when there is one.
     */
    override fun getFileSignFailure(msg: String) {
        headerUrl = ""
        if (StringUtils.isNoEmpty(msg)) {
            ToastUtil.showShortToast(msg)
        }
    }

    /**
     * A null URL leaves headerUrl as it was. updateUserInfo runs anyway, without going through
     * checkSubmit.
     */
    override fun uploadImageSuccessful(data: String?) {
        data?.let {
            headerUrl = it
        }
        updateUserInfo()
    }

    override fun uploadImageFailure(msg: String) {
        headerUrl = ""
        if (StringUtils.isNoEmpty(msg)){
            ToastUtil.showShortToast(msg)
        }
    }

    /**
     * Re-fetching posts the fresh profile on EventBus, because isFirst is false once the first
     * load has gone through. An empty UserInfo is posted straight away as well. The screen stays
     * open unless the device sync later succeeds.
     */
    override fun updateUserInfoSuccessful(data: UserInfo?) {
        getPresenter().getUserInfo()
        EventBus.post(UserInfo())
        ToastUtil.showShortToast(R.string.toast_success_save)
        if (BlueToothCode.isDeviceConnect()){
            syncPersonInfo()
        }
    }

    /**
     * Clearing headerUrl means the next save uses the request without an avatar.
     */
    override fun updateUserInfoFailure(msg: String) {
        headerUrl = ""
        if (StringUtils.isNoEmpty(msg)){
            ToastUtil.showShortToast(msg)
        }
    }

    /**
     * Resets the Bluetooth status flags, clears the local database, closes all activities, reads
     * isDeleteAllSQLTable on the pedometer SDK's store, and then opens login.
     */
    override fun deleteAccountSuccessful(data: Any) {
        BlueToothCode.setSynchronizing(false)
        BlueToothCode.setConnecting(false)
        ToastUtil.showShortToast(R.string.toast_success_deleteAccount)
        DataBaseUtils.getInstance().clearDataBaseInfo()
        BaseApplication.getInstance()!!.closeAllActivitys()
        val sqlInstance = UTESQLOperate.getInstance(ContextHolder.getContext())
        sqlInstance.isDeleteAllSQLTable
        goToLogin(this)
    }

    override fun deleteAccountFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * Adapts the contract's argument order to BaseActivity's showLoading(resId, isShow).
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId,isShow)
    }

    /**
     * Sends the values cached by the last updateUserInfo call, not whatever the views show now.
     */
    private fun syncPersonInfo(){
        LogUtils.i("PersonInfoActivity 设置个人信息 syncPersonInfo")
        deviceSettingUtils.settingPersonInfo(height,weight,gender,birthDay)
    }

    /**
     * finish is posted with runOnUiThread, so the activity closes on the UI thread whichever
     * thread delivers this callback.
     */
    override fun setDeviceSettingSuccess() {
        LogUtils.i("PersonInfoActivity 设置个人信息 setDeviceSettingSuccess")
        runOnUiThread {
            finish()
        }
    }

}
