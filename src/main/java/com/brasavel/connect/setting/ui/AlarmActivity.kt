/*
 * Shows the alarm slots stored for the last connected device and keeps the local database and the
 * device in step when one changes. initView loads the list once, through setData, on a new thread
 * and fills the adapter on the main thread. Every change follows one path: it is made on the
 * adapter item, updateDeviceAlarm queues the database write, and setAlarmInfo sends the item to
 * the device if it is connected. A change comes either from a row's switch or from an AlarmInfo
 * delivered on the event bus to updateAlarm.
 */
package com.brasavel.connect.setting.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.SetAlarmListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.entity.AlarmInfo
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.adapter.AlarmAdapter
import com.brasavel.connect.util.LoginUtils
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

// 闹钟
class AlarmActivity: BaseActivity(),SetAlarmListener {

    /**
     * Set in initView from the last connected device. It keys every database read and write here,
     * so it is empty until initView runs.
     */
    private var macAddress = ""
    /**
     * Starts empty and is filled by setData. An item's index in its data is the position passed to
     * the database write.
     */
    private lateinit var alarmAdapter: AlarmAdapter
    private lateinit var dataBaseUtils: DataBaseUtils
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    /**
     * Holds the most recently started database write thread. updateDeviceAlarm reads it and then
     * replaces it, so each new write can wait for the one before.
     */
    private var lastAlarmThread: Thread? = null
    /**
     * Holds the database load subscription so that onDestroy can dispose it.
     */
    private var alarmDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.act_alarm_two
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initParmas(params: Bundle?) {

    }

    override fun initData() {
    }

