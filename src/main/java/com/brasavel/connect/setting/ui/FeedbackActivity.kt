/*
 * Collects a feedback report (a chosen device, a question type, a description and photos) and
 * submits it through FeedbackPresenter. On start it asks for the device list, and whether that
 * succeeds or fails it then asks for the feedback types, so the two lists fill one after the
 * other. On submit, each photo first gets a file signature, is then uploaded with that signature,
 * and the returned address is collected. Once the number of addresses equals the number of photos
 * the report is sent; with no photos it is sent at once. A success dialog then closes the screen.
 */
package com.brasavel.connect.setting.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.common.StringCommon
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.setting.adapter.AddPhotoAdapter
import com.brasavel.connect.setting.adapter.SelectDeviceAdapter
import com.brasavel.connect.setting.adapter.SelectQuestionAdapter
import com.brasavel.connect.setting.contract.FeedbackContract
import com.brasavel.connect.setting.entity.FeedbackDeviceInfo
import com.brasavel.connect.setting.entity.FeedbackQuestionInfo
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.entity.PhotoInfo
import com.brasavel.connect.setting.presenter.FeedbackPresenter
import com.brasavel.connect.setting.request.FeedbackRequest
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.brasavel.connect.setting.utils.PhotoAlbumUtils
import com.brasavel.connect.util.PermissionUtils
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.DensityUtils.dip2px
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils.isEmpty
import com.valrono.commonlib.util.StringUtils.isNoEmpty
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_feedback.*
import java.io.File

class FeedbackActivity : BaseActivity(), FeedbackContract.View {

    //选择设备列表 Adapter
    private lateinit var deviceAdapter: SelectDeviceAdapter

    //选择问题列表 Adapter
    private lateinit var questionAdapter: SelectQuestionAdapter

    //添加图片列表 Adapter
    private lateinit var addPhotoAdapter: AddPhotoAdapter

    /**
     * Address of the upload in progress, rebuilt in uploadImage from the signed endpoint and key;
     * each photo overwrites it, so after a multi-photo submit it holds only the last one.
     */
    private var imgUrl = ""
    /**
     * Addresses returned by successful uploads; submit clears it, and uploadImageSuccessful
     * compares its size with the photo count to decide when to send the report.
     */
    private val imgUrlList = ArrayList<String>()

    private lateinit var photoAlbumUtils: PhotoAlbumUtils

    /**
     * Image directory set whenever the picker is opened; onDestroy deletes it if it is non-empty
     * and storage permission is held.
     */
    private var savePath = ""

    override fun getLayoutId(): Int {
        return R.layout.act_feedback
    }

    override fun initParmas(bundle: Bundle?) {
    }

    override fun initData() {
    }

    private var feedbackPresenter: FeedbackPresenter? = null

    /**
     * Creates and attaches the presenter on first use only, then reuses it, so attach runs once
     * however often this is called.
     */
    override fun getPresenter(): FeedbackPresenter {
        var presenter = feedbackPresenter
        if (presenter == null) {
            presenter = FeedbackPresenter(this)
            presenter.attach(this)
            feedbackPresenter = presenter
        }
        return presenter
    }

