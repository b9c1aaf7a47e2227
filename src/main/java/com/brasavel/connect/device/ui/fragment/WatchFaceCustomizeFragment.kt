/*
 * Lets the user build a custom watch face from a stored dial template, a font color and an
 * optional album photo. It previews the result, sends it to the connected watch and then uploads
 * the photo to a server. Setup unzips the template. Once the device reports its dial
 * configuration, dial packages are looked up locally and over the network, and missing ones are
 * downloaded and unzipped. Color and background choices set shared fields, which the class-level
 * observable reads on a new thread to compose the preview bitmap; the set button hands that bitmap
 * to PicUtils and DeviceSettingUtils. Transfer callbacks drive a progress dialog through handler,
 * and at 100 percent the choices are saved per MAC address before the file-sign, image-upload and
 * watch-face-info requests run in that order.
 */
package com.brasavel.connect.device.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.makeramen.roundedimageview.RoundedImageView
import com.brasavel.connect.getDialCustomName
import com.brasavel.connect.getDialCustomZipName
import com.brasavel.connect.getDialPicRatio
import com.brasavel.connect.getDialPicWH
import com.brasavel.connect.R
import com.brasavel.connect.activity.event.BlueToothCloseEvent
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.BluetoothConnectStatusCallback
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.callback.WatchDialListener
import com.brasavel.connect.common.StringCommon
import com.brasavel.connect.device.adapter.WatchFaceColorAdapter
import com.brasavel.connect.device.contract.WatchFaceCustomizeContract
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.presenter.WatchFaceCustomizePresenter
import com.brasavel.connect.device.request.UploadWatchFaceRequest
import com.brasavel.connect.device.ui.WatchFaceActivity
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.device.utils.TransferFailUtils
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.brasavel.connect.setting.utils.PhotoAlbumUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.NetworkUtils
import com.brasavel.connect.util.PermissionUtils
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.yc.pedometer.dial.DialZipInfo
import com.yc.pedometer.dial.DialZipPreInfo
import com.yc.pedometer.dial.HttpDownloader
import com.yc.pedometer.dial.HttpRequestor
import com.yc.pedometer.dial.OnlineDialUtil
import com.yc.pedometer.dial.PicUtils
import com.yc.pedometer.dial.PostUtil
import com.yc.pedometer.dial.Rgb
import com.yc.pedometer.dial.ZipUtils
import com.yc.pedometer.listener.WatchSyncProgressListener
import com.yc.pedometer.sdk.UTESQLOperate
import com.yc.pedometer.utils.BLEVersionUtils
import com.yc.pedometer.utils.SPUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

import org.json.JSONObject

/**
 * Serves as the presenter's view, the Bluetooth connect-status callback, the dial listener of
 * DeviceSettingUtils, the sync-progress listener and the transfer-fail listener. initView and
 * syncDialData register it for these roles, and onDestroyView removes the Bluetooth and dial
 * registrations.
 */
