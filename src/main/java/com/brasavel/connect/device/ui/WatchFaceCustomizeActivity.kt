/*
 * Builds a custom watch face from a chosen photo and a font color, shows a preview, sends it to
 * the connected watch over Bluetooth, and then uploads the photo and records its URL through the
 * presenter. initView restores the color index and image path stored for the current device. It
 * then fetches the dial list, directly or after the watch reports its dial configuration, and
 * picks or downloads dial 0 before rendering. Every preview render goes through the shared
 * observable and observer pair on a worker thread. The Done button starts the transfer. When the
 * progress callback reaches 100, the file-sign, image-upload and watch-face-info requests run in
 * that order.
 */
package com.brasavel.connect.device.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.WatchDialListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.adapter.WatchFaceColorAdapter
import com.brasavel.connect.device.contract.WatchFaceCustomizeContract
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.presenter.WatchFaceCustomizePresenter
import com.brasavel.connect.device.request.UploadWatchFaceRequest
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.brasavel.connect.setting.utils.PhotoAlbumUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.NetworkUtils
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
import com.yc.pedometer.sdk.WriteCommandToBLE
import com.yc.pedometer.utils.BLEVersionUtils
import com.yc.pedometer.utils.SPUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

import org.json.JSONObject

class WatchFaceCustomizeActivity : BaseActivity(), WatchFaceCustomizeContract.View, WatchDialListener,
    WatchSyncProgressListener {

    companion object {
        /**
         * Holds the activity only through a WeakReference, so a queued message does not keep a
         * destroyed activity reachable; message code 1 is the only case it matches.
         */
        private class WithoutLeakHandler(activity: WatchFaceCustomizeActivity) : Handler() {

            private val weak = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when(msg.what){
                    1 -> {
                        weak.get()?.apply {

                        }
                    }
                }
            }
        }
    }

    private var specId:Int = 0
    private lateinit var watchFaceColorAdapter:WatchFaceColorAdapter
    private lateinit var photoAlbumUtils: PhotoAlbumUtils
    private lateinit var progressBar:ProgressBar
    private lateinit var deviceSettingUtils:DeviceSettingUtils
    private var deviceId = ""
    private var savePath = ""
    private var progressDialog:Dialog? = null
    /**
     * Set in startTransferDial and cleared by the close button, by syncDialSuccess or
     * syncDialFail, or when progress reaches 100; while it is true, the back key and the cancel
     * button do nothing.
     */
    private var isTransfer = false//是否正在传输表盘
    private var handler: Handler? = null
    private var closeBtn: AppCompatImageView? = null
    /**
     * Background fed to the render: the picked or restored photo, given rounded corners when
     * dialType is "2". Reset sets it to null and onDestroy recycles it.
     */
    private var mDialBackgroundBitmap: Bitmap? = null
    /**
     * Appended to every preference key below, so each watch keeps its own color index and image
     * path.
     */
    private var macAddress = ""//当前设备的MAC地址
    /**
     * Removed from the handler in onDestroy; when it runs it shows the close button of the
     * progress dialog.
     */
    private val runnable = Runnable { closeBtn?.visibility = View.VISIBLE }
    /**
     * Dial list parsed from the server response; only entry 0 is used to choose the dial.
     */
    private var watchList: List<DialZipInfo> = arrayListOf()
    /**
     * Filled by loadlocalData with an asset entry of id "0" (only for the three matching type and
     * resolution pairs) plus every stored row, and extended by downLoadZip. Nothing here clears
     * it.
     */
    private var dalZipPreInfoList: MutableList<DialZipPreInfo> = arrayListOf()
    private var folderDial: String = ""
    /**
     * "2" selects the round preview (setOval), rounded corners on the background and the round
     * crop flag of the album. It stays "2" until a dial is chosen.
     */
    private var dialType: String = "2"
    /**
     * Copied from the chosen dial: 0 marks a dial inside assets, 1 one downloaded to storage.
     */
    private var pathStatus = 0
    /**
     * initView replaces this with the color of the stored or first palette entry.
     */
    private var currentFontColor = 0xffffff//当前选中的字体颜色，默认是白色
    /**
     * Index into fontColorIdList, saved as a string when a transfer completes; it is -1 only until
     * initView runs.
     */
    private var fontColorPosition = -1
    /**
     * Ten palette entries shown in a five-column grid, so two rows; position 0 is the reset value.
     */
    private val fontColorIdList = mutableListOf(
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
    /**
     * Passed to every render; each path that starts a render sets it to true first.
     */
    private var isFontColorChange = false
    /**
     * Local path of the background photo; an empty string means no photo. It is stored per device
     * when a server copy is downloaded and when a transfer completes.
     */
    private var watchFaceImgPath = ""
    /**
     * Subscription of the latest render, kept so the shared observer can dispose the one before
     * it.
     */
    private var renderDisposable: Disposable? = null

    /**
     * Each call creates and attaches a new presenter, so every request below runs through its own
     * instance.
     */
    override fun getPresenter(): WatchFaceCustomizePresenter = WatchFaceCustomizePresenter(this).apply { attach(this@WatchFaceCustomizeActivity) }

    override fun getLayoutId(): Int = R.layout.act_watch_face_customize

    /**
     * When a bundle is present it must carry "device_id"; the !! throws if that key is missing.
     */
    override fun initParmas(bundle: Bundle?) {
        bundle?.apply {
            deviceId = bundle.getString("device_id")!!
            specId = bundle.getInt("specId")
        }
    }

    override fun initData() { }

    /**
     * The order matters: stored values are read before the adapter is built, so the right swatch
     * is checked. The dial listener is registered before the configuration read, so
     * readDialConfigurationSuccess reaches this activity.
     */
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = getResourcesString(R.string.watchFace_customize)
        findViewById<AppCompatTextView>(R.id.right_btn).text = getResourcesString(R.string.commond_done)
        findViewById<AppCompatTextView>(R.id.right_btn).visibility = View.VISIBLE
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        var colorIndex = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "check_watch_face_color_index" + macAddress, "") as String
        watchFaceImgPath = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "check_watch_face_img_path" + macAddress, "") as String
        // A stored "3" selects palette entry 3; no stored value falls back to entry 0.
        fontColorPosition = if(StringUtils.isNoEmpty(colorIndex)){
            colorIndex.toInt()
        }else {
            0
        }
        currentFontColor = getResourcesColor(fontColorIdList[fontColorPosition])
        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        deviceSettingUtils.setWatchDialListener(this)
        findViewById<RecyclerView>(R.id.color_rv).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.color_rv).layoutManager = GridLayoutManager(this, 5)
        watchFaceColorAdapter = WatchFaceColorAdapter(fontColorIdList)
        watchFaceColorAdapter.setCheckPosition(fontColorPosition)
        findViewById<RecyclerView>(R.id.color_rv).adapter = watchFaceColorAdapter
        // Checks the new swatch, redraws the grid and starts a fresh render with the color of the
        // tapped entry.
        watchFaceColorAdapter.setOnItemClickListener { adapter, view, position ->
            fontColorPosition = position
            currentFontColor = getResourcesColor(fontColorIdList[position])
            watchFaceColorAdapter.setCheckPosition(fontColorPosition)
            watchFaceColorAdapter.notifyDataSetChanged()
            changeColorToByte(getResourcesColor(fontColorIdList[position]))
        }
        photoAlbumUtils = PhotoAlbumUtils(this)
        handler = WithoutLeakHandler(this)
        applicationPermission()
        // The spinner stays up until the render observer's onNext or the error path of the server
        // request hides it.
        showLoading(true, 0)
        // With a watch connected, the dial configuration is read first and loadData runs from
        // readDialConfigurationSuccess. Otherwise loadData uses the values already held in SPUtil.
        if (BlueToothCode.isDeviceConnect()) {
            OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.CustomDial)
            deviceSettingUtils.readDeviceOnlineDialConfiguration()
        } else {
            loadData()
        }
        // Asked for at once; its result only downloads the server copy of the photo when no local
        // path was restored.
        getWatchFaceInfo()
    }

    /**
     * Unregisters both listeners so the singletons stop calling back into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDialBackgroundBitmap?.apply {
            if (!isRecycled) recycle()
        }
        handler?.apply {
            removeCallbacks(runnable)
            handler = null
        }
        deviceSettingUtils.setWatchDialListener(null)
        WriteCommandToBLE.getInstance(this).setWatchSyncProgressListener(null)
    }

    /**
     * Shared render source. The background, flag and color are read on the worker thread at
     * subscribe time, so values assigned just before subscribing are the ones drawn. Each
     * subscription emits one bitmap.
     */
    val observable: Observable<Bitmap> = Observable.create<Bitmap> { emitter ->
        val startTime = System.currentTimeMillis()
        val bitmap = PicUtils.getInstance().changeDialBackgroundAndColor(ContextHolder.getContext(), mDialBackgroundBitmap, isFontColorChange, currentFontColor)
        val endTime = System.currentTimeMillis()
        Rgb.LogD(" 耗时" + (endTime - startTime) + " 豪秒")
        emitter.onNext(bitmap)
    }

    val observer: Observer<Bitmap> = object : Observer<Bitmap> {
        override fun onSubscribe(d: Disposable) {
            //订阅后的处理方法
            renderDisposable?.dispose()
            renderDisposable = d
        }

        override fun onNext(value: Bitmap) {
            //接收后的处理方法
            showLoading(false, 0)
            previewDial(value)
        }

        override fun onError(e: Throwable) {
            //异常的处理方法
        }

        override fun onComplete() {
            //完成的处理方法
        }
    }

    /**
     * Takes a resolved color int from getResourcesColor, for example from a palette tap or from
     * displayDefaultDialPreView.
     */
    private fun changeColorToByte(newColor:Int) {
        currentFontColor = newColor
        isFontColorChange = true
        // Each change starts a new render on its own thread. The observer disposes the earlier
        // render, so only the newest result reaches the preview.
        this@WatchFaceCustomizeActivity.observable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Only dialType "2" gets the rounded copy, so the render draws a clipped image for round dials
     * and the photo as given for other types.
     */
    private fun changeBgToByte(bitmap:Bitmap) {
        isFontColorChange = true
        mDialBackgroundBitmap = if (dialType == "2") {
            Rgb.getInstance().roundedCornerBitmap(bitmap)
        } else {
            bitmap
        }
        this@WatchFaceCustomizeActivity.observable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Scales both axes by 2 for display; for example, a 240x240 render is shown as a 480x480
     * bitmap.
     */
    private fun previewDial(bitmap: Bitmap) {
        findViewById<RoundedImageView>(R.id.mergeBitmap).setImageBitmap(
            Rgb.getInstance()
                .zoomBitmap(bitmap, 2f, 2f)
        )
    }

    /**
     * First step of the upload chain: the presenter answers in getFileSignSuccessful, which calls
     * uploadImage, whose success calls uploadWatchFaceInfo.
     */
    private fun getFileSign(file: File){
        val request = FileSignRequest()
        request.fileType = 3
        getPresenter().getFileSign(file, request)
    }

    @SuppressLint("CheckResult")
    private fun applicationPermission() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        savePath = FileUtil.getSDPath(this@WatchFaceCustomizeActivity) + "/dial/" + DateUtils.getFormatedDate(System.currentTimeMillis(), DateUtils.getFormaterYMD2(), "") + "/"
                        FileUtil.checkExistAndCreate(savePath)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(this@WatchFaceCustomizeActivity, permissions)
                    }
                }
            })
    }

    private fun uploadImage(file: File, data: FileSign){
        val request = UploadImageRequest()
        var imgUrl = if(data.secure){
            if (data.port != 80 && data.port != 443) {
                "https://" + data.endPoint + ":" + data.port + data.uri
            } else {
                "https://" + data.endPoint + data.uri
            }
        }else{
            if (data.port != 80 && data.port != 443) {
                "http://" + data.endPoint + ":" + data.port + data.uri
            } else {
                "http://" + data.endPoint + data.uri
            }
        }
        request.url = imgUrl
        request.filePath = file.path
        // The object key is the signed folder plus the file name, for example folder "f" and
        // "a.png" give "f/a.png".
        request.key = data.folder + "/" + file.name
        request.acl = data.acl
        request.credential = data.credential
        request.algorithm = data.algorithm
        request.date = data.date
        request.policy = data.policy
        request.signature = data.signature
        request.status = "200"
        // Appends the key to the endpoint URL to form the address the uploaded image will have,
        // which goes to the presenter with the request.
        imgUrl += "/" + request.key
        //上传图片后生成的URL地址
        LogUtils.i("表盘图片 key：" + request.key + " , imgUrl: " + imgUrl)
        getPresenter().uploadImage(imgUrl, request)
    }

    /**
     * 获取表盘信息
     */
    private fun getWatchFaceInfo(){
        // Always asks for dial type "2", whatever dialType currently holds.
        getPresenter().getWatchFaceInfo(deviceId, "2")
    }

    /**
     * 上传表盘信息
     */
    private fun uploadWatchFaceInfo(imgUrl:String){
        val request = UploadWatchFaceRequest()
        request.deviceId = deviceId
        request.dialType = "2"
        request.imageUrl = imgUrl
        getPresenter().uploadWatchFaceInfo(deviceId, request)
    }

    /**
     * A null signature ends the chain quietly, with nothing uploaded.
     */
    override fun getFileSignSuccessful(file: File, data: FileSign?) {
        data?.apply {
            uploadImage(file, data)
        }
    }

    override fun getFileSignFailure(msg: String) { }

    /**
     * The second argument, not imgUrl, is the value stored as the device's image URL.
     */
    override fun uploadImageSuccessful(imgUrl: String, data: String?) {
        data?.apply {
            uploadWatchFaceInfo(data)
        }
    }

    override fun uploadImageFailure(msg: String) {
    }

    override fun uploadWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?) { }

    override fun uploadWatchFaceInfoFailure(msg: String) {
    }

    /**
     * Hands the stored image URL to onDownImage, which ignores it when a local image already
     * exists.
     */
    override fun getWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?) {
        data?.apply {
            onDownImage(imageUrl)
        }
    }

    override fun getWatchFaceInfoFailure(msg: String) { }

    /**
     * Swaps the argument order to call the base class overload.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    @OnClick(R.id.left_btn, R.id.reset_btn, R.id.right_btn, R.id.add_iv)
    fun onClick(view:View){
        when(view.id){
            // Crops to the watch resolution stored in SPUtil; the result comes back through
            // onActivityResult.
            R.id.add_iv -> {//添加照片和镜像
                val corpWidth = SPUtil.getInstance(this).resolutionWidth
                val corpHeigth = SPUtil.getInstance(this).resolutionHeight
                LogUtils.i("图片 corpWidth = $corpWidth, corpHeigth = $corpHeigth")
                photoAlbumUtils.openAlbumCamera(PictureConfig.CHOOSE_REQUEST, 1, dialType == "2", false, corpWidth, corpHeigth, 6f, 7f, true)
            }
            R.id.left_btn -> {//取消按钮
                if(!isTransfer) finish()
            }
            // Returns to palette entry 0, forgets the stored color and image for this device and
            // shows the default dial preview directly, without a render.
            R.id.reset_btn -> {
                fontColorPosition = 0
                currentFontColor = getResourcesColor(fontColorIdList[fontColorPosition])
                watchFaceColorAdapter.setCheckPosition(fontColorPosition)
                watchFaceColorAdapter.notifyDataSetChanged()
                PicUtils.getInstance().resetDialBackgroundAndColor()
                PicUtils.getInstance().resetCustomViewPosition()
                watchFaceImgPath = ""
                SharedPreferencesUtils.clear("check_watch_face_color_index" + macAddress)
                SharedPreferencesUtils.clear("check_watch_face_img_path" + macAddress)
                mDialBackgroundBitmap = null
                findViewById<RoundedImageView>(R.id.mergeBitmap).setImageBitmap(
                    Rgb.getInstance()
                        .zoomBitmap(PicUtils.getInstance().getDialDefaultPreview(ContextHolder.getContext()), 2f, 2f)
                )
            }
            R.id.right_btn -> {//确认按钮
                LogUtils.d("WatchFaceCustomizeActivity onClick prepareSyncWatch")
                prepareSyncWatch()
            }
        }
    }

    /**
     * Accepts CHOOSE_REQUEST or 909. Only the first selected item is used: its compressed file is
     * copied into savePath under a random UUID name. If the copy cannot be decoded, the method
     * returns without rendering, but watchFaceImgPath keeps the new path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
                //照片和镜像
                val result: List<LocalMedia?>? = PictureSelector.obtainSelectorList(data)
                if(ListUtil.isNoEmpty(result)) {
                    val aokPatch = UUID.randomUUID().toString()
                    val fileName = "$aokPatch.png"
                    FileUtil.saveCroppedImage(result!![0]?.compressPath, savePath, fileName)
                    watchFaceImgPath = savePath + fileName
                    var face = BitmapFactory.decodeFile(watchFaceImgPath) ?: return
                    LogUtils.i("图片 watchFaceImgPath = $watchFaceImgPath , width = ${face.width}, height = ${face.height}")
                    changeBgToByte(face)
                }
            }
        }
    }

    /**
     * Each call inflates a new layout and points progressBar and closeBtn at its views. The dialog
     * cannot be cancelled by touch or back, so only the close button or reaching 100 percent
     * dismisses it.
     */
    private fun showProgressDialog() {
        val progressLayout = LayoutInflater.from(this@WatchFaceCustomizeActivity).inflate(R.layout.watch_face_progress_layout, null)
        progressBar = progressLayout.findViewById(R.id.progressBar)
        closeBtn = progressLayout.findViewById(R.id.close_btn)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this@WatchFaceCustomizeActivity, R.style.dialog)
        builder.setView(progressLayout)
        progressDialog = builder.create()
        closeBtn!!.setOnClickListener {
            isTransfer = false
            progressDialog!!.dismiss()
        }
        progressDialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Swallows the back key during a transfer; every other key, and back when idle, goes to
        // the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTransfer) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * The local list is built first, so entries exist even when the network check returns early.
     * The server request runs on an io thread, and its result is handled on the main thread.
     */
    private fun loadData() {
        val httpRequestor = HttpRequestor()
        val bleVName = BLEVersionUtils.getInstance(ContextHolder.getContext()).bleVersionName
        val resolutionWidthHeight = SPUtil.getInstance(ContextHolder.getContext()).resolutionWidthHeight
        val dialScreenType = SPUtil.getInstance(ContextHolder.getContext()).dialScreenType
        loadlocalData(dialScreenType.toString(), resolutionWidthHeight)
        if (!NetworkUtils.getInstance(ContextHolder.getContext()).isNetworkAvailable()) return
        // The request body is a single "content" field holding the JSON of the map built from the
        // firmware version name, resolution and screen type.
        val watchZipsHashMap = PostUtil.getInstance(ContextHolder.getContext()).getWatchZipsHashMap(bleVName, resolutionWidthHeight, dialScreenType)
        val json = Gson().toJson(watchZipsHashMap)
        val listMap: HashMap<String, String> = HashMap()
        listMap["content"] = json
        try {
            Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .map(Function<Int, List<DialZipInfo>?> { v ->
                    val httpResponse: String = httpRequestor.doPost("https://www.ute-tech.com.cn/ci-yc/index.php/api/client/getWatchZips", listMap)
                    val jsonObject = JSONObject(httpResponse)
                    val flag: Int
                    flag = jsonObject.getInt("flag")
                    LogUtils.d("WatchFaceCustomizeActivity watchFace flag: $flag")
                    // In RxJava 2 a null from map is delivered as an error, so a negative flag
                    // ends in the error consumer below.
                    if (flag < 0) {
                        return@Function null
                    }
                    val listJson = jsonObject.getJSONArray("list")
                    LogUtils.d("WatchFaceCustomizeActivity jsonArray: $listJson")
                    Gson().fromJson<List<DialZipInfo>>(listJson.toString(), object : TypeToken<List<DialZipInfo?>?>() {}.type)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { v: List<DialZipInfo>? ->
                    LogUtils.d("WatchFaceCustomizeActivity watchFace v: $v")
                    if (v != null) {
                        watchList = v
                        LogUtils.d("WatchFaceCustomizeActivity watchFace watchList: ${watchList.size}")
                        // Only the first server dial is considered, so at least one list entry is
                        // assumed here.
                        isdownLoadZip(0)
                    }
                }, Consumer { success: Throwable? -> showLoading(false, 0) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expects dpi written with "*", for example "320*360". Type "1" with that dpi adds the asset
     * entry before the stored rows.
     */
    private fun loadlocalData(type: String, dpi: String) {
        /**
         * type：2，dpi：240x240、type：1，dpi：240x240 和 type：1，dpi：320x360 的表盘内置在软件的 assets 里面，
         * 把其标记为0的ID，加入列表
         */
        val jpInfo = DialZipPreInfo()
        if (type == "2" && dpi == "240*240" || type == "1" && dpi == "240*240" || type == "1" && dpi == "320*360") {
            PicUtils.getInstance().setAssetDialPathType(type, dpi)
            jpInfo.type = type

            // 0为assets目录里面下载路径的标记
            jpInfo.id = "0"
            jpInfo.pathStatus = 0
            jpInfo.bitmap = PicUtils.getInstance().getDefaultPreviewAssetPath(ContextHolder.getContext())
            dalZipPreInfoList.add(jpInfo)
        }

        /**
         * 查询本地中转表中对应 type 和 dpi 的表盘，加上预览图后加入列表
         */
        val list: List<DialZipPreInfo?> = UTESQLOperate.getInstance(ContextHolder.getContext()).queryAllCustomDial(type, dpi)
        // Every stored row is treated as non-null, and each gets its preview from its own folder.
        if (list.size > 0) {
            for (i in list.indices) {
                Rgb.LogD("不需要下载：" + list[i]?.id)
                val info = list[i]!!
                info.bitmap = PicUtils.getInstance().getDefaultPreviewSDPath(info.folderDial)
                dalZipPreInfoList.add(info)
            }
        }
    }

    /**
     * Only watchList[position] is checked against the local table, and callers pass 0, so
     * watchList must hold at least one entry. When that dial is already stored, the dial applied
     * is its entry in dalZipPreInfoList (entry 0 if it is not listed).
     */
    private fun isdownLoadZip(position: Int) {
        /**
         * 本地没有该表盘就从服务器下载，否则直接用本地的该表盘初始化并显示在界面上
         */
        if (!UTESQLOperate.getInstance(this).isCustomDialExit(watchList[position].id)) {
            Rgb.LogD("需要下载：" + watchList!![position].id)
            downLoadZip(position)
        } else {
            // Falls back to entry 0, which is the asset entry when one was added and otherwise the
            // first stored row; an empty list makes this index throw.
            val dial = dalZipPreInfoList.find { it.id == watchList[position].id } ?: dalZipPreInfoList[0]
            dialType = dial.type
            folderDial = dial.folderDial
            pathStatus = dial.pathStatus
            // Copies the chosen dial into PicUtils, which the reset, preview, render and sync
            // calls here and later are made on.
            PicUtils.getInstance().setDialType(dialType)
            PicUtils.getInstance().setFolderDial(folderDial)
            PicUtils.getInstance().setPathStatus(pathStatus)

            //根据类型给图片赋值默认图片并显示（方形或者圆形）
            PicUtils.getInstance().resetDialBackgroundAndColor()
            PicUtils.getInstance().resetCustomViewPosition()
            findViewById<RoundedImageView>(R.id.mergeBitmap).setOval(dialType == "2")
            findViewById<RoundedImageView>(R.id.mergeBitmap).setImageBitmap(Rgb.getInstance().zoomBitmap(PicUtils.getInstance().getDialDefaultPreview(ContextHolder.getContext()), 2f, 2f))
            displayDefaultDialPreView()
        }
    }

    /**
     * With dpi "240*240" and id "15", the zip is saved as DialCustom_240x240_15.zip in the app's
     * external files directory and unpacked into the folder DialCustom_240x240_15.
     */
    private fun downLoadZip(position: Int) {
        LogUtils.d("WatchFaceCustomizeActivity watchFace 开始下载完成")
        val downPath = watchList[position].file
        val saveZipPath: String = this.getExternalFilesDir(null).toString() + File.separator
        val dpi = watchList[position].dpi
        val dpiO = dpi.replace("*", "x")
        val fileName = "DialCustom_" + dpiO + "_" + watchList[position].id + ".zip"
        val filePathName = "DialCustom_" + dpiO + "_" + watchList[position].id
        Flowable.just(0)
            .map {
                val downResultCode: Int
                downResultCode = HttpDownloader.downloadFile(downPath, saveZipPath, fileName)
                OnlineDialUtil.LogI("WatchFaceCustomizeActivity watchFace 下载结果状态" + " =" + downResultCode)
                // A result of -1 becomes an error, so the success block below does not run and the
                // error consumer only logs.
                if (downResultCode == -1) throw Exception("WatchFaceCustomizeActivity watchFace Download error, please check the network for retry")
                downResultCode
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ code: Int ->
                LogUtils.d("WatchFaceCustomizeActivity watchFace 下载完成，开始解压 $code")
                // Unzipping, saving to the table and the preview all run on the main thread,
                // because observeOn comes before subscribe.
                ZipUtils.UnZipFolder(saveZipPath + fileName, saveZipPath + filePathName)
                val jp: DialZipPreInfo = DialZipPreInfo()
                jp.id = watchList[position].id
                jp.type = watchList[position].type
                jp.dpi = watchList[position].dpi
                jp.file = watchList[position].file
                jp.note = watchList[position].note
                jp.createtime = watchList[position].createtime
                jp.bitmap = PicUtils.getInstance().getDefaultPreviewSDPath(saveZipPath + filePathName)
                jp.folderDial = saveZipPath + filePathName
                jp.pathStatus = 1 //SD卡下载路径的图片标记为1
                dalZipPreInfoList.add(jp)
                //帅选后的自定义表盘数据库类
                UTESQLOperate.getInstance(this).saveCustomDial(jp)
                // The dial just downloaded is the one applied.
                dialType = jp.type
                folderDial = jp.folderDial
                pathStatus = jp.pathStatus
                PicUtils.getInstance().setDialType(dialType)
                PicUtils.getInstance().setFolderDial(folderDial)
                PicUtils.getInstance().setPathStatus(pathStatus)

                //根据类型给图片赋值默认图片并显示（方形或者圆形）
                PicUtils.getInstance().resetDialBackgroundAndColor()
                PicUtils.getInstance().resetCustomViewPosition()
                findViewById<RoundedImageView>(R.id.mergeBitmap).setOval(dialType == "2")
                findViewById<RoundedImageView>(R.id.mergeBitmap).setImageBitmap(Rgb.getInstance().zoomBitmap(PicUtils.getInstance().getDialDefaultPreview(ContextHolder.getContext()), 2f, 2f))
                displayDefaultDialPreView()
            }, { v: Throwable? -> LogUtils.d("WatchFaceCustomizeActivity watchFace 最终") })
    }

    /**
     * Acts only when no local photo is set and the URL is not empty; the file goes to savePath
     * under a random UUID name.
     */
    private fun onDownImage(imgUrl:String) {
        if(StringUtils.isEmpty(watchFaceImgPath)){
            val aokPatch = UUID.randomUUID().toString()
            val fileName = "$aokPatch.png"
            if (StringUtils.isNoEmpty(imgUrl)) {
                val observable = Observable.create<String> { emitter ->
                    val downCode = HttpDownloader.downloadFile(imgUrl, savePath, fileName)
                    OnlineDialUtil.LogI("下载结果状态" + " =" + downCode.toString())
                    // A path is emitted only when the download did not return -1 and the file
                    // exists; otherwise the stream emits nothing and the preview is unchanged.
                    if (downCode != -1 && File(savePath + fileName).exists()) emitter.onNext(savePath + fileName)
                }
                val observer: Observer<String> = object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        //订阅后的处理方法
                    }

                    override fun onNext(value: String) {
                        //接收后的处理方法
                        LogUtils.d("WatchFaceCustomizeActivity watchFace onNext imgPath = $value")
                        // Stores the downloaded path for this device and redraws the preview with
                        // it as background.
                        watchFaceImgPath = value
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "check_watch_face_img_path" + macAddress, watchFaceImgPath)
                        displayDefaultDialPreView()
                    }

                    override fun onError(e: Throwable) {
                        //异常的处理方法
                    }

                    override fun onComplete() {
                        //完成的处理方法
                    }
                }
                observable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
        }
    }

    /**
     * Shared last step after a dial is chosen or a photo arrives: it renders with the stored photo
     * when one decodes, and with the font color alone otherwise.
     */
    private fun displayDefaultDialPreView() {
        findViewById<RoundedImageView>(R.id.mergeBitmap).setOval(dialType == "2")
        isFontColorChange = true

        if(StringUtils.isNoEmpty(watchFaceImgPath)) {
            val option: BitmapFactory.Options = BitmapFactory.Options()
            // RGB_565 uses two bytes per pixel, so a 480x480 photo takes about 460 KB instead of
            // about 920 KB in ARGB_8888.
            option.inPreferredConfig = Bitmap.Config.RGB_565
            val bitmap = BitmapFactory.decodeFile(watchFaceImgPath, option)
            if (bitmap == null) {
                changeColorToByte(currentFontColor)
                return
            }
            // changeBgToByte replaces this with its rounded copy when dialType is "2".
            mDialBackgroundBitmap = bitmap
            changeBgToByte(bitmap)
        }else{
            changeColorToByte(currentFontColor)
        }
    }

    private fun prepareSyncWatch(){
        LogUtils.d("WatchFaceCustomizeActivity watchFace prepareSyncWatch")
        // The listener is registered before the prepare call, so startTransferDial and the
        // progress callbacks reach this activity.
        WriteCommandToBLE.getInstance(this).setWatchSyncProgressListener(this)
        deviceSettingUtils.prepareSendOnlineDialData()
    }

    override fun readDialConfigurationSuccess() {
        LogUtils.d("WatchFaceCustomizeActivity watchFace readDialConfigurationSuccess")
        // Runs loadData on the UI thread, because it touches views and the device callback may
        // arrive on another thread.
        runOnUiThread {
            loadData()
        }
    }

    /**
     * Runs PicUtils.syncCustomDialData on a new thread; its Boolean result is only logged, and the
     * outcome shows through the progress, success and fail callbacks.
     */
    private fun syncDialData(){
        LogUtils.d("WatchFaceCustomizeActivity watchFace syncDialData")
        val observable = Observable.create<Boolean> { emitter ->
            val startTime = System.currentTimeMillis()
            val result = PicUtils.getInstance().syncCustomDialData(this)
            val endTime = System.currentTimeMillis()
            LogUtils.d("WatchFaceCustomizeActivity watchFace syncDialData 耗时" + (endTime - startTime) + " 豪秒")
            emitter.onNext(result)
        }
        val observer = object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
                //订阅后的处理方法
            }

            override fun onNext(value: Boolean) {
                //接收后的处理方法
                LogUtils.d("WatchFaceCustomizeActivity watchFace syncDialData onNext result = $value")
            }

            override fun onError(e: Throwable) {
                //异常的处理方法
            }

            override fun onComplete() {
                //完成的处理方法
            }
        }
        observable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Shows the dialog before syncing, so progressBar is assigned before the first
     * WatchSyncProgress call uses it.
     */
    override fun startTransferDial() {
        LogUtils.d("WatchFaceCustomizeActivity watchFace startTransferDial")
        runOnUiThread {
            showProgressDialog()
            isTransfer = true
            syncDialData()
        }
    }

    override fun syncDialSuccess() {
        LogUtils.d("WatchFaceCustomizeActivity watchFace syncDialSuccess")
        isTransfer = false
    }

    override fun syncDialFail() {
        LogUtils.d("WatchFaceCustomizeActivity watchFace syncDialFail")
        isTransfer = false
    }

    /**
     * progressBar is assigned only in showProgressDialog, so this callback relies on
     * startTransferDial having run. At 100, the color index and any photo path are stored for this
     * device, and a photo starts the upload chain.
     */
    override fun WatchSyncProgress(progress: Int) {
        LogUtils.d("WatchFaceCustomizeActivity watchFace WatchSyncProgress progress = $progress")
        runOnUiThread {
            progressBar.progress = progress
            if(progress == 100){
                isTransfer = false
                progressDialog?.dismiss()
                SharedPreferencesUtils.setParam(ContextHolder.getContext(), "check_watch_face_color_index" + macAddress, fontColorPosition.toString())
                if(StringUtils.isNoEmpty(watchFaceImgPath)) {
                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "check_watch_face_img_path" + macAddress, watchFaceImgPath)
                    getFileSign(File(watchFaceImgPath))
                }
            }
        }
    }
}
