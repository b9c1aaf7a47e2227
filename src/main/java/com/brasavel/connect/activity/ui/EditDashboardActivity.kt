/*
 * Shows the member's dashboard cards in two lists, the shown cards and the hidden ones, and saves
 * the new arrangement. initView builds both empty lists and wires their listeners, then asks the
 * presenter for the data. getDashBoardSuccessful fills both lists with card 1 moved to the top.
 * Drag reorders the shown list, and a tap moves a card to the other list. The two adapters' data
 * lists are the only state; each list's container hides when its list is empty. Save sends every
 * card with a running sort number, and success posts the shown list as an event before closing.
 */
package com.brasavel.connect.activity.ui

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.adapter.AddDashboardAdapter
import com.brasavel.connect.activity.adapter.EditDashboardAdapter
import com.brasavel.connect.activity.contract.EditDashboardContract
import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.entity.DashBoardModule
import com.brasavel.connect.activity.entity.EditDashBoardModules
import com.brasavel.connect.activity.event.DashBoardPositionEvent
import com.brasavel.connect.activity.presenter.EditDashboardPresenter
import com.brasavel.connect.activity.request.EditDashBoardRequest
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.MoveTouchCallback
import com.brasavel.connect.util.LoginUtils
import com.werb.eventbus.EventBus
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.ToastUtil

import java.util.ArrayList

class EditDashboardActivity : BaseActivity(), EditDashboardContract.View {

    /**
     * Shown cards. Their order, changed by dragging, is the order saved and posted in the event.
     */
    private lateinit var editDashboardAdapter: EditDashboardAdapter
    /**
     * Hidden cards. On save they are numbered after all shown cards.
     */
    private lateinit var addDashboardAdapter: AddDashboardAdapter

    /**
     * Each call builds and attaches a new presenter; the screen calls it both to load the cards
     * and to save them.
     */
    override fun getPresenter(): EditDashboardPresenter {
        val presenter = EditDashboardPresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.act_edit_dashboard
    }

    override fun initParmas(bundle: Bundle?) {}

