/*
 * Shows a paged, two-column grid of watch faces from the server, lets the user pick one, downloads
 * its binary file and streams it to the connected watch while a modal dialog shows progress. When
 * the device is connected, initView asks it for its online dial configuration.
 * readDialConfigurationSuccess then loads the first page through the presenter, and each
 * successful page load asks the presenter which dial is current so that item gets checked. Tapping
 * an item stores its position and file URL and opens the dialog. Its button runs onDownFile, which
 * leads to startTransferDial, then WatchSyncProgress, and at 100 the choice is saved per MAC and
 * uploaded. Device and background callbacks reach the UI through the main-looper handler, which
 * onDestroyView clears so later posts are dropped.
 */
package com.brasavel.connect.device.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brasavel.connect.R
import com.brasavel.connect.activity.event.BlueToothCloseEvent
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.BluetoothConnectStatusCallback
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.callback.WatchDialListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.adapter.WatchFaceMarketAdapter
import com.brasavel.connect.device.contract.WatchFaceMarketContract
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.entity.WatchFaceMarketInfo
import com.brasavel.connect.device.entity.WatchFaceMarketResponse
import com.brasavel.connect.device.presenter.WatchFaceMarketPresenter
import com.brasavel.connect.device.request.GetDialListRequest
import com.brasavel.connect.device.request.UploadWatchMarketRequest
import com.brasavel.connect.device.ui.WatchFaceActivity
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.device.utils.TransferFailUtils
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.GlideUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.NetworkUtils
import com.brasavel.connect.util.PermissionUtils
import com.brasavel.connect.util.WriteLogUtils
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.yc.pedometer.dial.HttpDownloader
import com.yc.pedometer.dial.HttpRequestor
import com.yc.pedometer.dial.OnlineDialUtil
import com.yc.pedometer.dial.PostUtil
import com.yc.pedometer.dial.Rgb
import com.yc.pedometer.dial.UIFile
import com.yc.pedometer.listener.WatchSyncProgressListener
import com.yc.pedometer.utils.BLEVersionUtils
import com.yc.pedometer.utils.SPUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import org.json.JSONObject

/**
 * Acts as the presenter's view and as the listener for connection, dial-transfer, sync-progress
 * and transfer-timeout callbacks; those callbacks do their UI work through handler posts so it
 * runs on the main looper.
 */
