/*
 * Shows the list of product device types that can be added and opens the connect screen for the
 * one tapped. initView sets up the list and its spacing, then asks the presenter for the list. The
 * presenter answers through getProduceDeviceListSuccessful or getProduceDeviceListFailure. A tap
 * goes on only once Bluetooth permission is granted, asking for it first when needed, and then
 * hands the chosen type's fields to ConnectDeviceActivity as string extras.
 */
package com.brasavel.connect.device.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.device.adapter.AddDeviceAdapter
import com.brasavel.connect.device.contract.AddDeviceContract
import com.brasavel.connect.device.entity.ProduceDeviceType
import com.brasavel.connect.device.presenter.AddDevicePresenter
import com.brasavel.connect.util.PermissionUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil

class AddDeviceActivity : BaseActivity(), AddDeviceContract.View {

    lateinit var addDeviceAdapter: AddDeviceAdapter

    /**
     * Each call builds a new AddDevicePresenter and attaches it to this activity before returning
     * it.
     */
    override fun getPresenter(): AddDevicePresenter {
        return AddDevicePresenter(this).apply {
            attach(this@AddDeviceActivity)
        }
    }

    override fun initParmas(bundle: Bundle?) {

    }

    /**
     * The adapter starts empty and must be set before getProduceDeviceList runs, because the
     * result callback writes straight into addDeviceAdapter.
     */
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = getResourcesString(R.string.device_add)
        findViewById<RecyclerView>(R.id.dev_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.dev_rv).addItemDecoration(SpacesItemDecoration())
        addDeviceAdapter = AddDeviceAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.dev_rv).adapter = addDeviceAdapter
        // Both branches put the same five extras. specId and productId are turned into strings, so
        // the receiver must read every value with getString. Only requestSuccess is handled here,
        // so a refused request opens nothing.
        addDeviceAdapter.setOnItemClickListener { adapter, view, position ->
            if (PermissionUtils.checkBluetoothPermission()) {
                val bundle = Bundle().apply {
                    putString("produce_key", (addDeviceAdapter.data[position] as ProduceDeviceType).productKey)
                    putString("specId", (addDeviceAdapter.data[position] as ProduceDeviceType).specId.toString())
                    putString("produce_id", (addDeviceAdapter.data[position] as ProduceDeviceType).productId.toString())
                    putString("device_type_name", (addDeviceAdapter.data[position] as ProduceDeviceType).name)
                    putString("filterKeyword", (addDeviceAdapter.data[position] as ProduceDeviceType).filterKeyword)
                }
                startActivity(Intent(this, ConnectDeviceActivity::class.java).apply { putExtras(bundle) })
            } else {
                PermissionUtils.requestBlueToothPermisson(this, object : RequestPermissionCallback {
                    override fun requestSuccess() {
                        val bundle = Bundle().apply {
                            putString("produce_key", (addDeviceAdapter.data[position] as ProduceDeviceType).productKey)
                            putString("specId", (addDeviceAdapter.data[position] as ProduceDeviceType).specId.toString())
                            putString("produce_id", (addDeviceAdapter.data[position] as ProduceDeviceType).productId.toString())
                            putString("device_type_name", (addDeviceAdapter.data[position] as ProduceDeviceType).name)
                            putString("filterKeyword", (addDeviceAdapter.data[position] as ProduceDeviceType).filterKeyword)
                        }
                        startActivity(Intent(this@AddDeviceActivity, ConnectDeviceActivity::class.java).apply { putExtras(bundle) })
                    }
                })
            }

        }
        getProduceDeviceList()
    }


    private fun getProduceDeviceList() {
        getPresenter()!!.getProduceDeviceList()
    }

    @OnClick(value = [R.id.back_iv])
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> finish()
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_add_device
    }

    override fun initData() {
    }

    /**
     * Clearing first makes each result replace the list rather than add to it. addData refreshes
     * the view only when there are items, so a null or empty result needs the explicit
     * notifyDataSetChanged to show the now empty list.
     */
    override fun getProduceDeviceListSuccessful(list: MutableList<ProduceDeviceType>?) {
        addDeviceAdapter.data.clear()
        if (ListUtil.isNoEmpty(list)) {
            addDeviceAdapter.addData(list!!)
        } else {
            addDeviceAdapter.notifyDataSetChanged()
        }
    }

    override fun getProduceDeviceListFailure(msg: String) {

    }

    /**
     * Passes the call on to the base class overload, which takes the same two values in the
     * opposite order.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    /**
     * Sets the gap around each card in dp. The first item gets 19 on top and the rest 12, every
     * item gets 16 on the left and right, and only the last gets 19 at the bottom. For example,
     * with three items the tops are 19, 12 and 12 and the bottoms are 0, 0 and 19. A single item
     * gets 19 on both top and bottom.
     */
    class SpacesItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dip2px(view.context, 19F)
            } else {
                outRect.top = DensityUtils.dip2px(view.context, 12F)
            }
            outRect.left = DensityUtils.dip2px(view.context, 16F)

            outRect.right = DensityUtils.dip2px(view.context, 16F)
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                outRect.bottom = DensityUtils.dip2px(view.context, 19F)
            } else {
                outRect.bottom = 0
            }
        }
    }

}
