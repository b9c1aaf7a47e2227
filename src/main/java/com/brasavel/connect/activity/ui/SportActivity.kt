/*
 * Shows a paged list of workout records for the last connected watch, taking records from the
 * server through the presenter and falling back to rows read from the local database. initView
 * reads the saved mac address and device id, wires pull-to-refresh and load-more, and requests
 * page one. The presenter answers through the success or failure callback, and each fills the list
 * through one of the two setData overloads. The flag isServiceData records which source fills the
 * list, and it steers paging, failure handling and whether a click passes a detail id. getDateSort
 * orders rows newest first and puts a header row (type 1) before each date's rows;
 * SpacesItemDecoration spaces rows by that type.
 */
package com.brasavel.connect.activity.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brasavel.connect.R
import com.brasavel.connect.activity.adapter.SportAdapter
import com.brasavel.connect.activity.contract.SportModelContract
import com.brasavel.connect.activity.entity.GetSportModelListData
import com.brasavel.connect.activity.entity.GetSportModelRecord
import com.brasavel.connect.activity.entity.SportInfo
import com.brasavel.connect.activity.presenter.SportModelPresenter
import com.brasavel.connect.activity.request.GetSportModelListRequest
import com.brasavel.connect.activity.util.DataProcessUtils
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_sport.*
import kotlin.comparisons.compareValues

