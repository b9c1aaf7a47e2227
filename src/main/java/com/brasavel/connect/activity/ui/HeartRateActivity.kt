/*
 * Shows heart rate data on three swipeable pages, day, week and month, held in a ViewPager2. Three
 * TabViews mirror the current page. A swipe updates them through the page-change callback. A tap
 * on a tab checks that tab and moves the pager to its page. No presenter is used; the pages supply
 * their own content.
 */
package com.brasavel.connect.activity.ui

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.adapter.MyFragmentStateAdapter
import com.brasavel.connect.activity.ui.fragment.HeartRateDayFragment
import com.brasavel.connect.activity.ui.fragment.HeartRateMonthFragment
import com.brasavel.connect.activity.ui.fragment.HeartRateWeekFragment
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.widget.TabView
import com.valrono.commonlib.base.BasePresenter

class HeartRateActivity : BaseActivity() {

    /**
     * The order in which fragments are added sets the page indices: 0 is day, 1 is week and 2 is
     * month. Both the tab taps and the page callback rely on this mapping.
     */
    private val list = mutableListOf<Fragment>()

    private lateinit var myFragmentAdapter: MyFragmentStateAdapter

    /**
     * Returns null because this screen needs no presenter.
     */
    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.act_heart_rate
    }

    override fun initParmas(bundle: Bundle?) {

    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.cardTitle_hr)

        list.add(HeartRateDayFragment.getInstance())
        list.add(HeartRateWeekFragment.getInstance())
        list.add(HeartRateMonthFragment.getInstance())
        // The adapter holds this fixed list of three fragments, so the pager has exactly three
        // pages.
        myFragmentAdapter = MyFragmentStateAdapter(this, list)
        findViewById<ViewPager2>(R.id.viewpager).adapter = myFragmentAdapter
        // Keeps exactly one tab checked for the page that is showing. The callback also runs when
        // a tab tap changes currentItem, so it repeats the same check states that were just set.
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        findViewById<TabView>(R.id.tab_day).setCheck(true)
                        findViewById<TabView>(R.id.tab_week).setCheck(false)
                        findViewById<TabView>(R.id.tab_month).setCheck(false)
                    }
                    1 -> {
                        findViewById<TabView>(R.id.tab_day).setCheck(false)
                        findViewById<TabView>(R.id.tab_week).setCheck(true)
                        findViewById<TabView>(R.id.tab_month).setCheck(false)
                    }
                    2 -> {
                        findViewById<TabView>(R.id.tab_day).setCheck(false)
                        findViewById<TabView>(R.id.tab_week).setCheck(false)
                        findViewById<TabView>(R.id.tab_month).setCheck(true)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
    }

    /**
     * Tab taps check the matching tab first and then switch the page.
     */
    @OnClick(R.id.tvTopBack, R.id.tab_day, R.id.tab_week, R.id.tab_month)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tab_day -> {
                findViewById<TabView>(R.id.tab_day).setCheck(true)
                findViewById<TabView>(R.id.tab_week).setCheck(false)
                findViewById<TabView>(R.id.tab_month).setCheck(false)
                // Changing currentItem starts the page-change callback, which sets the same check
                // states again.
                findViewById<ViewPager2>(R.id.viewpager).currentItem = 0
            }
            R.id.tab_week -> {
                findViewById<TabView>(R.id.tab_day).setCheck(false)
                findViewById<TabView>(R.id.tab_week).setCheck(true)
                findViewById<TabView>(R.id.tab_month).setCheck(false)
                // Page 1 is the week fragment, so the tab and the page stay matched.
                findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
            }
            R.id.tab_month -> {
                findViewById<TabView>(R.id.tab_day).setCheck(false)
                findViewById<TabView>(R.id.tab_week).setCheck(false)
                findViewById<TabView>(R.id.tab_month).setCheck(true)
                // Page 2 is the month fragment, the last page in the list.
                findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
            }
            R.id.back_ry -> {
                finish()
            }
        }
    }

}
