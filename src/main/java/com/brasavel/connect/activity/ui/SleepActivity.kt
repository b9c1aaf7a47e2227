/*
 * Presents sleep data as three fragment pages (day, week and month) in a ViewPager2, which the
 * user changes by swiping or by tapping one of three TabView tabs. initView creates the pages and
 * attaches a callback that mirrors the selected page onto the tabs. onClick does the reverse: it
 * checks the tapped tab and moves the pager. Page positions and tabs are paired as 0 day, 1 week
 * and 2 month in every branch.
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
import com.brasavel.connect.activity.ui.fragment.SleepDayFragment
import com.brasavel.connect.activity.ui.fragment.SleepMonthFragment
import com.brasavel.connect.activity.ui.fragment.SleepWeekFragment
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.widget.TabView
import com.valrono.commonlib.base.BasePresenter

class SleepActivity: BaseActivity() {



    /**
     * Each view id used below (title_tv, viewpager, tab_day, tab_week, tab_month) must exist in
     * this layout.
     */
    override fun getLayoutId() = R.layout.act_sleep

    override fun getPresenter(): BasePresenter? = null

    /**
     * Only set inside initView; it is lateinit, so earlier access throws.
     */
    private lateinit var myFragmentAdapter: MyFragmentStateAdapter

    /**
     * Page fragments in pager order; the list index equals the pager position.
     */
    private var list: MutableList<Fragment> = mutableListOf()

    override fun initData() {

    }

    override fun initParmas(params: Bundle?) {

    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.cardTitle_sleep)
        // The order of these three adds defines the positions 0, 1 and 2 that both when blocks
        // expect.
        list.add(SleepDayFragment.getInstance())
        list.add(SleepWeekFragment.getInstance())
        list.add(SleepMonthFragment.getInstance())
        myFragmentAdapter = MyFragmentStateAdapter(this, list)
        val vp = findViewById<ViewPager2>(R.id.viewpager)
        vp.adapter = myFragmentAdapter
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the tabs in step with swipes; for example, selecting position 2 leaves only
            // tab_month checked. Positions with no branch change nothing.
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
        });
    }

    override fun onResume() {
        super.onResume()
    }

    @OnClick(R.id.tab_day, R.id.tab_week, R.id.tab_month, R.id.back)
    fun onClick(view: View) {
        // Dispatches on the tapped view's id.
        when (view.id) {
            R.id.tab_day -> {
                findViewById<TabView>(R.id.tab_day).setCheck(true)
                findViewById<TabView>(R.id.tab_week).setCheck(false)
                findViewById<TabView>(R.id.tab_month).setCheck(false)
                // When the page differs, this assignment fires onPageSelected, which sets the same
                // three check states again.
                findViewById<ViewPager2>(R.id.viewpager).currentItem = 0
            }
            R.id.tab_week -> {
                findViewById<TabView>(R.id.tab_day).setCheck(false)
                findViewById<TabView>(R.id.tab_week).setCheck(true)
                findViewById<TabView>(R.id.tab_month).setCheck(false)
                findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
            }
            R.id.tab_month -> {
                findViewById<TabView>(R.id.tab_day).setCheck(false)
                findViewById<TabView>(R.id.tab_week).setCheck(false)
                findViewById<TabView>(R.id.tab_month).setCheck(true)
                findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
            }
            R.id.back_ry -> {
                finish()
            }
        }
    }

}