    override fun initView() {
        title_tv.text = resources.getString(R.string.setting_feedback)

        photoAlbumUtils = PhotoAlbumUtils(this)

        // The adapters start with empty lists and are filled later by the presenter callbacks.
        deviceAdapter = SelectDeviceAdapter(ArrayList())
        // Nested scrolling is off so these lists scroll with the page rather than on their own.
        device_rv.isNestedScrollingEnabled = false
        device_rv.layoutManager = LinearLayoutManager(this)
        device_rv.addItemDecoration(SpacesItemDecoration())
        device_rv.adapter = deviceAdapter

        questionAdapter = SelectQuestionAdapter(ArrayList())
        question_rv.isNestedScrollingEnabled = false
        question_rv.layoutManager = LinearLayoutManager(this)
        question_rv.addItemDecoration(SpacesItemDecoration())
        question_rv.adapter = questionAdapter

        addPhotoAdapter = AddPhotoAdapter(this, ArrayList())
        photo_rv.isNestedScrollingEnabled = false
        // Photos are laid out three per row.
        photo_rv.layoutManager = GridLayoutManager(this, 3)
        photo_rv.addItemDecoration(SpacesItemDecoration())
        photo_rv.adapter = addPhotoAdapter
        addPhotoAdapter.setAddPhotoAdapterListener(object : AddPhotoAdapter.AddPhotoAdapterListener {
            override fun choosePhoto(view: View) {
                applicationPermission()
            }

            override fun removePhoto(item: PhotoInfo, position: Int) {

            }
        })

        describe_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Shows the typed length against 200, e.g. 37 characters gives "37/200".
                font_num_tv.text = "${editable.length}/200"
            }
        })

        // Starts the chain: device list first, then the feedback types from its callbacks.
        getPresenter().getDeviceList()
    }

    /**
     * 动态申请权限
     */
    private fun applicationPermission() {
        // With both permissions already held the picker opens at once, limited to the free slots
        // out of nine, e.g. 4 photos added leaves 5.
        if (PermissionUtils.checkCameraPermission() && PermissionUtils.checkStoragePermission()) {
            // The directory is created before the picker opens, and setting savePath here also
            // marks it for deletion in onDestroy.
            savePath = FileUtil.getSDPath(this) + StringCommon.imagePath
            FileUtil.checkExistAndCreate(savePath)

            photoAlbumUtils.openAlbumCamera(PictureConfig.CHOOSE_REQUEST, (9 - addPhotoAdapter.getData().size), false, false,150)
        } else {
            // Without permission the request is made first, and only a successful grant opens the
            // picker, with a fixed limit of 9.
            PermissionUtils.requestCameraStorePermission(this,  object : RequestPermissionCallback {
                override fun requestSuccess() {
                    savePath = FileUtil.getSDPath(this@FeedbackActivity) + StringCommon.imagePath
                    FileUtil.checkExistAndCreate(savePath)

                    photoAlbumUtils.openAlbumCamera(PictureConfig.CHOOSE_REQUEST, 9, false, false,150)
                }
            })
        }
    }

    @OnClick(R.id.back_ib, R.id.submit_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_ib -> {
                finish()
            }

            R.id.submit_btn -> {        //提交
                if (checkSubmit()) {
                    // Cleared so that addresses from an earlier attempt are not counted toward
                    // this one's total.
                    imgUrlList.clear()
                    if (ListUtil.isNoEmpty(addPhotoAdapter.getData())) {
                        // Each photo starts its own sign-then-upload chain; sendFeedback is not
                        // called here but from uploadImageSuccessful once every address has
                        // arrived.
                        for (i in 0..addPhotoAdapter.getData().size - 1) {
                            val path = addPhotoAdapter.getData()[i].imgPath
                            getFileSign(File(path))
                        }
                    } else {
                        sendFeedback()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Check 提交
     */
    private fun checkSubmit(): Boolean {
        // Only the description is required; device and type fall back to the first entries, which
        // are preselected when loaded.
        if (isEmpty(describe_et.text.toString())) {
            ToastUtil.showShortToast(R.string.feedback_content)
            return false
        }

        return true
    }

    /**
     * 意见反馈
     */
    private fun sendFeedback() {
        val feedbackRequest = FeedbackRequest()

        // Each checked entry overwrites deviceId, so if more than one were checked the last one
        // would be sent.
        for (deviceInfo in deviceAdapter.data) {
            if (deviceInfo.isCheck) {
                feedbackRequest.deviceId = deviceInfo.deviceId
            }
        }

        for (i in 0..questionAdapter.data.size -1) {
            if (questionAdapter.data[i].isCheck) {
                feedbackRequest.feedbackTypeId = questionAdapter.data[i].id.toString()
            }
        }

        // Appends each address plus a comma, then drops the last character to remove the trailing
        // comma, e.g. "a,b," becomes "a,b".
        if (ListUtil.isNoEmpty(imgUrlList)) {
            for (imgUrl in imgUrlList) {
                feedbackRequest.url += "$imgUrl,"
            }
            feedbackRequest.url = feedbackRequest.url.substring(0, feedbackRequest.url.length - 1)
        }

        feedbackRequest.content = describe_et.text.toString()
        feedbackRequest.clientVersion = AppUtil.getVerName(this)
        feedbackRequest.phoneSystem = "Android"
        feedbackRequest.phoneVersion = Build.VERSION.RELEASE
        // Brand and model joined by a space.
        feedbackRequest.phoneType = "${Build.BRAND} ${Build.MODEL}"

        getPresenter().sendFeedback(feedbackRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled; a cancelled pick leaves the photo list unchanged.
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                PictureConfig.CHOOSE_REQUEST,
                PictureConfig.REQUEST_CAMERA-> {
                    val sMedia = PictureSelector.obtainSelectorList(data)
                    if (ListUtil.isNoEmpty(sMedia)) {
                        val photoInfoList = ArrayList<PhotoInfo>()
                        for (media in sMedia) {
                            LogUtils.d("FeedbackActivity onActivityResult photo = ${media.compressPath}")
                            // The compressed path is stored, so that file is the one later signed
                            // and uploaded.
                            photoInfoList.add(PhotoInfo(media.compressPath))
                        }

                        // New photos are appended to the adapter's own list and the whole list is
                        // redrawn.
                        addPhotoAdapter.getData().addAll(photoInfoList)
                        addPhotoAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 显示反馈提交成功 Dialog
     */
    private fun showSubmitDialog() {
        val feedbackView = LayoutInflater.from(this).inflate(R.layout.feedback_submit_dialog, null)

        val okBtn = feedbackView.findViewById<AppCompatTextView>(R.id.ok_btn)

        val feedbackBuilder = AlertDialog.Builder(this, R.style.dialog)
        feedbackBuilder.setView(feedbackView)
        val feedbackDialog = feedbackBuilder.create()

        // Confirming closes the dialog and the screen together.
        okBtn.setOnClickListener {
            feedbackDialog.dismiss()
            finish()
        }

        // The width is set after show(); it is the screen width minus 36 dp converted to pixels.
        feedbackDialog.show()
        val feedbackWindow = feedbackDialog.window
        val lp = feedbackWindow!!.attributes
        lp.width = ScreenUtils.getScreenWidth() - dip2px(this, 36f)
        feedbackWindow.attributes = lp
    }

    /**
     * The type list is requested after the device call on success and on failure alike, so the two
     * requests never overlap.
     */
    override fun getDeviceListSuccessful(list: List<DeviceInfo>?) {
        setData(list)

        getPresenter().getFeedbackTypeList()
    }

    override fun getDeviceListFailure(msg: String) {
        getPresenter().getFeedbackTypeList()
    }

    override fun getFeedbackTypeListSuccessful(list: List<FeedbackQuestionInfo>?) {
        if (ListUtil.isNoEmpty(list)) {
            // The first type is preselected so that a submit with a loaded list always carries a
            // type.
            list!![0].isCheck = true

            questionAdapter.addData(list!!)
        }
    }

    override fun getFeedbackTypeListFailure(msg: String) {

    }

    override fun getFileSignSuccessful(file: File, fileSign: FileSign?) {
        // A null signature means that photo is never uploaded, so its address never arrives and
        // the report is not sent.
        if (fileSign != null) {
            //开始上传图片
            uploadImage(file, fileSign)
        } else {
            ToastUtil.showShortToast(getResourcesString(R.string.network_failure))
        }
    }

    override fun getFileSignFailure(msg: String) {
        // A non-empty message has already been toasted by the presenter.
        if (isEmpty(msg)) {
            ToastUtil.showShortToast(getResourcesString(R.string.network_failure))
        }
    }

    /**
     * The returned data, not the imgUrl argument, is stored; with 3 photos the third success makes
     * the size 3 and triggers the send, while a null data leaves the count short.
     */
    override fun uploadImageSuccessful(imgUrl: String, data: String?) {
        if (data != null) {
            imgUrlList.add(data)
        }
        if (imgUrlList.size == addPhotoAdapter.getData().size) {
            sendFeedback()
        }
    }

    override fun uploadImageFailure(msg: String) {
        // The feedback is not sent without every photo, so the user is told.
        ToastUtil.showShortToast(if (isNoEmpty(msg)) msg else getResourcesString(R.string.network_failure))
    }

    override fun sendFeedbackSuccessful(data: Any) {
        showSubmitDialog()
    }

    override fun sendFeedbackFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to BaseActivity's overload, which takes the arguments in the opposite order.
        showLoading(resId, isShow)
    }

    /**
     * 获取文件签名
     */
    private fun getFileSign(file: File) {
        val request = FileSignRequest()
        request.fileType = 2

        getPresenter().getFileSign(file, request)
    }

    /**
     * 上传图片
     */
    private fun uploadImage(file: File, fileSign: FileSign) {
        val request = UploadImageRequest()

        var url = ""
        url = if (fileSign.secure) {
            if (fileSign.port != 80 && fileSign.port != 443) {
                "https://" + fileSign.endPoint + ":" + fileSign.port + fileSign.uri
            } else {
                "https://" + fileSign.endPoint + fileSign.uri
            }
        } else {
            if (fileSign.port != 80 && fileSign.port != 443) {
                "http://" + fileSign.endPoint + ":" + fileSign.port + fileSign.uri
            } else {
                "http://" + fileSign.endPoint + fileSign.uri
            }
        }

        request.url = url
        request.filePath = file.path
        // The object key is the signed folder plus the file name, e.g. folder "fb" and "a.jpg"
        // give "fb/a.jpg".
        request.key = "${fileSign.folder}/${file.name}"
        request.acl = fileSign.acl
        request.credential = fileSign.credential
        request.algorithm = fileSign.algorithm
        request.date = fileSign.date
        request.policy = fileSign.policy
        request.signature = fileSign.signature
        request.status = "200"

        // The full address is the base URL plus "/" and the key; it is handed to the presenter and
        // comes back as the first argument of uploadImageSuccessful.
        imgUrl = "$url/${request.key}"

        LogUtils.i("反馈图片 key：${request.key} , imgUrl: $imgUrl")

        getPresenter().uploadImage(imgUrl, request)
    }

    /**
     * 设置设备列表数据
     */
    private fun setData(list: List<DeviceInfo>?) {
        if (ListUtil.isNoEmpty(list)) {
            val feedbackDeviceList = ArrayList<FeedbackDeviceInfo>()
            for (deviceInfo in list!!) {
                // Every device starts unchecked and is shown by its nickname, or by its product
                // name when the nickname is empty.
                feedbackDeviceList.add(FeedbackDeviceInfo(false, deviceInfo.deviceId, deviceInfo.deviceName, if (isNoEmpty(deviceInfo.deviceNickname)) deviceInfo.deviceNickname else deviceInfo.productName))
            }

            // The first device is preselected; the list is known to be non-empty here.
            feedbackDeviceList[0].isCheck = true

            deviceAdapter.addData(feedbackDeviceList)
        }
    }

    /**
     * RecyclerView 条目间距
     */
    class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Adds 3 dp above every item, the first included, in all three lists.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = dip2px(view.context, 3f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The directory is removed only when storage permission is held and the picker was opened
        // at least once, which is what sets savePath.
        if (PermissionUtils.checkStoragePermission() && isNoEmpty(savePath)) {
            val file = File(savePath)
            FileUtil.deleteFile(file)
        }
    }
}