class WatchFaceCustomizeFragment : BaseFragment(), WatchFaceCustomizeContract.View,
    BluetoothConnectStatusCallback, WatchDialListener, WatchSyncProgressListener,
    TransferFailUtils.TransferFailUtilsListener {
    companion object {
        const val FRAGMENT_TAG = "WatchFaceCustomizeFragment"
        /**
         * Stores the device id and specId as arguments; specId selects the template zip and the
         * picture sizes that the getDial* helpers return. An arguments bundle lacking "device_id"
         * makes the String cast in onCreate throw.
         */
        fun getInstances(deviceId: String, specId: Int): WatchFaceCustomizeFragment {
            val fragment = WatchFaceCustomizeFragment()
            val bundle = Bundle().apply {
                putString("device_id", deviceId)
                putInt("specId", specId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in initView only when storage permission is granted, and passed to FileUtil.deleteFile
     * in onDestroyView; while it is empty, that deletion is skipped.
     */
    private var savePath: String = "" //下载的图片存放路径
    private var specId = 0
    private var deviceId = ""
    private lateinit var photoAlbumUtils: PhotoAlbumUtils
    private var macAddress = ""
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    private lateinit var watchFaceColorAdapter: WatchFaceColorAdapter
    private lateinit var progressBar: ProgressBar
    /**
     * Stays null until showProgressDialog inflates the dialog, so updateUI does nothing before a
     * transfer has started.
     */
    private var closeBtn: AppCompatImageView? = null
    private var progressDialog: Dialog? = null
    /**
     * Guards startTransferDial so that repeated start callbacks open only one progress dialog and
     * one sync; it is cleared on success, on failure and at 100 percent progress.
     */
    private var isStart = false
    /**
     * Dial packages returned by the server in loadData; isdownLoadZip and downLoadZip index into
     * it, and only position 0 is ever requested.
     */
    private var watchList: List<DialZipInfo> = ArrayList()
    /**
     * Dials available on the phone: the built-in asset dial for supported shapes, database entries
     * and newly downloaded packages. Entries are only ever appended.
     */
    private var dalZipPreInfoList: MutableList<DialZipPreInfo> = ArrayList()
    /**
     * Together with dialType and pathStatus, describes the active template and is mirrored into
     * PicUtils whenever it changes. dialType "2" gives an oval preview, a rounded background and a
     * 1:1 crop; pathStatus is 1 for unzipped SD-card templates and 0 for the asset entry.
     */
    private var folderDial = ""
    private var dialType = "1"
    private var pathStatus: Int = 0
    /**
     * Path of the background photo. It is restored from preferences in initView, set from the
     * album result and cleared by reset, and after a completed transfer it is saved and uploaded.
     */
    private var watchFaceImgPath = ""
    /**
     * Holds a color value, not a resource id; initView replaces this start value with the saved
     * palette color or the first one.
     */
    private var currentFontColor = 0xffffff
    /**
     * Palette shown in the color grid. fontColorPosition indexes it, and that index, not the
     * color, is what gets persisted as a string per MAC address.
     */
    private val fontColorIdList by lazy {
        mutableListOf(
            R.color.dialFontColor0,
            R.color.dialFontColor1,
            R.color.dialFontColor2,
            R.color.dialFontColor3,
            R.color.dialFontColor4,
            R.color.dialFontColor5,
            R.color.dialFontColor6,
            R.color.dialFontColor7,
            R.color.dialFontColor8,
            R.color.dialFontColor9
        )
    }
    /**
     * Stays -1 until initView sets it from preferences, falling back to 0 when nothing is stored.
     */
    private var fontColorPosition = -1
    /**
     * Posts to the activity's main looper. onDestroyView sets it to null, so callbacks that arrive
     * later post nothing through handler?.post.
     */
    private var handler: Handler? = null
    /**
     * Times the transfer: it is started at progress 1 and cancelled through removeHandlerCallback
     * on completion, failure, disconnect, the close button or view destruction.
     */
    private lateinit var transferFailUtils: TransferFailUtils
    /**
     * Passed to PicUtils each time the preview is composed; every path that starts a composition
     * sets it to true first.
     */
    private var isFontColorChange = false
    /**
     * Background photo used for composing; it is null before a photo is chosen and after reset.
     */
    private var mDialBackgroundBitmap: Bitmap? = null
    /**
     * Last composed preview at its unscaled size; prepareSyncWatch hands this bitmap to
     * PicUtils.dealWithCustomDialData.
     */
    private var mDialPreViewBitmap: Bitmap? = null

    // Composes the dial preview from the current background and font color
    val observable: Observable<Bitmap> = Observable.create { emitter: ObservableEmitter<Bitmap> ->
        val changeDialBackgroundAndColor = PicUtils.getInstance().changeDialBackgroundAndColor(
            ContextHolder.getContext(),
            mDialBackgroundBitmap, isFontColorChange, currentFontColor
        )
        // The observable is cold, so each subscribe in changeColorToByte or changeBgToByte reruns
        // this block on a new thread. The block therefore reads mDialBackgroundBitmap,
        // isFontColorChange and currentFontColor as they are at that moment, emits one bitmap and
        // never completes.
        emitter.onNext(changeDialBackgroundAndColor)
    }
    /**
     * Shared by every composition. Results arrive on the main thread, where the loading indicator
     * is hidden and the bitmap goes to previewDial.
     */
    val observer: Observer<Bitmap> = object : Observer<Bitmap> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: Bitmap) {
            showLoading(false, 0)
            previewDial(t)
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    override fun getContentViewResId() = R.layout.fragment_watch_customize

    /**
     * Copies the values stored by getInstances into deviceId and specId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deviceId = it.getString("device_id") as String
            specId = it.getInt("specId")
        }
    }

    /**
     * Creates a WatchFaceCustomizePresenter attached to this fragment. The request methods below
     * call it, and it answers through the Contract.View callbacks further down.
     */
    override fun getPresenter(): WatchFaceCustomizePresenter {
        return WatchFaceCustomizePresenter(requireActivity()).apply bindPresenter@{ attach(this@WatchFaceCustomizeFragment) }
    }

    /**
     * Restores the saved color and photo path for the last connected MAC and wires up the color
     * grid, handler and transfer timer. Only with storage permission does it prepare savePath,
     * copy the template zip to the SD path if absent and unzip it through initDial.
     */
    override fun initView(view: View) {
        BlueToothICallback.getInstance().setBluetoothConnectStatusCallback(FRAGMENT_TAG, this)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        val tempIndex = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "check_watch_face_color_index$macAddress",
            ""
        ) as String
        watchFaceImgPath = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "check_watch_face_img_path$macAddress",
            ""
        ) as String
        // A stored index such as "3" selects R.color.dialFontColor3; when nothing is stored, index
        // 0 is used.
        fontColorPosition = if (StringUtils.isNoEmpty(tempIndex)) tempIndex.toInt() else 0
        currentFontColor = getResourcesColor(fontColorIdList[fontColorPosition])
        deviceSettingUtils = DeviceSettingUtils.getInstance(requireActivity()).apply {
            setWatchDialListener(this@WatchFaceCustomizeFragment)
        }
        // Five columns lay the ten palette colors out in two rows.
        this.view!!.findViewById<RecyclerView>(R.id.color_rv).isNestedScrollingEnabled = false
        this.view!!.findViewById<RecyclerView>(R.id.color_rv)
            .layoutManager = GridLayoutManager(requireActivity(), 5)
        watchFaceColorAdapter = WatchFaceColorAdapter(fontColorIdList).apply {
            setCheckPosition(fontColorPosition)
            this@WatchFaceCustomizeFragment.view!!.findViewById<RecyclerView>(R.id.color_rv).adapter = this
            // A tap updates the index and color, redraws the check mark and recomposes the
            // preview. Nothing is persisted until a transfer reaches 100 percent.
            setOnItemClickListener { _, _, position ->
                fontColorPosition = position
                currentFontColor = getResourcesColor(fontColorIdList[fontColorPosition])
                watchFaceColorAdapter.setCheckPosition(fontColorPosition)
                watchFaceColorAdapter.notifyDataSetChanged()
                changeColorToByte(getResourcesColor(fontColorIdList[fontColorPosition]))
            }
        }
        photoAlbumUtils = PhotoAlbumUtils(requireActivity())
        // Must exist before TransferFailUtils, which is constructed with it.
        handler = WithoutLeakHandler(this)
        transferFailUtils = TransferFailUtils(handler!!).apply {
            setTransferFailUtilsListener(this@WatchFaceCustomizeFragment)
        }
        // Without storage permission, savePath stays empty and initDial is skipped.
        if (PermissionUtils.checkStoragePermission()) {
            savePath = FileUtil.getSDPath(requireActivity()) + StringCommon.imagePath
            FileUtil.checkExistAndCreate(savePath)
            // The template zip is copied to the SD path only once; later views reuse the existing
            // file.
            if (File(FileUtil.getSDPath(requireActivity()) + "/" + getDialCustomZipName(
                    specId
                )).exists() == false
            ) {
                FileUtil.saveFile(
                    requireActivity(),
                    FileUtil.getSDPath(requireActivity())!! + "/",
                    getDialCustomZipName(specId)
                )
            }
            initDial()
        }
    }

    /**
     * Unzips the specId template into a folder of its own name and makes that folder the active
     * dial, with type "1" and pathStatus 1. It then resets PicUtils' background, color and
     * positions and composes the first preview with currentFontColor.
     */
    private fun initDial() {
        LogUtils.d("WatchFaceCustomizeFragment initDial specId = $specId")
        val sdCardPath = FileUtil.getSDPath(requireContext()) + File.separator
        val fileName = getDialCustomZipName(specId)
        val fileName2 = getDialCustomName(specId)
        LogUtils.d("WatchFaceCustomizeFragment initDial path = $sdCardPath , zipFileName = $fileName , fileName2 = $fileName2")
        // Unzipping runs on the main thread and finishes before PicUtils is pointed at the folder.
        ZipUtils.UnZipFolder(sdCardPath + fileName, sdCardPath + fileName2)
        dialType = "1"
        folderDial = sdCardPath + fileName2
        pathStatus = 1
        PicUtils.getInstance().setDialType(dialType)
        PicUtils.getInstance().setFolderDial(folderDial)
        PicUtils.getInstance().setPathStatus(pathStatus)
        PicUtils.getInstance().resetDialBackgroundAndColor()
        PicUtils.getInstance().resetCustomViewPosition()
        view!!.findViewById<RoundedImageView>(R.id.mergeBitmap).isOval = false
        changeColorToByte(currentFontColor)
    }

    /**
     * Stores the color, marks the font color as changed and starts one composition, whose result
     * reaches previewDial on the main thread.
     */
    private fun changeColorToByte(newColor: Int) {
        currentFontColor = newColor
        isFontColorChange = true
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * For dialType "2", the photo gets rounded corners before it becomes mDialBackgroundBitmap, so
     * the composed preview uses the rounded copy; other types keep the photo as given.
     */
    private fun changeBgToByte(bitmap: Bitmap) {
        var copyBitmap = bitmap
        if (dialType == "2") {
            copyBitmap = Rgb.getInstance().roundedCornerBitmap(copyBitmap)
        }
        isFontColorChange = true
        mDialBackgroundBitmap = copyBitmap
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Skipped once the fragment is no longer added, since composition finishes asynchronously. The
     * unscaled bitmap is kept for sending, while the image view shows zoomBitmap's copy with
     * factors 2f, and the oval shape follows dialType.
     */
    private fun previewDial(bitmap: Bitmap) {
        if (isAdded) {
            mDialPreViewBitmap = bitmap
            view!!.findViewById<RoundedImageView>(R.id.mergeBitmap).isOval = (dialType == "2")
            view!!.findViewById<RoundedImageView>(R.id.mergeBitmap)
                .setImageBitmap(Rgb.getInstance().zoomBitmap(bitmap, 2f, 2f))
        }
    }

    /**
     * Dismisses the dialog, removes the Bluetooth and dial listeners, stops the timer and nulls
     * handler so that later callbacks post nothing. Finally, it deletes savePath when one was set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        BlueToothICallback.getInstance().removeBluetoothConnectStatusCallback(FRAGMENT_TAG)
        if (handler != null) {
            transferFailUtils.removeHandlerCallback()
            handler = null
        }
        deviceSettingUtils.setWatchDialListener(null)
        if (PermissionUtils.checkStoragePermission() && StringUtils.isNoEmpty(savePath)) {
            FileUtil.deleteFile(File(savePath))
        }
    }

    /**
     * First of the three requests that follow a transfer; fileType 3 goes with the request, and
     * the presenter answers in getFileSignSuccessful.
     */
    private fun getFileSign(file: File) {
        getPresenter().getFileSign(file, FileSignRequest().apply {
            fileType = 3
        })
    }

    private fun uploadImage(file: File, data: FileSign) {
        UploadImageRequest().apply result@{
            url = if (data.secure) {
                if (data.port != 80 && data.port != 443) {
                    "https://" + data.endPoint + ":" + data.port + data.uri
                } else {
                    "https://" + data.endPoint + data.uri
                }
            } else {
                if (data.port != 80 && data.port != 443) {
                    "http://" + data.endPoint + ":" + data.port + data.uri
                } else {
                    "http://" + data.endPoint + data.uri
                }
            }
            filePath = file.path
            // The object key is the signed folder plus the file name, for example "dial/x.png" for
            // folder "dial". The logged and sent imgUrl appends this key to url.
            key = data.folder + "/" + file.name
            acl = data.acl
            credential = data.credential
            algorithm = data.algorithm
            date = data.date
            policy = data.policy
            signature = data.signature
            status = "200"
            val imgUrl = "$url/$key"
            LogUtils.i("表盘图片 key：$key , imgUrl: $imgUrl")
            // The presenter receives the composed URL together with the request, and its answer
            // arrives in uploadImageSuccessful.
            getPresenter().uploadImage(imgUrl, this@result)
        }
    }

    private fun getWatchFaceInfo() {
        getPresenter().getWatchFaceInfo(deviceId, "2")
    }

    /**
     * Last request of the chain: it reports the uploaded image URL for this device. The literal
     * "2" is sent as the request's dialType regardless of the fragment's own dialType field.
     */
    private fun uploadWatchFaceInfo(imgUrl: String) {
        getPresenter().uploadWatchFaceInfo(deviceId, UploadWatchFaceRequest().apply {
            this.deviceId = this@WatchFaceCustomizeFragment.deviceId
            this.dialType = "2"
            this.imageUrl = imgUrl
        })
    }

    override fun initServiceComplete() {
    }

    override fun initData() {
    }

    /**
     * Handles the three buttons bound through ButterKnife.
     */
    @OnClick(R.id.album_update_btn, R.id.set_btn, R.id.reset_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.set_btn -> {
                //表盘设置
                LogUtils.d("WatchFaceCustomizeFragment onClick prepareSyncWatch")
                // The loading indicator stays until startTransferDial or a later progress callback
                // hides it.
                showLoading(true, 0)
                prepareSyncWatch()
            }
            R.id.album_update_btn -> {
                //相册更新
                if (PermissionUtils.checkCameraPermission() && PermissionUtils.checkStoragePermission()) {
                    openAlbumCamera()
                } else {
                    PermissionUtils.requestCameraStorePermission(
                        requireActivity(),
                        object : RequestPermissionCallback {
                            override fun requestSuccess() {
                                openAlbumCamera()
                            }
                        })
                }
            }
            R.id.reset_btn -> {
                //重置表盘
                fontColorPosition = 0
                currentFontColor = getResourcesColor(fontColorIdList[fontColorPosition])
                watchFaceColorAdapter.setCheckPosition(fontColorPosition)
                watchFaceColorAdapter.notifyDataSetChanged()
                PicUtils.getInstance().resetDialBackgroundAndColor()
                PicUtils.getInstance().resetCustomViewPosition()
                watchFaceImgPath = ""
                SharedPreferencesUtils.clear("check_watch_face_color_index$macAddress")
                SharedPreferencesUtils.clear("check_watch_face_img_path$macAddress")
                mDialBackgroundBitmap = null
                changeColorToByte(currentFontColor)
            }
        }
    }

    /**
     * Opens the picker with request code 188, crop sizes from getDialPicWH(specId) and the
     * dialType "2" flag. The aspect values are 1 and 1 for dialType "2" and come from
     * getDialPicRatio(specId) otherwise.
     */
    private fun openAlbumCamera() {
        photoAlbumUtils.openAlbumCamera(
            188,
            1, dialType == "2", false,
            getDialPicWH(specId)[0], getDialPicWH(specId)[1],
            if (dialType == "2") 1f else getDialPicRatio(specId)[0],
            if (dialType == "2") 1f else getDialPicRatio(specId)[1],
            true
        )
    }

    /**
     * Treats request codes 188 and 909 alike and uses only the first selected item's compressed
     * path. A missing path or an undecodable file leaves the current background unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188,
                909 -> {
                    val result = PictureSelector.obtainSelectorList(data)
                    if (ListUtil.isNoEmpty(result)) {
                        val imgPath = result[0].compressPath ?: return
                        val bitmap = BitmapFactory.decodeFile(imgPath) ?: return
                        watchFaceImgPath = imgPath
                        LogUtils.i("图片 watchFaceImgPath = $watchFaceImgPath , width = ${bitmap.width}, height = ${bitmap.height}")
                        changeBgToByte(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Builds a dialog that back presses and outside touches cannot cancel, so it closes only
     * through the close button or code. It also assigns progressBar, which WatchSyncProgress
     * reads.
     */
    private fun showProgressDialog() {
        val contentView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.watch_face_progress_layout, null)
        progressBar = contentView.findViewById(R.id.progressBar)
        closeBtn = contentView.findViewById(R.id.close_btn)
        val builder = AlertDialog.Builder(requireActivity(), R.style.dialog).apply {
            setView(contentView)
        }
        progressDialog = builder.create()
        // Closing hides the dialog, stops the failure timer and clears
        // WatchFaceActivity.isTransfer.
        closeBtn!!.setOnClickListener {
            transferFailUtils.removeHandlerCallback()
            WatchFaceActivity.isTransfer = false
            progressDialog!!.dismiss()
        }
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    /**
     * A null sign response ends the upload chain here.
     */
    override fun getFileSignSuccessful(file: File, data: FileSign?) {
        data?.let { uploadImage(file, it) }
    }

    override fun getFileSignFailure(msg: String) {
    }

    /**
     * The server's data string, not imgUrl, is what gets reported as the watch-face image.
     */
    override fun uploadImageSuccessful(imgUrl: String, data: String?) {
        data?.let { uploadWatchFaceInfo(it) }
    }

    override fun uploadImageFailure(msg: String) {
    }

    override fun getWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?) {
    }

    override fun getWatchFaceInfoFailure(msg: String) {
    }

    override fun uploadWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?) {
    }

    override fun uploadWatchFaceInfoFailure(msg: String) {
    }

    /**
     * Bridges the contract's argument order to BaseFragment's showLoading(resId, isShow).
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    /**
     * Collects the firmware version name, screen resolution and screen type, then fills
     * dalZipPreInfoList from local sources. Only with network access does it post these values to
     * the dial server on an IO thread; the returned list replaces watchList, and isdownLoadZip
     * checks or downloads its first entry.
     */
    private fun loadData() {
        val httpRequestor = HttpRequestor()
        val revision = BLEVersionUtils.getInstance(ContextHolder.getContext()).bleVersionName
        val dpi = SPUtil.getInstance(ContextHolder.getContext()).resolutionWidthHeight
        val dialScreenType = SPUtil.getInstance(ContextHolder.getContext()).dialScreenType
        // The screen type as text, which is the form loadlocalData and the database query compare
        // against.
        val shape = dialScreenType.toString()
        loadlocalData(shape, dpi)
        // Local dials are loaded even offline; only the server request is skipped.
        if (!NetworkUtils.getInstance(ContextHolder.getContext()).isNetworkAvailable) {
            return
        }
        LogUtils.i("WatchFaceCustomizeFragment loadData btname = $revision , dpi = $dpi , shape = $shape")
        val paramInfoHashMap =
            PostUtil.getInstance(ContextHolder.getContext()).getWatchZipsHashMap(revision, dpi, dialScreenType)
        val jsonStr = Gson().toJson(paramInfoHashMap)
        LogUtils.i("WatchFaceCustomizeFragment loadData jsonStr = $jsonStr")
        val params = HashMap<String, String>()
        params["content"] = jsonStr
        try {
            Flowable.just(0).subscribeOn(Schedulers.io())
                .map {
                    val json = httpRequestor.doPost("https://www.ute-tech.com.cn/ci-yc/index.php/api/client/getWatchZips", params)
                    val jsonObject = JSONObject(json)
                    val flag = jsonObject.getInt("flag")
                    LogUtils.d("WatchFaceCustomizeFragment watchFace json = $json")
                    LogUtils.d("WatchFaceCustomizeFragment watchFace flag = $flag")
                    // A negative flag yields no list, so watchList keeps its old value and no
                    // download starts.
                    if (flag < 0) { //结束
                        return@map null
                    } else {
                        val jsonArray = jsonObject.getJSONArray("list")
                        LogUtils.d("WatchFaceCustomizeFragment jsonArray: $jsonArray")
                        return@map Gson().fromJson<List<DialZipInfo>>(
                            jsonArray.toString(),
                            object : TypeToken<List<DialZipInfo?>?>() {}.type
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list: List<DialZipInfo>? ->
                    LogUtils.d("WatchFaceCustomizeFragment watchFace v: $list")
                    if (list != null) {
                        watchList = list
                        LogUtils.d("WatchFaceCustomizeFragment watchFace watchList: ${watchList.size}")
                        isdownLoadZip(0)
                    }
                }, {
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the built-in asset dial, with id "0" and pathStatus 0, only for shape "2" at 240*240
     * and for shape "1" at 240*240 or 320*360. It then adds every custom dial the database holds
     * for this shape and resolution, each with a preview from its unzipped folder.
     */
    private fun loadlocalData(shape: String, dpi: String) {
        val mDialZipPreInfo = DialZipPreInfo()
        if (shape == "2" && dpi == "240*240"
            || shape == "1" && dpi == "240*240"
            || shape == "1" && dpi == "320*360"
        ) {
            PicUtils.getInstance().setAssetDialPathType(shape, dpi)
            mDialZipPreInfo.id = "0"
            mDialZipPreInfo.pathStatus = 0
            mDialZipPreInfo.type = shape
            mDialZipPreInfo.bitmap =
                PicUtils.getInstance().getDefaultPreviewAssetPath(ContextHolder.getContext())
            dalZipPreInfoList.add(mDialZipPreInfo)
        }
        val list =
            UTESQLOperate.getInstance(ContextHolder.getContext()).queryAllCustomDial(shape, dpi)
        for (i in list.indices) {
            Rgb.LogD("不需要下载：" + list[i].id)
            var zipPreInfo = DialZipPreInfo()
            // The freshly created object is replaced by the database entry, so the stored entry
            // itself receives the preview bitmap.
            zipPreInfo = list[i]
            zipPreInfo.bitmap =
                PicUtils.getInstance().getDefaultPreviewSDPath(list[i].folderDial)
            dalZipPreInfoList.add(zipPreInfo)
        }
    }

    /**
     * position indexes watchList. When the dial is already stored, its entry in dalZipPreInfoList
     * becomes the active dial (entry 0 if it is not listed).
     */
    private fun isdownLoadZip(position: Int) {
        // The database decides: an id it does not know is downloaded, and a known id is activated
        // from dalZipPreInfoList without network access.
        if (!UTESQLOperate.getInstance(requireActivity())
                .isCustomDialExit(watchList[position].id)
        ) {
            LogUtils.d("WatchFaceCustomizeFragment isdownLoadZip !exist id = " + watchList[position].id)
            downLoadZip(position)
        } else {
            val dial = dalZipPreInfoList.find { it.id == watchList[position].id } ?: dalZipPreInfoList[0]
            dialType = dial.type
            folderDial = dial.folderDial
            pathStatus = dial.pathStatus
            LogUtils.d("WatchFaceCustomizeFragment isdownLoadZip exist dialType = $dialType , folderDial = $folderDial , pathStatus = $pathStatus")
            PicUtils.getInstance().setDialType(dialType)
            PicUtils.getInstance().setFolderDial(folderDial)
            PicUtils.getInstance().setPathStatus(pathStatus)
            // Resetting clears background and color in PicUtils, and setAlubmDial then reapplies
            // the saved photo if there is one.
            PicUtils.getInstance().resetDialBackgroundAndColor()
            PicUtils.getInstance().resetCustomViewPosition()
            view!!.findViewById<RoundedImageView>(R.id.mergeBitmap).isOval = (dialType == "2")
            setAlubmDial()
        }
    }

    /**
     * Downloads the package on an IO thread into the SD path. The name is built from the
     * resolution, with "*" replaced by "x", and the id: dpi "240*240" and id "12" give
     * DialCustom_240x240_12.zip, unzipped into DialCustom_240x240_12.
     */
    private fun downLoadZip(position: Int) {
        LogUtils.d("WatchFaceCustomizeFragment watchFace 开始下载完成")
        val fileUrl = watchList[position].file
        val folder = FileUtil.getSDPath(requireContext()) + File.separator
        val dpi: String = watchList[position].dpi.replace("*", "x", false)
        val fileName = "DialCustom_$dpi" + "_" + watchList[position].id + ".zip"
        val fileName2 = "DialCustom_$dpi" + "_" + watchList[position].id
        Flowable.just(0).map {
            val downRes = HttpDownloader.downloadFile(fileUrl, folder, fileName)
            OnlineDialUtil.LogI("WatchFaceCustomizeFragment watchFace 下载结果状态 =$downRes")
            // A result of -1 becomes an error, which the error consumer only logs, so nothing is
            // saved or activated.
            if (downRes == -1) {
                throw Exception("WatchFaceCustomizeFragment watchFace Download error, please check the network for retry")
            }
            downRes
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Int ->
                LogUtils.d("WatchFaceCustomizeFragment watchFace 下载完成，开始解压 $result")
                // Unzipping and the database write run on the main thread once the download has
                // finished.
                ZipUtils.UnZipFolder(folder + fileName, folder + fileName2)
                val mDialZipPreInfo = DialZipPreInfo()
                mDialZipPreInfo.id = watchList[position].id
                mDialZipPreInfo.type = watchList[position].type
                mDialZipPreInfo.dpi = watchList[position].dpi
                mDialZipPreInfo.file = watchList[position].file
                mDialZipPreInfo.note = watchList[position].note
                mDialZipPreInfo.createtime = watchList[position].createtime
                mDialZipPreInfo.bitmap =
                    PicUtils.getInstance().getDefaultPreviewSDPath(folder + fileName2)
                mDialZipPreInfo.folderDial = folder + fileName2
                mDialZipPreInfo.pathStatus = 1
                LogUtils.d("WatchFaceCustomizeFragment downLoadZip mDialZipPreInfo id = ${mDialZipPreInfo.id} , type = ${mDialZipPreInfo.type} , dpi = ${mDialZipPreInfo.dpi} , file = ${mDialZipPreInfo.file} , note = ${mDialZipPreInfo.note} , createtime = ${mDialZipPreInfo.createtime} , folderDial = ${mDialZipPreInfo.folderDial} , pathStatus = ${mDialZipPreInfo.pathStatus}")
                // The new dial is appended, saved and becomes the active dial.
                dalZipPreInfoList.add(mDialZipPreInfo)
                UTESQLOperate.getInstance(requireActivity()).saveCustomDial(mDialZipPreInfo)
                dialType = mDialZipPreInfo.type
                folderDial = mDialZipPreInfo.folderDial
                pathStatus = mDialZipPreInfo.pathStatus
                PicUtils.getInstance().setDialType(dialType)
                PicUtils.getInstance().setFolderDial(folderDial)
                PicUtils.getInstance().setPathStatus(pathStatus)
                view!!.findViewById<RoundedImageView>(R.id.mergeBitmap).isOval = (dialType == "2")
                setAlubmDial()
            }) { LogUtils.d("WatchFaceCustomizeFragment watchFace 最终") }
    }

    private fun onDownImage(imgUrl: String) {
        if (StringUtils.isEmpty(watchFaceImgPath)) {
            val imgName = UUID.randomUUID().toString() + ".png"
            if (StringUtils.isNoEmpty(imgUrl)) {
                val observable: Observable<String> = Observable.create { emitter: ObservableEmitter<String> ->
                    val downRes = HttpDownloader.downloadFile(imgUrl, savePath, imgName)
                    OnlineDialUtil.LogI("下载结果状态 =$downRes")
                    val imgPath = savePath + imgName
                    if (downRes != -1 && File(imgPath).exists()) emitter.onNext(imgPath)
                }
                val observer: Observer<String> = object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: String) {
                        LogUtils.d("WatchFaceCustomizeFragment watchFace onNext imgPath = $t")
                        watchFaceImgPath = t
                        SharedPreferencesUtils.setParam(
                            ContextHolder.getContext(),
                            "check_watch_face_img_path$macAddress",
                            watchFaceImgPath
                        )
                        setAlubmDial()
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                }
                observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
            }
        }
    }

    /**
     * Sets the preview shape for dialType. When a photo path is stored, it decodes the photo as
     * RGB_565 and passes it to changeBgToByte; with no path or an undecodable file, no composition
     * starts.
     */
    private fun setAlubmDial() {
        view!!.findViewById<RoundedImageView>(R.id.mergeBitmap).isOval = (dialType == "2")
        isFontColorChange = true
        if (StringUtils.isNoEmpty(watchFaceImgPath)) {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val bitmap: Bitmap = BitmapFactory.decodeFile(watchFaceImgPath, options) ?: return
            mDialBackgroundBitmap = bitmap
            changeBgToByte(bitmap)
        }
    }

    /**
     * Re-registers this fragment as dial listener and lets PicUtils turn the preview bitmap into
     * device data on a new thread. Back on the main thread, it asks DeviceSettingUtils to prepare
     * sending; the boolean result is only logged, and the transfer continues in the
     * startTransferDial callback.
     */
    private fun prepareSyncWatch() {
        LogUtils.d("WatchFaceCustomizeFragment watchFace prepareSyncWatch")
        deviceSettingUtils.setWatchDialListener(this@WatchFaceCustomizeFragment)
        val observable: Observable<Boolean> = Observable.create { emitter: ObservableEmitter<Boolean> ->
            val result = PicUtils.getInstance().dealWithCustomDialData(
                requireActivity(),
                mDialPreViewBitmap
            )
            emitter.onNext(result)
        }
        val observer: Observer<Boolean> = object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(result: Boolean) {
                LogUtils.d("WatchFaceCustomizeFragment watchFace syncDialData onNext result = $result")
                deviceSettingUtils.prepareSendOnlineDialData()
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        }
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }

    /**
     * Runs loadData through handler on the main looper, and is dropped once onDestroyView has
     * nulled handler.
     */
    override fun readDialConfigurationSuccess() {
        LogUtils.d("WatchFaceCustomizeFragment watchFace readDialConfigurationSuccess")
        handler?.post { loadData() }
    }

    /**
     * Registers for progress before PicUtils starts sending, so progress from the very start
     * reaches WatchSyncProgress; the start result is only logged.
     */
    private fun syncDialData() {
        LogUtils.d("WatchFaceCustomizeFragment watchFace syncDialData")
        val observable: Observable<Boolean> = Observable.create { emitter: ObservableEmitter<Boolean> ->
            deviceSettingUtils.setWatchSyncProgressListener(this@WatchFaceCustomizeFragment)
            val isStart = PicUtils.getInstance().syncCustomDialData(mContext)
            LogUtils.d("WatchFaceCustomizeFragment watchFace syncDialData isStart = $isStart")
            emitter.onNext(isStart)
        }
        val observer: Observer<Boolean> = object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(result: Boolean) {
                LogUtils.d("WatchFaceCustomizeFragment watchFace syncDialData onNext result = $result")
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        }
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }

    /**
     * Runs once per transfer because of isStart. On the main looper, it swaps the loading
     * indicator for the progress dialog, sets WatchFaceActivity.isTransfer and starts
     * syncDialData.
     */
    override fun startTransferDial() {
        LogUtils.d("WatchFaceCustomizeFragment watchFace startTransferDial")
        if (!isStart) {
            isStart = true
            handler?.post {
                showLoading(false, 0)
                showProgressDialog()
                WatchFaceActivity.isTransfer = true
                syncDialData()
            }
        }
    }

    /**
     * Resets the transfer flags; closing the dialog and saving the choices happen in
     * WatchSyncProgress at 100.
     */
    override fun syncDialSuccess() {
        LogUtils.d("WatchFaceCustomizeFragment watchFace syncDialSuccess")
        WatchFaceActivity.isTransfer = false
        isStart = false
    }

    /**
     * Failure stops the timer and dismisses the dialog, and nothing is saved or uploaded.
     */
    override fun syncDialFail() {
        LogUtils.d("WatchFaceCustomizeFragment watchFace syncDialFail")
        WatchFaceActivity.isTransfer = false
        transferFailUtils.removeHandlerCallback()
        isStart = false
        handler?.post {
            progressDialog?.dismiss()
        }
    }

    /**
     * Reacts only to values that differ from the bar's current progress, so repeated reports are
     * ignored. Progress 1 starts the failure timer. Progress 100 stops it, clears the flags,
     * closes the dialog, saves fontColorPosition and any photo path, and starts the upload chain
     * with getFileSign. progressBar is assigned in showProgressDialog, which must have run first.
     */
    override fun WatchSyncProgress(progress: Int) {
        if (progress != progressBar.progress) {
            handler?.post {
                showLoading(false, 0)
                val text = "WatchFaceCustomizeFragment watchFace WatchSyncProgress progress = $progress"
                LogUtils.d(text)
                if (progress == 1) {
                    transferFailUtils.startCountDown()
                }
                progressBar.progress = progress
                transferFailUtils.setProgressBar(progress)
                if (progress == 100) {
                    transferFailUtils.removeHandlerCallback()
                    WatchFaceActivity.isTransfer = false
                    isStart = false
                    progressDialog?.dismiss()
                    SharedPreferencesUtils.setParam(
                        ContextHolder.getContext(),
                        "check_watch_face_color_index$macAddress",
                        fontColorPosition.toString()
                    )
                    if (StringUtils.isNoEmpty(watchFaceImgPath)) {
                        SharedPreferencesUtils.setParam(
                            ContextHolder.getContext(),
                            "check_watch_face_img_path$macAddress",
                            watchFaceImgPath
                        )
                        getFileSign(File(watchFaceImgPath))
                    }
                }
            }
        }
    }

    /**
     * Called through TransferFailUtilsListener to reveal the close button; it does nothing before
     * showProgressDialog has created that button.
     */
    override fun updateUI() {
        closeBtn?.visibility = View.VISIBLE
    }

    /**
     * On a lost connection, the running dial transfer is stopped, the timer cancelled and the
     * dialog closed, all on the main looper.
     */
    override fun disConnect() {
        LogUtils.d("WatchFaceCustomizeFragment disConnect stopOnlineDialData()")
        handler?.post {
            WatchFaceActivity.isTransfer = false
            deviceSettingUtils.stopOnlineDialData()
            transferFailUtils.removeHandlerCallback()
            progressDialog?.dismiss()
        }
    }

    override fun connected() {
        LogUtils.d("WatchFaceCustomizeFragment connected")
    }

    /**
     * Performs the same cleanup as disConnect, triggered by a BlueToothCloseEvent delivered on the
     * event bus's main thread.
     */
    @Subscriber(tag = "default_tag", mode = ThreadMode.MAIN)
    fun closeBlueTooth(event: BlueToothCloseEvent) {
        handler?.post {
            WatchFaceActivity.isTransfer = false
            deviceSettingUtils.stopOnlineDialData()
            transferFailUtils.removeHandlerCallback()
            progressDialog?.dismiss()
        }
    }

    /**
     * Binds to the activity's main looper at construction, so requireActivity must succeed at that
     * point; every use in this class goes through post.
     */
    private class WithoutLeakHandler(fragment: WatchFaceCustomizeFragment) : Handler(fragment.requireActivity().mainLooper) {

        private var weak: WeakReference<WatchFaceCustomizeFragment>? = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
}