    override fun initView() {

        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.device_alarm)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        dataBaseUtils = DataBaseUtils.getInstance()
        deviceSettingUtils = DeviceSettingUtils(this)
        // Makes this activity receive setAlarmSuccess. onDestroy clears it again.
        deviceSettingUtils.setSetAlarmListener(this)
        var alarmInfos = java.util.ArrayList<AlarmInfo>()
        alarmAdapter = AlarmAdapter(alarmInfos)
        findViewById<RecyclerView>(R.id.alarm_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.alarm_rv).addItemDecoration(SpacesItemDecoration())
        findViewById<RecyclerView>(R.id.alarm_rv).adapter = alarmAdapter
        alarmAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var intent = Intent(this@AlarmActivity, AlarmTwoSettActivity::class.java)
                val mBundle = Bundle()
                // The edit screen gets the item under "alarm_two_info", as does the add button.
                mBundle.putSerializable("alarm_two_info", alarmAdapter.data.get(position))
                intent.putExtras(mBundle)
                startActivity(intent)
            }
        })
        alarmAdapter.setAlarmTwoAdapterListener(object : AlarmAdapter.AlarmAdapterListener{
            override fun onCheckedChanged(item: AlarmInfo, position: Int) {
                // The database write only runs later on its own thread, so the device send below
                // does not wait for it.
                updateDeviceAlarm(position,item)
                LogUtils.d("AlarmActivity 设置闹钟 onCheckedChanged")
                setAlarmInfo(item)
            }
        })
        // Comes last because it reads macAddress and dataBaseUtils and fills alarmAdapter, which
        // are all set above.
        setData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here so that deviceSettingUtils stops calling back into this finished
        // activity.
        deviceSettingUtils.setSetAlarmListener(null)
        alarmDisposable?.dispose()
    }

    // 从数据库中获取数据
    private fun setData() {
        // Emits one list per subscription and never calls onComplete. If getDeviceAlarm throws,
        // the error reaches onError, which ignores it, so the list stays empty.
        var create = Observable.create(ObservableOnSubscribe<List<AlarmInfo>> {
            //创建一个上游 Observable：
            it.onNext(dataBaseUtils.getDeviceAlarm(macAddress))
        })
        val observer = object : Observer<List<AlarmInfo>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                alarmDisposable = d
            }

            override fun onNext(t: List<AlarmInfo>) {
                // Appends the rows. setData runs only from initView, so the adapter ends up
                // holding exactly the stored rows: three rows from the database become adapter
                // positions 0 to 2.
                alarmAdapter.addData(t as Collection<AlarmInfo>)
            }

            override fun onError(e: Throwable) {
            }

        }
        // The query runs on a new thread, and the result comes back on the main thread, where the
        // adapter is updated.
        create.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 修改数据库中闹钟数据
    fun updateDeviceAlarm(position : Int,item: AlarmInfo) {
        // Each call starts its own thread, which first waits for the previous one, so updates are
        // written in the order they were made.
        val previous = lastAlarmThread
        var thread = Thread(Runnable {
            previous?.join()
            // Example: toggling row 0 and then row 1 starts thread A and then thread B. B joins A
            // first, so row 1's write lands after row 0's.
            dataBaseUtils.updateDeviceAlarm(macAddress,position,item)
        })
        lastAlarmThread = thread
        thread.start()
    }

    @OnClick(R.id.add_alarm_btn,R.id.title_left_rl)
    fun onClick(view: View) {
        when (view.id) {
            R.id.add_alarm_btn -> {
                // Adding fills the first slot that is off and switches it on when saved; with
                // every slot on there is none to add.
                val free = alarmAdapter.data.firstOrNull { !it.isCheck } ?: return
                // Example: with slots 0 and 1 on and slot 2 off, the new item gets position 2 and
                // is marked on. The adapter list itself is not changed here.
                val added = AlarmInfo().apply { position = alarmAdapter.data.indexOf(free); isCheck = true }
                startActivity(Intent(this, AlarmTwoSettActivity::class.java).putExtra("alarm_two_info", added))
            }
            // The title's left area closes the screen.
            R.id.title_left_rl -> finish()
        }
    }

    private fun setAlarmInfo(item: AlarmInfo) {
        LogUtils.d("AlarmActivity 设置闹钟 setAlarmInfo AlarmInfo = $item")
        // With no device connected, only the database gets the change, and nothing here sends it
        // again later.
        if (BlueToothCode.isDeviceConnect()) {
            deviceSettingUtils.setAlarmInfo(item)
        }
    }

    /**
     * Receives AlarmInfo objects posted with the tag "default_tag", on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    public fun updateAlarm(alarmInfo: AlarmInfo) {
        // alarmInfo.position must be non-null and inside the adapter data, or this throws. Only
        // the time, the on state and the seven weekday flags are copied; every other field of the
        // listed item stays as it was.
        var item = alarmAdapter.data.get(alarmInfo.position!!)
        item.time = alarmInfo.time
        item.isCheck = alarmInfo.isCheck
        item.isSun = alarmInfo.isSun
        item.isMon = alarmInfo.isMon
        item.isTue = alarmInfo.isTue
        item.isWed = alarmInfo.isWed
        item.isThu = alarmInfo.isThu
        item.isFri = alarmInfo.isFri
        item.isSat = alarmInfo.isSat
        // Redraws just this row and then follows the same database-then-device order as a switch
        // toggle.
        alarmAdapter.notifyItemChanged(alarmInfo.position!!)
        updateDeviceAlarm(alarmInfo.position!!,item)
        LogUtils.d("AlarmActivity 设置闹钟 updateAlarm")
        setAlarmInfo(item)
    }

    /**
     * Only logs the confirmed slot; the list and the database are not touched.
     */
    override fun setAlarmSuccess(positionAlarm: Int) {
        LogUtils.d("AlarmActivity 设置闹钟 setAlarmSuccess positionAlarm = $positionAlarm")
    }

    /**
     * Sets row spacing: 18dp on each side, 17dp above the first row, 9dp above each later row, and
     * 17dp below the last row only. Example: with three rows, the top gaps are 17, 9 and 9 and the
     * bottom gaps are 0, 0 and 17.
     */
    class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = DensityUtils.dip2px(view.context, 18f)
            outRect.right = DensityUtils.dip2px(view.context, 18f)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dip2px(view.context, 17f)
            } else {
                outRect.top = DensityUtils.dip2px(view.context, 9f)
            }
            // The last row is found from the current layout state's item count.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                outRect.bottom = DensityUtils.dip2px(view.context, 17f)
            } else {
                outRect.bottom = 0
            }
        }
    }

}