class SportActivity : BaseActivity(), SportModelContract.View,
    OnRefreshListener, OnLoadMoreListener{
    private var dateBaseUtils = DataBaseUtils.getInstance()
    private var macAddress = ""                     // 手表蓝牙的Mac地址
    private var deviceId = ""                       // 设备的id
    private var recordsData = mutableListOf<GetSportModelRecord>()  //接口返回的运动列表
    private var dataBaseData = mutableListOf<SportInfo>()           //数据库返回的运动列表
    private var size = 15                                           // 分页请求的pageSize
    private var currentPage = 1                                     // 分页请求的页码
    private var sportType = ""                                      // 运动类型
    private lateinit var sportAdapter: SportAdapter                 //adapter
    /**
     * Start row passed to the database query: set to 0 whenever page one is handled, and raised by
     * 10 in the failure branch that pages through database rows.
     */
    private var offset = 0                                          //数据库请求
    /**
     * Set true when a server page one returns records and false when database rows fill page one;
     * onLoadMore, the failure callback and item clicks all branch on it.
     */
    private var isServiceData = false                               //是否接口返回的最新数据

    /**
     * 初始化presenter
     */
    override fun getPresenter(): SportModelPresenter {
        val presenter = SportModelPresenter(this)
        presenter.attach(this)
        return presenter
    }

    /**
     * Forwards to the BaseActivity overload, which takes the same two values in the opposite
     * order.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_sport
    }

    override fun initView() {
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId

        smart_refresh_lt.setOnRefreshListener(this)
        smart_refresh_lt.setOnLoadMoreListener(this)

        //list
        sport_rv.layoutManager = LinearLayoutManager(this)
        // The decoration gets this same adapter, so it reads exactly the rows being shown, header
        // rows included.
        sportAdapter = SportAdapter(this, mutableListOf())
        sport_rv.addItemDecoration(SpacesItemDecoration(sportAdapter, this))
        sport_rv.adapter = sportAdapter
        sportAdapter.setOnItemClickListener { _, _, position ->
            val data = sportAdapter.data[position]
            val intent = Intent(this, SportDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString(
                "title",
                DataProcessUtils.getSportTypeName(this, data.sportType)
            )
            bundle.putString("mac_address", macAddress)
            bundle.putString("date", data.date)
            bundle.putString("sport_time", data.startTime)
            // Only rows built from server records have an id set, so a detail id is passed only
            // while the list shows server data.
            if (isServiceData){
                bundle.putString("sport_detail_id",data.id)
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }

        getSportList()

    }

    /**
     * 获取列表数据
     */
    private fun getSportList(){
        val request = GetSportModelListRequest()
        request.size = size
        request.current = currentPage
        request.sportType = sportType
        getPresenter().getSportModelList(deviceId,request)
    }

    override fun initData() {
    }

    override fun initParmas(bundle: Bundle?) {

    }

    /**
     * Restarts at page one; the refresh indicator is closed after 1000 ms whatever the request
     * returns.
     */
    override fun onRefresh(refreshLayout : RefreshLayout) {
        currentPage = 1
        smart_refresh_lt.finishRefresh(1000)
        getSportList()
    }

    /**
     * While the list shows database rows the page is forced back to 1, so the request retries the
     * server's first page (2 becomes 1) and a success replaces the list instead of appending to
     * it.
     */
    override fun onLoadMore(refreshLayout : RefreshLayout) {
        currentPage ++
        if (!isServiceData){
            currentPage = 1
            smart_refresh_lt.finishLoadMore(1000)
        }
        getSportList()
    }

    /**
     * After a page-one success the database rows are reloaded from offset 0 into dataBaseData, but
     * only the failure path displays them.
     */
    override fun getSportModelListSuccessful(response: GetSportModelListData?) {
        setData(response)
        if (currentPage == 1){
            offset = 0
            getDataBaseData(offset,size)
        }
    }

    /**
     * The database read must come before setData(), because setData() reads dataBaseData. On a
     * later page of server data the page number is stepped back so the next load-more asks for the
     * same page again, and load-more is closed as failed.
     */
    override fun getSportModelListFailure(msg: String) {
        if (currentPage == 1){
            offset = 0
            getDataBaseData(offset,size)
            setData()
        }else{
            if (!isServiceData){
                offset += 10
                getDataBaseData(offset,size)
                setData()
            }else{
                currentPage --
                smart_refresh_lt.finishLoadMore(false)
            }
        }
    }

    /**
     * A null response changes nothing. Page one replaces recordsData; later pages append to it,
     * and the whole list is rebuilt and re-sorted from all records so the date headers are
     * recomputed. An empty page one shows the empty text but leaves isServiceData and the adapter
     * rows unchanged.
     */
    private fun setData(response: GetSportModelListData?){
        response?.let {
            val sportModelList = response.records
            if (currentPage == 1){
                recordsData.clear()
                if (ListUtil.isNoEmpty(sportModelList)){
                    recordsData.addAll(sportModelList)
                    isServiceData = true
                    sport_rv.visibility = View.VISIBLE
                    empty_data_tv.visibility = View.GONE
                    val data = sportModelRecordToSportInfo(recordsData)
                    if (ListUtil.isNoEmpty(data)){
                        sportAdapter.setList(getDateSort(data))
                    }
                }else{
                    sport_rv.visibility = View.GONE
                    empty_data_tv.visibility = View.VISIBLE
                }
            }else{
                smart_refresh_lt.finishLoadMore()
                if (ListUtil.isNoEmpty(sportModelList)){
                    recordsData.addAll(sportModelList)
                    val data = sportModelRecordToSportInfo(recordsData)
                    if (ListUtil.isNoEmpty(data)){
                        sportAdapter.setList(getDateSort(data))
                    }
                }else{
                    ToastUtil.showShortToast(R.string.refresh_nomore)
                }
            }
        }
    }

    /**
     * 服务器返回，将数据封装给SportInfo
     */
    private fun sportModelRecordToSportInfo(sportModelList:MutableList<GetSportModelRecord>):MutableList<SportInfo>{
        val data = mutableListOf<SportInfo>()
        sportModelList.forEach {
            val sportInfo = SportInfo()
            sportInfo.id = it.id
            sportInfo.date = it.date
            sportInfo.startTime = it.startTime
            sportInfo.startTimeLong =
                DateUtils.convertTimeToLong(it.startTime,DateUtils.formaterYMDHMS)
            var distance  = it.totalDistance/1000
            sportInfo.distance = distance
            sportInfo.sportTime = it.totalTime
            sportInfo.sportType = it.sportType
            sportInfo.calorie = it.totalCalorie/1000
            data.add(sportInfo)
        }
        return data
    }

    /**
     * 从数据库获取数据
     */
    private fun getDataBaseData(page:Int,size:Int){
        val sportData = dateBaseUtils.getSportModelData(macAddress,page,size.toLong())
        if (currentPage == 1){
            dataBaseData.clear()
        }
        val dateList = mutableListOf<String>()
        if (ListUtil.isNoEmpty(sportData)){
            sportData!!.forEach {
                val sportInfo = SportInfo()
                sportInfo.date = it.date
                dateList.add(it.date)
                sportInfo.startTime = it.startTime
                sportInfo.startTimeLong = DateUtils.convertTimeToLong(it.startTime,DateUtils.formaterYMDHMS)
                sportInfo.distance = it.distance
                sportInfo.calorie = it.calories
                sportInfo.sportTime = it.sportTime
                sportInfo.sportType = DataProcessUtils.getSportaMode(it.sportModel)
                dataBaseData.add(sportInfo)
            }
        }
    }

    /**
     * On page one, database rows replace the list and isServiceData is cleared; if there are none,
     * the adapter rows are emptied in place but the view visibility stays as it was. On later
     * pages the sorted rows, with their own headers, are appended.
     */
    private fun setData(){
        if (currentPage == 1){
            if (ListUtil.isNoEmpty(dataBaseData)){
                isServiceData = false
                sport_rv.visibility = View.VISIBLE
                empty_data_tv.visibility = View.GONE
                sportAdapter.setList(getDateSort(dataBaseData))
            }else{
                sportAdapter.data.clear()
                sportAdapter.notifyDataSetChanged()
            }
        } else {
            if (ListUtil.isNoEmpty(dataBaseData)){
                sportAdapter.addData(getDateSort(dataBaseData))
                sportAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 处理日期
     * 根据时间顺序处理数据从高到低（时间越往后）
     */
    private fun getDateSort(sportList:MutableList<SportInfo>) : MutableList<SportInfo>{
        val data = mutableListOf<SportInfo>()
        if (ListUtil.isNoEmpty(sportList)){
            val dateList = mutableListOf<String>()
            sportList.forEach {
                dateList.add(it.date)
            }
            val removeRepeatDateList = removeRepeat(dateList)
            if (sportList.size > 1){  //数据源从低到高（时间从早到晚）
                sportList.sortWith(Comparator { sport, sports ->
                    compareValues(sport.startTimeLong, sports.startTimeLong)
                })
            }
            for (i in sportList.size -1 downTo 0){
                data.add(sportList[i])
            }
            for (j in 0 until removeRepeatDateList.size){
                for (i in 0 until data.size){
                    if (removeRepeatDateList[j] == data[i].date){
                        val sportInfo = SportInfo()
                        sportInfo.date = removeRepeatDateList[j]
                        sportInfo.type = 1
                        data.add(i,sportInfo)
                        break
                    }
                }
            }
        }
        return data
    }

    /**
     * 去除List中的重复数据
     */
    private fun removeRepeat(dateList:MutableList<String>):MutableList<String>{
        val list = mutableListOf<String>()
        for (i in 0 until dateList.size) {
            if (!list.contains(dateList[i])) {
                list.add(dateList[i])
            }
        }
        return list
    }

    /**
     * The screen is finished only when the clicked view's id is back_ry.
     */
    @OnClick(R.id.title_back_iv)
    fun onClick(view: View){
        if (view.id == R.id.back_ry){
            finish()
        }
    }

    /**
     * A header at adapter position 0 gets no top gap, other headers get 19dp and records get 10dp.
     * Every row has 18dp on each side, and only the last row gets a 95dp bottom gap. Rows are
     * looked up in the adapter by the view's adapter position.
     */
    class SpacesItemDecoration(sportAdapter: SportAdapter, context: Context) : RecyclerView.ItemDecoration() {
        val sportAdapter = sportAdapter
        val context = context
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (sportAdapter.data[parent.getChildAdapterPosition(view)].type == 1 && parent.getChildAdapterPosition(view) == 0){
                outRect.top = 0
            } else if (sportAdapter.data[parent.getChildAdapterPosition(view)].type == 1){
                outRect.top = DensityUtils.dip2px(context, 19F)
            } else {
                outRect.top = DensityUtils.dip2px(context,10F)
            }
            outRect.left = DensityUtils.dip2px(context,18F)
            outRect.right = DensityUtils.dip2px(context,18F)
            if (parent.getChildAdapterPosition(view) == (sportAdapter.data.size - 1)){
                outRect.bottom = DensityUtils.dip2px(context,95F)
            }else{
                outRect.bottom = 0
            }
        }
    }


}
