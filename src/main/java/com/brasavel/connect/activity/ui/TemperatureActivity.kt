/*
 * Shows body temperature in three swipeable pages (day, week and month), hosted by a ViewPager2
 * and mirrored by three TabView tabs. initView fills the fragment list in page order, so positions
 * 0, 1 and 2 mean day, week and month in both the page callback and the click handler. A swipe
 * reaches the tabs through onPageSelected. A tab click checks the tabs itself and moves the pager
 * with setCurrentItem.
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
import com.brasavel.connect.activity.ui.fragment.TemperatureDayFragment
import com.brasavel.connect.activity.ui.fragment.TemperatureMonthFragment
import com.brasavel.connect.activity.ui.fragment.TemperatureWeekFragment
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.widget.TabView
import com.valrono.commonlib.base.BasePresenter

class TemperatureActivity : BaseActivity() {
    /**
     * The order of insertion is the page order, and the adapter receives this same list, so adding
     * or reordering entries shifts which tab each position checks.
     */
    private var list: MutableList<Fragment> = mutableListOf()
    private lateinit var myFragmentAdapter: MyFragmentStateAdapter;


    /**
     * Returns null, so this activity has no presenter of its own.
     */
    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initView() {

        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.cardTitle_bodyTemp)

        list.add(TemperatureDayFragment.getInstance())
        list.add(TemperatureWeekFragment.getInstance())
        list.add(TemperatureMonthFragment.getInstance())
        myFragmentAdapter = MyFragmentStateAdapter(this, list)
        findViewById<ViewPager2>(R.id.viewpager).adapter = myFragmentAdapter
        // Keeps the tabs in step when the user swipes: each known position checks exactly one tab,
        // and any position outside 0 to 2 leaves the tabs as they are.
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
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

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_temperature
    }

    override fun initParmas(bundle: Bundle?) {
    }

    @OnClick(R.id.back_iv, R.id.tab_day, R.id.tab_week, R.id.tab_month)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_ry -> {
                finish()
            }
            R.id.tab_day -> {
                findViewById<TabView>(R.id.tab_day).setCheck(true)
                findViewById<TabView>(R.id.tab_week).setCheck(false)
                findViewById<TabView>(R.id.tab_month).setCheck(false)
                findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(0)

            }
            R.id.tab_week -> {
                findViewById<TabView>(R.id.tab_day).setCheck(false)
                findViewById<TabView>(R.id.tab_week).setCheck(true)
                findViewById<TabView>(R.id.tab_month).setCheck(false)
                findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(1)
            }
            R.id.tab_month -> {
                findViewById<TabView>(R.id.tab_day).setCheck(false)
                findViewById<TabView>(R.id.tab_week).setCheck(false)
                findViewById<TabView>(R.id.tab_month).setCheck(true)
                findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(2)
            }
        }
    }
}