    /**
     * Both adapters must exist before the request at the end, because the success callback adds to
     * their data.
     */
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.dashboard_edit)
        findViewById<AppCompatTextView>(R.id.right_btn).text = getResourcesString(R.string.commond_save)
        findViewById<AppCompatTextView>(R.id.right_btn).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.dashboard_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.dashboard_rv).isNestedScrollingEnabled = false
        val moduleList = ArrayList<DashBoardModule>()
        editDashboardAdapter = EditDashboardAdapter(moduleList)
        // Dragging rows through this callback is what reorders the shown list before a save.
        val moveTouchCallback = MoveTouchCallback(editDashboardAdapter)
        val itemTouchHelper = ItemTouchHelper(moveTouchCallback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.dashboard_rv))
        findViewById<RecyclerView>(R.id.dashboard_rv).adapter = editDashboardAdapter
        val offModuleList = ArrayList<DashBoardModule>()
        addDashboardAdapter = AddDashboardAdapter(this, offModuleList)
        findViewById<RecyclerView>(R.id.dashboard_add_rv).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.dashboard_add_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.dashboard_add_rv).adapter = addDashboardAdapter
        editDashboardAdapter.setEditDashboardAdapterListener(object : EditDashboardAdapter.EditDashboardAdapterListener {
            override fun moveDashboard(fromPosition: Int, toPosition: Int) {
            }

            // Moves a tapped shown card to the hidden list. For example, hidden [3,5] becomes
            // [1,3,5] when card 1 is removed, but [3,5,4] when card 4 is removed.
            override fun removeDashboard(dashboard: DashBoardModule, position: Int) {
                // the card with id 1 always goes to the top of the list
                if (dashboard.cardId == 1) {
                    addDashboardAdapter.addData(0, dashboard)
                } else {
                    addDashboardAdapter.addData(dashboard)
                }
                addDashboardAdapter.notifyDataSetChanged()
                // The card is removed by object, so the position argument plays no part.
                editDashboardAdapter.data.remove(dashboard)
                editDashboardAdapter.notifyDataSetChanged()
                // The containers are refreshed on every move, so the last card leaving a list
                // hides that list's container.
                findViewById<CardView>(R.id.dashboard_rv_lt).visibility = if (ListUtil.isNoEmpty(editDashboardAdapter.data))
                    View.VISIBLE
                else
                    View.GONE
                findViewById<CardView>(R.id.dashboard_add_rv_lt).visibility = if (ListUtil.isNoEmpty(addDashboardAdapter.data))
                    View.VISIBLE
                else
                    View.GONE
            }
        })

        addDashboardAdapter.setAddDashboardAdapterListener(object : AddDashboardAdapter.AddDashboardAdapterListener {
            // The reverse of removeDashboard: a hidden card joins the shown list, with card 1
            // placed first and any other card at the end.
            override fun addDashboard(dashboard: DashBoardModule, position: Int) {
                // the card with id 1 always goes to the top of the list
                if (dashboard.cardId == 1) {
                    editDashboardAdapter.addData(0, dashboard)
                } else {
                    editDashboardAdapter.addData(dashboard)
                }
                editDashboardAdapter.notifyDataSetChanged()
                addDashboardAdapter.data.remove(dashboard)
                addDashboardAdapter.notifyDataSetChanged()
                findViewById<CardView>(R.id.dashboard_rv_lt).visibility = if (ListUtil.isNoEmpty(editDashboardAdapter.data))
                    View.VISIBLE
                else
                    View.GONE
                findViewById<CardView>(R.id.dashboard_add_rv_lt).visibility = if (ListUtil.isNoEmpty(addDashboardAdapter.data))
                    View.VISIBLE
                else
                    View.GONE
            }
        })

        getPresenter().getDashBoard(LoginUtils.getInstance().memberId)
    }

    /**
     * Builds the save request from both lists: shown cards first, then hidden, numbered from 1.
     * Example: shown [A,B] and hidden [C] give A=1, B=2, C=3. Each card keeps its own status, so
     * only the list order sets the sort.
     */
    private fun editDashBoard() {
        val editDashBoardRequest = EditDashBoardRequest()
        val editDashBoardModuleList = ArrayList<EditDashBoardModules>()
        val memberId = LoginUtils.getInstance().memberId
        editDashBoardRequest.memberId = memberId
        val dashBoardList = ArrayList<DashBoardModule>()
        dashBoardList.addAll(editDashboardAdapter.data)
        dashBoardList.addAll(addDashboardAdapter.data)
        var i = 0
        val len = dashBoardList.size
        if (len > 0) {
            for (k in 0..len - 1) {
                // i is incremented before it is used, so sort numbers start at 1, not 0.
                i++
                val dashBoard = dashBoardList[k]
                val editDashBoardModule = EditDashBoardModules()
                editDashBoardModule.id = dashBoard.id
                editDashBoardModule.sort = i
                editDashBoardModule.status = dashBoard.status
                editDashBoardModuleList.add(editDashBoardModule)
            }
        }
        // With both lists empty, the loop is skipped and the request carries an empty card list.
        editDashBoardRequest.cards = editDashBoardModuleList
        getPresenter().editDashBoard(memberId, editDashBoardRequest)
    }

    override fun initData() {
    }

    @OnClick(R.id.tvTopBack, R.id.right_btn)
    fun onClick(view: View) {
        // Routes the save button and the back control.
        when (view.id) {
            R.id.right_btn -> editDashBoard()
            R.id.back_ry -> finish()
        }
    }

    /**
     * Moves the first card with id 1 to the front of each list before filling the adapters.
     * Example: onCards [4,1,7] becomes [1,4,7]. A null result leaves both lists and containers as
     * they are.
     */
    override fun getDashBoardSuccessful(data: DashBoardData?) {
        if (data != null) {
            if (ListUtil.isNoEmpty(data.onCards)) {
                var oneCard: DashBoardModule? = null
                for (dashBoardModule in data.onCards) {
                    if (dashBoardModule.cardId == 1) {
                        oneCard = dashBoardModule
                        // The break comes right after the removal, so the list that was just
                        // changed is not iterated further.
                        data.onCards.remove(dashBoardModule)
                        break
                    }
                }
                if (oneCard != null) {
                    data.onCards.add(0, oneCard)
                }
                editDashboardAdapter.addData(data.onCards)
            }
            if (ListUtil.isNoEmpty(data.offCards)) {
                var oneCard: DashBoardModule? = null
                for (dashBoardModule in data.offCards) {
                    if (dashBoardModule.cardId == 1) {
                        oneCard = dashBoardModule
                        data.offCards.remove(dashBoardModule)
                        break
                    }
                }
                if (oneCard != null) {
                    data.offCards.add(0, oneCard)
                }
                addDashboardAdapter.addData(data.offCards)
            }
            // Shows or hides each container according to whether its list got any cards.
            findViewById<CardView>(R.id.dashboard_rv_lt).visibility = if (ListUtil.isNoEmpty(editDashboardAdapter.data))
                View.VISIBLE
            else
                View.GONE
            findViewById<CardView>(R.id.dashboard_add_rv_lt).visibility = if (ListUtil.isNoEmpty(addDashboardAdapter.data))
                View.VISIBLE
            else
                View.GONE
        }
    }

    /**
     * If the cards cannot be loaded, the screen closes.
     */
    override fun getDashBoardFailure(msg: String) {
        finish()
    }

    /**
     * After a save, other screens receive the shown cards in their new order through the event
     * bus, and then this screen closes.
     */
    override fun editDashBoardSuccessful(data: Any?) {
        val dashBoardData = DashBoardData()
        dashBoardData.onCards = editDashboardAdapter.data
        dashBoardData.offCards = addDashboardAdapter.data
        val dashBoardPositionEvent = DashBoardPositionEvent()
        dashBoardPositionEvent.dataBoardList = editDashboardAdapter.data
        EventBus.post(dashBoardPositionEvent)
        finish()
    }

    /**
     * On failure the screen stays open with the edits in place, so the user can save again.
     */
    override fun editDashBoardFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * Forwards to the base class, which takes the same two arguments in the other order.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }
}
