/*
 * Shows calorie data as a three-page pager of day, week and month fragments, with three tab views
 * that mirror the current page. initView fills the fragment list, wraps it in the state adapter
 * and registers a page callback, so it must run before any tab click moves the pager. A tab click
 * checks its own tab, unchecks the other two and jumps to the page with the same index. A swipe
 * goes through the callback, which applies the same checks, so tabs and pager stay in step
 * whichever side changes.
 */
package com.brasavel.connect.activity.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.adapter.MyFragmentStateAdapter
import com.brasavel.connect.activity.ui.fragment.CaloriesDayFragment
import com.brasavel.connect.activity.ui.fragment.CaloriesMonthFragment
import com.brasavel.connect.activity.ui.fragment.CaloriesWeekFragment
import com.brasavel.connect.base.BaseActivity
import com.valrono.commonlib.base.BasePresenter

import kotlinx.android.synthetic.main.act_kcal.*

class CaloriesActivity : BaseActivity() {
    // The order in which fragments are added fixes each tab's page index: day is 0, week 1, month
    // 2.
    private val list = mutableListOf<Fragment>()
    private lateinit var myFragmentAdapter: MyFragmentStateAdapter

    // One handler serves the back control and the three tabs; each tab branch must use the index
    // its fragment holds in the list.
    @OnClick(R.id.back_ry, R.id.tab_day, R.id.tab_week, R.id.tab_month)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_ry -> {
                finish()
            }
            R.id.tab_day -> {
                tab_day.setCheck(true);
                tab_week.setCheck(false);
                tab_month.setCheck(false);
                viewpager.setCurrentItem(0)
            }
            R.id.tab_week -> {
                tab_day.setCheck(false);
                tab_week.setCheck(true);
                tab_month.setCheck(false);
                viewpager.setCurrentItem(1)
            }
            R.id.tab_month -> {
                tab_day.setCheck(false)
                tab_week.setCheck(false)
                tab_month.setCheck(true)
                viewpager.setCurrentItem(2)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_kcal
    }

    // Returning null leaves this screen without a presenter.
    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initData() {

    }

    override fun initParmas(bundle: Bundle?) {
    }

    override fun initView() {
        title_tv.setText(resources.getString(R.string.data_clories))
        list.add(CaloriesDayFragment.getInstance())
        list.add(CaloriesWeekFragment.getInstance())
        list.add(CaloriesMonthFragment.getInstance())
        myFragmentAdapter = MyFragmentStateAdapter(this, list)
        viewpager.setAdapter(myFragmentAdapter);
        // Fires on swipes and also after setCurrentItem in onClick, so a tab click has its checks
        // applied twice, with the same result.
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any position outside 0 to 2 changes no tab; with three fragments in the list
                // none occurs.
                when (position) {
                    0 -> {
                        tab_day.setCheck(true);
                        tab_week.setCheck(false);
                        tab_month.setCheck(false);
                    }
                    1 -> {
                        tab_day.setCheck(false);
                        tab_week.setCheck(true);
                        tab_month.setCheck(false);
                    }
                    2 -> {
                        tab_day.setCheck(false)
                        tab_week.setCheck(false)
                        tab_month.setCheck(true)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }
}
