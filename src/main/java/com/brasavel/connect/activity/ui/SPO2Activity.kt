/*
 * Presents SpO2 data as three fragment pages (day, week and month) inside a ViewPager2. The user
 * switches pages by swiping or by tapping one of three TabView tabs. initView builds the pages and
 * registers a page-change callback, and onClick handles tab taps. Both paths leave exactly one tab
 * checked, and tabs and pages share the indices 0 day, 1 week and 2 month.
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
import com.brasavel.connect.activity.ui.fragment.SPO2DayFragment
import com.brasavel.connect.activity.ui.fragment.SPO2MonthFragment
import com.brasavel.connect.activity.ui.fragment.SPO2WeekFragment
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.widget.TabView
import com.valrono.commonlib.base.BasePresenter

class SPO2Activity: BaseActivity() {



    /**
     * The layout must provide title_tv, viewpager, tab_day, tab_week and tab_month, because each
     * is looked up by id below.
     */
    override fun getLayoutId() = R.layout.act_spo2

    override fun getPresenter(): BasePresenter? = null

    /**
     * Assigned in initView; being lateinit, any read before that throws.
     */
    private lateinit var myFragmentAdapter: MyFragmentStateAdapter

    /**
     * Holds the page fragments in pager order, so an index here is the position that
     * onPageSelected receives.
     */
    private var list: MutableList<Fragment> = mutableListOf()

    override fun initData() {

    }

    override fun initParmas(params: Bundle?) {

    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.cardTitle_spo2)
        // Insertion order fixes the page positions (day 0, week 1, month 2), which the when
        // branches below and in onClick rely on.
        list.add(SPO2DayFragment.getInstance())
        list.add(SPO2WeekFragment.getInstance())
        list.add(SPO2MonthFragment.getInstance())
        myFragmentAdapter = MyFragmentStateAdapter(this, list)
        val vp = findViewById<ViewPager2>(R.id.viewpager)
        vp.adapter = myFragmentAdapter
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Runs after swipes as well as taps; a swipe from page 0 to page 1, for example,
            // unchecks tab_day and checks tab_week. A position outside 0 to 2 matches no branch
            // and leaves the tabs unchanged.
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
        // The branch is chosen by the id of the tapped view.
        when (view.id) {
            R.id.tab_day -> {
                findViewById<TabView>(R.id.tab_day).setCheck(true)
                findViewById<TabView>(R.id.tab_week).setCheck(false)
                findViewById<TabView>(R.id.tab_month).setCheck(false)
                // Changing currentItem also triggers onPageSelected when the page really changes,
                // which reapplies the same check states, so the tabs and the pager stay in
                // agreement.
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