class WatchFaceMarketFragment : BaseFragment(), WatchFaceMarketContract.View, OnRefreshListener,
    BluetoothConnectStatusCallback, OnLoadMoreListener, WatchDialListener,
    WatchSyncProgressListener, TransferFailUtils.TransferFailUtilsListener {

    companion object {
        const val FRAGMENT_TAG = "WatchFaceMarketFragment"
        /**
         * The bundle keys written here, including the spelling "produce_key", must match the keys
         * read back in onCreate.
         */
        fun getInstances(deviceId: String, produceKey: String, specId: Int): WatchFaceMarketFragment {
            val fragment = WatchFaceMarketFragment()
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            bundle.putString("produce_key", produceKey)
            bundle.putInt("specId", specId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var deviceId: String = ""
    private var specId = 0
    private var productKey: String = ""
    /**
     * Section size for the alternate listing in getWatchDialCenter and loadData; it is sent with
     * each request and bounds the "no more" check.
     */
    private val dialSecCount: Int = 18
    /**
     * One-based page for the presenter listing: page 1 replaces the adapter data, and higher pages
     * append to it.
     */
    private var page = 1
    private var size = 10
    private lateinit var watchFaceMarketAdapter: WatchFaceMarketAdapter
    internal var progressBar: ProgressBar? = null
    internal var closeBtn: AppCompatImageView? = null
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    private var handler: Handler? = null
    /**
     * Last progress value handled, so repeated reports of the same value are ignored.
     */
    private var mProgress = 0
    /**
     * File that startTransferDial reads; onDownFile must set it before the device asks for the
     * transfer.
     */
    private var mUpdatefile: File? = null
    private var downWatchUrl = ""
    /**
     * Number of alternate-listing sections already requested; dialCount holds the total the server
     * reports.
     */
    private var dialSec = 0
    private var dialCount = 0
    private var progressDialog: Dialog? = null
    private lateinit var transferFailUtils: TransferFailUtils
    private var macAddress: String = ""
    /**
     * Adapter index of the chosen face, restored from preferences keyed by the last connected MAC;
     * -1 means none.
     */
    private var checkPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string casts fail if the fragment was created without the getInstances arguments.
        arguments?.let {
            deviceId = it.getString("device_id") as String
            productKey = it.getString("produce_key") as String
            specId = it.getInt("specId")
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_watch_face_market
    }

    override fun getPresenter(): WatchFaceMarketPresenter {
        return WatchFaceMarketPresenter(requireActivity()).also {
            it.attach(this)
        }
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        BlueToothICallback.getInstance().setBluetoothConnectStatusCallback(FRAGMENT_TAG, this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_lt).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_lt).setOnLoadMoreListener(this)
        // The handler must exist before TransferFailUtils is built, because that helper is given
        // it.
        handler = Handler(requireActivity().mainLooper)
        transferFailUtils = TransferFailUtils(handler!!)
        transferFailUtils.setTransferFailUtilsListener(this)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        // The index is saved as a string by WatchSyncProgress; an empty value keeps checkPosition
        // at -1.
        val checkIndexStr = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "check_watch_face_index$macAddress",
            ""
        ) as String
        if (StringUtils.isNoEmpty(checkIndexStr)) {
            checkPosition = checkIndexStr.toInt()
        }
        deviceSettingUtils = DeviceSettingUtils.getInstance(requireActivity())
        deviceSettingUtils.setWatchDialListener(this)
        requireView().findViewById<RecyclerView>(R.id.market_rv).layoutManager =
            GridLayoutManager(requireActivity(), 2)
        val list = ArrayList<WatchFaceMarketInfo>()
        watchFaceMarketAdapter = WatchFaceMarketAdapter(list)
        watchFaceMarketAdapter.setCheckIndex(checkPosition)
        // Marks only the tapped item as checked, remembers its file URL for onDownFile, and opens
        // the transfer dialog for its preview.
        watchFaceMarketAdapter.setItemClickListener(object : WatchFaceMarketAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                LogUtils.d(FRAGMENT_TAG +" onItemClick")
                checkPosition = position
                for (i in 0 until watchFaceMarketAdapter.data.size) {
                    watchFaceMarketAdapter.data[i].isCheck = (i == position)
                    if (i == position) {
                        downWatchUrl = watchFaceMarketAdapter.data[i].fileUrl
                        showSettDialog(watchFaceMarketAdapter.data[i].imageUrl)
                    }
                }
                watchFaceMarketAdapter.notifyDataSetChanged()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.market_rv).adapter = watchFaceMarketAdapter
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial)
        // The list is fetched only after the device reports its dial configuration, so without a
        // connection nothing loads here; pull-to-refresh still fetches the list.
        if (BlueToothCode.isDeviceConnect()) {
            showLoading(true, 0)
            deviceSettingUtils.readDeviceOnlineDialConfiguration()
        }
    }

    override fun initServiceComplete() {
    }

    private fun getWatchMarketList() {
        val request = GetDialListRequest()
        request.productKey = productKey
        request.size = size
        request.current = page
        getPresenter().getWatchMarketList(request)
    }

    private fun getWatchFaceInfo() {
        // Dial type "1" matches the type sent by uploadWatchFaceInfo and the dialType == 1 check
        // in getWatchFaceInfoSuccessful.
        getPresenter().getWatchFaceInfo(deviceId,"1")
    }

    /**
     * Sends the id of the checked item; if several are checked, the last one wins, and if none is
     * checked, dialId keeps its default.
     */
    private fun uploadWatchFaceInfo() {
        val request = UploadWatchMarketRequest()
        request.deviceId = deviceId
        request.dialType = "1"
        for (i in 0 until watchFaceMarketAdapter.data.size) {
            if (watchFaceMarketAdapter.data[i].isCheck) {
                request.dialId = watchFaceMarketAdapter.data[i].id.toString()
            }
        }
        getPresenter().uploadWatchFaceInfo(deviceId, request)
    }

    /**
     * Unregisters the callbacks and drops the handler; pending handler?.post calls from device or
     * download threads then do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BlueToothICallback.getInstance().removeBluetoothConnectStatusCallback(FRAGMENT_TAG)
        deviceSettingUtils.setWatchDialListener(null)
        if (handler != null) {
            transferFailUtils.removeHandlerCallback()
            handler = null
        }
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Reuses an already downloaded file; otherwise it downloads on a worker thread first. In both
     * cases it then asks the device to prepare, which leads to startTransferDial. An empty URL
     * does nothing.
     */
    internal fun onDownFile() {
        deviceSettingUtils.setWatchDialListener(this)
        val updatePath = FileUtil.getSDPath(requireActivity()) + File.separator
        if (StringUtils.isNoEmpty(downWatchUrl)) {
            val fileSave = updatePath + getFileName(downWatchUrl)
            LogUtils.i("tUiTheme fileUrl:$downWatchUrl")
            LogUtils.i("tUiTheme fileSave:$fileSave")
            val updatefile = File(fileSave)
            mUpdatefile = updatefile
            if (updatefile.exists()) {
                // 开始升级
                deviceSettingUtils.prepareSendOnlineDialData()
            } else {
                val thread = Thread {
                    val rm = HttpDownloader.downloadFile(downWatchUrl, updatePath, getFileName(downWatchUrl))
                    OnlineDialUtil.LogI("下载结果状态 =$rm")
                    // A result of 0 means the download succeeded; any other value shows the close
                    // button again so the user can leave the dialog.
                    if (rm == 0) {
                        deviceSettingUtils.prepareSendOnlineDialData()
                    } else {
                        handler?.post { closeBtn?.visibility = View.VISIBLE }
                    }
                }
                thread.start()
            }
        }
    }

    /**
     * Takes the text after the last slash, so "a/b/face.bin" gives "face.bin"; a path ending in a
     * slash gives an empty name.
     */
    private fun getFileName(fileName: String): String {
        val paths = Regex("/").split(fileName, 0)
        return if (paths.isNotEmpty()) paths[paths.size - 1] else "ui.bin"
    }

    /**
     * Each call builds a new dialog and repoints closeBtn and progressBar at its views, so
     * progress callbacks update the newest dialog.
     */
    private fun showSettDialog(imgUrl: String) {
        val dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.watch_face_market_dialog, null)
        closeBtn = dialogView.findViewById(R.id.close_btn)
        val watchFaceIv = dialogView.findViewById<AppCompatImageView>(R.id.watch_face_img)
        val settBtn = dialogView.findViewById<AppCompatTextView>(R.id.setting_btn)
        progressBar = dialogView.findViewById(R.id.progressBar)
        val progressTv = dialogView.findViewById<AppCompatTextView>(R.id.progress_tv)
        GlideUtils.loadImage(
            requireActivity(),
            imgUrl,
            watchFaceIv,
            R.mipmap.watch_face_sw3_default,
            R.mipmap.watch_face_sw3_default
        )
        val builder = AlertDialog.Builder(requireActivity(), R.style.dialog)
        builder.setView(dialogView)
        progressDialog = builder.create()
        // The dialog cannot be dismissed by back or an outside tap; only the close button,
        // completion, a disconnect or a Bluetooth close event dismisses it.
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setCancelable(false)
        progressDialog?.show()
        // Closing clears the global transfer flag and stops the timeout countdown before
        // dismissing.
        closeBtn?.setOnClickListener {
            WatchFaceActivity.setTransfer(false)
            transferFailUtils.removeHandlerCallback()
            progressDialog?.dismiss()
        }
        settBtn.setOnClickListener {
            // Ignores fast repeat taps; the download needs storage permission, and both branches
            // hide the buttons and show progress the same way.
            if (!ButtonUtils.isFastDoubleClick(it.id)) {
                if (PermissionUtils.checkStoragePermission()) {
                    closeBtn?.visibility = View.GONE
                    settBtn.visibility = View.GONE
                    progressBar?.visibility = View.VISIBLE
                    progressTv.visibility = View.VISIBLE
                    onDownFile()
                } else {
                    PermissionUtils.requestStorePermission(requireActivity(), object : RequestPermissionCallback {
                        override fun requestSuccess() {
                            closeBtn?.visibility = View.GONE
                            settBtn.visibility = View.GONE
                            progressBar?.visibility = View.VISIBLE
                            progressTv.visibility = View.VISIBLE
                            onDownFile()
                        }
                    })
                }
            }
        }
    }

    override fun getWatchMarketListSuccessful(data: WatchFaceMarketResponse?) {
        // On page 1, an empty result leaves the old list in place; on later pages, an empty result
        // shows a "no more" toast. Both paths then re-query the current dial to check its item.
        if (data != null) {
            val records = data.records
            if (page == 1) {
                if (ListUtil.isNoEmpty(records)) {
                    watchFaceMarketAdapter.setList(records!!)
                }
                getWatchFaceInfo()
            } else {
                if (ListUtil.isNoEmpty(records)) {
                    watchFaceMarketAdapter.addData(records!!)
                } else {
                    ToastUtil.showShortToast(R.string.refresh_nomore)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_lt).finishLoadMore()
                getWatchFaceInfo()
            }
        }
    }

    override fun getWatchMarketListFailure(msg: String) {
        // Rolls back the page so the next load-more asks for the same page again; a failure on
        // page 1 changes nothing.
        if (page > 1) {
            page--
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_lt).finishLoadMore(false)
        }
    }

    override fun getWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?) {
        // Only dialType 1 is matched; items with the current dial id are checked without clearing
        // other checks.
        if (data != null && data.dialType == 1) {
            for (i in 0 until watchFaceMarketAdapter.data.size) {
                if (watchFaceMarketAdapter.data[i].id == data.dialId) {
                    watchFaceMarketAdapter.data[i].isCheck = true
                    watchFaceMarketAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun getWatchFaceInfoFailure(msg: String) {
    }

    override fun uploadWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?) {
    }

    override fun uploadWatchFaceInfoFailure(msg: String) {
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to the base class overload, which takes its arguments in the opposite order.
        showLoading(resId, isShow)
    }

    override fun connected() {
    }

    override fun updateUI() {
        closeBtn?.visibility = View.VISIBLE
    }

    override fun disConnect() {
        // Stops an ongoing transfer on disconnect: clears the flag, stops sending and the
        // countdown, and closes the dialog.
        handler?.post {
            WatchFaceActivity.setTransfer(false)
            deviceSettingUtils.stopOnlineDialData()
            transferFailUtils.removeHandlerCallback()
            progressDialog?.dismiss()
        }
    }

    override fun readDialConfigurationSuccess() {
        handler?.post {
            LogUtils.d(FRAGMENT_TAG +" watchFace readDeviceOnlineDialConfiguration")
            getWatchMarketList()
        }
    }

    override fun startTransferDial() {
        handler?.post {
            // Reapplies the chosen index so the grid shows the face being sent.
            watchFaceMarketAdapter.setCheckIndex(checkPosition)
            watchFaceMarketAdapter.notifyDataSetChanged()
        }
        // Reads the file bytes on a new thread, marks the transfer active, and emits them once;
        // mUpdatefile must already be set by onDownFile.
        val observable: Observable<ByteArray> = Observable.create { emitter ->
            val response = Rgb.getInstance().readBinToByte(requireActivity(), mUpdatefile!!.path)
            WatchFaceActivity.setTransfer(true)
            emitter.onNext(response)
        }

        val observer = object : Observer<ByteArray> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(response: ByteArray) {
                // Sending happens on the main thread; an empty byte array is not sent.
                if (response.isNotEmpty()) {
                    deviceSettingUtils.sendOnlineDialData(this@WatchFaceMarketFragment, response)
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

        }
        observable.subscribeOn(Schedulers.newThread()) //createObservable 所在的线程
            .observeOn(AndroidSchedulers.mainThread()) //观察者所在的线程
            .subscribe(observer)
    }

    override fun WatchSyncProgress(progress: Int) {
        LogUtils.i("$FRAGMENT_TAG WatchSyncProgress progress = $progress")
        // Duplicate values are skipped. The value 1 starts the timeout countdown, and 100 finishes
        // the transfer: the dialog closes, the index is saved per MAC, and the choice is uploaded.
        if (mProgress != progress) {
            mProgress = progress
            if (progress == 1){
                transferFailUtils.startCountDown()
            }
            handler?.post {
                progressBar?.progress = mProgress
                transferFailUtils.setProgressBar(mProgress)
                if (progress == 100) {
                    transferFailUtils.removeHandlerCallback()
                    progressDialog?.dismiss()
                    WatchFaceActivity.setTransfer(false)
                    watchFaceMarketAdapter.notifyDataSetChanged()
                    SharedPreferencesUtils.setParam(
                        ContextHolder.getContext(),
                        "check_watch_face_index$macAddress",
                        checkPosition.toString()
                    )
                    uploadWatchFaceInfo()
                }
            }
        }
    }

    override fun syncDialSuccess() {
        LogUtils.d(FRAGMENT_TAG +" watchFace syncDialSuccess")
    }

    override fun syncDialFail() {
        LogUtils.d("$FRAGMENT_TAG watchFace syncDialFail")
        // Only stops the timeout countdown; the dialog stays open.
        transferFailUtils.removeHandlerCallback()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        LogUtils.i("$FRAGMENT_TAG onRefresh")
        // Ends the refresh animation after 1000 ms whatever the request result, then reloads from
        // page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_lt).finishRefresh(1000)
        page = 1
        getWatchMarketList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        LogUtils.i("$FRAGMENT_TAG loadMore")
        page++
        getWatchMarketList()
    }

    private fun getWatchDialCenter() {
        // Stops once the requested sections cover the total; for example, dialSec 2 times 18 is
        // 36, which is at least 30, so nothing is requested. The first call, with dialSec 0,
        // always proceeds.
        LogUtils.d("$FRAGMENT_TAG getWatchDialCenter dialCount = $dialCount , dialSec = $dialSec , dialSec * dialSecCount = ${dialSec * dialSecCount}")
        if (dialSec != 0 && dialSec * dialSecCount >= dialCount) {
            ToastUtil.showShortToast(getResourcesString(R.string.refresh_nomore))
            return
        }
        val deviceName = BLEVersionUtils.getInstance(ContextHolder.getContext()).bleVersionName
        val deviceMac = BLEVersionUtils.getInstance(ContextHolder.getContext()).bleMac
        val dpi = SPUtil.getInstance(ContextHolder.getContext()).resolutionWidthHeight
        val maxCapacity = SPUtil.getInstance(ContextHolder.getContext()).dialMaxDataSize
        val shape = SPUtil.getInstance(ContextHolder.getContext()).dialScreenType
        val compatible = SPUtil.getInstance(ContextHolder.getContext()).dialScreenCompatibleLevel
        // The language code sent is fixed.
        val language = "cn"
        if (NetworkUtils.getInstance(requireActivity()).isNetworkAvailable) {
            loadData(
                dialSec,
                deviceName,
                deviceMac,
                dpi,
                maxCapacity,
                0,
                shape,
                language,
                compatible
            )
            // The section counter advances only when a request was actually sent.
            dialSec++
        }
    }

    private fun loadData(
        n: Int,
        deviceName: String,
        deviceMac: String,
        dpi: String,
        maxCapacity: String,
        rgbMode: Int,
        shape: Int,
        language: String,
        compatible: Int
    ) {
        val httpRequestor = HttpRequestor()
        // Request parameters are built on the calling thread; the POST and parsing run on the io
        // scheduler.
        val watchHashMap = PostUtil.getInstance(requireActivity())
            .getWatchHashMap(n, dialSecCount, deviceName, deviceMac, dpi, maxCapacity, rgbMode, shape, language, compatible)
        try {
            Flowable.just(0).subscribeOn(Schedulers.io())
                .map {
                    val url = "https://www.ute-tech.com.cn/ci-yc/index.php/api/client/getWatchs"
                    val feedback = httpRequestor.doPost(url, watchHashMap)
                    val jsonObject = JSONObject(feedback)
                    val flag = jsonObject.getInt("flag")
                    OnlineDialUtil.LogI("flag: $flag")
                    // In RxJava 2, a null from map ends the stream with an error, so a negative
                    // flag reaches the empty error handler and the list stays unchanged.
                    if (flag < 0) return@map null
                    // The total is stored from the io thread and read later by the success handler
                    // and getWatchDialCenter.
                    dialCount = jsonObject.getInt("count")
                    val array = jsonObject.getJSONArray("list")
                    // Each parsed entry supplies only the preview image and resource file URL;
                    // other market fields keep their defaults.
                    val entities = Gson().fromJson<List<UIFile>>(
                        array.toString(),
                        object : TypeToken<List<UIFile?>?>() {}.type
                    )
                    val dialInfos = ArrayList<WatchFaceMarketInfo>()
                    if (ListUtil.isNoEmpty(entities)) {
                        for (item in entities) {
                            val dialInfo = WatchFaceMarketInfo()
                            dialInfo.imageUrl = item.preview
                            dialInfo.fileUrl = item.resource
                            dialInfos.add(dialInfo)
                        }
                    }
                    if (ListUtil.isNoEmpty(dialInfos)) {
                        if (dialCount <= dialSecCount) {
                            WriteLogUtils.writeWatchText(dialSec, dialCount, dialSecCount, "WatchFaceMarket", dialInfos)
                        } else {
                            WriteLogUtils.writeWatchText(dialSec, dialCount, dialSecCount, "WatchFaceMarket", dialInfos)
                        }
                    }
                    dialInfos
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dialInfos ->
                    handler?.post {
                        showLoading(false, 0)
                        if (ListUtil.isNoEmpty(dialInfos)) {
                            if (dialCount <= dialSecCount) {
                                watchFaceMarketAdapter.setList(dialInfos!!)
                            } else {
                                watchFaceMarketAdapter.addData(dialInfos!!)
                            }
                        }
                    }
                }
                ) {}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a Bluetooth-off event on the main thread with the same teardown as disConnect.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun closeBlueTooth(event: BlueToothCloseEvent) {
        handler?.post {
            WatchFaceActivity.setTransfer(false)
            deviceSettingUtils.stopOnlineDialData()
            transferFailUtils.removeHandlerCallback()
            progressDialog?.dismiss()
        }
    }

}
