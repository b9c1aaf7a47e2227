/*
 * Hosts day, week and month step fragments in a ViewPager2 and keeps three tab views checked to
 * match the current page. A swipe fires the page callback, which checks the tab for that page.
 * Tapping a tab checks it and moves the pager, and when the page changes the callback sets the
 * same states again. There is no presenter, so getPresenter returns null.
 */
package com.brasavel.connect.activity.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.adapter.MyFragmentStateAdapter
import com.brasavel.connect.activity.ui.fragment.StepDayFragment
import com.brasavel.connect.activity.ui.fragment.StepMonthFragment
import com.brasavel.connect.activity.ui.fragment.StepWeekFragment
import com.brasavel.connect.base.BaseActivity
import com.valrono.commonlib.base.BasePresenter
import kotlinx.android.synthetic.main.act_steps.*

class StepsActivity : BaseActivity() {

    private lateinit var myFragmentAdapter: MyFragmentStateAdapter
    // The order fragments are added here gives each page its index (0 day, 1 week, 2 month), which
    // the callback and the click handler both hard-code.
    private var list = mutableListOf<Fragment>()

    /**
     * 初始化presenter
     */
    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.act_steps
    }

    override fun initData() {
    }

    override fun initParmas(bundle: Bundle?) {
    }

    override fun initView() {
        title_tv.text = resources.getString(R.string.data_steps)

        list.add(StepDayFragment.getInstance())
        list.add(StepWeekFragment.getInstance())
        list.add(StepMonthFragment.getInstance())
        myFragmentAdapter = MyFragmentStateAdapter(this,list)
        viewpager.adapter = myFragmentAdapter
        // Keeps the tabs in step with swipes; a position outside 0 to 2 matches no branch and
        // leaves the tabs unchanged.
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when(position){
                    0 ->{
                        tab_day.setCheck(true)
                        tab_week.setCheck(false)
                        tab_month.setCheck(false)
                    }
                    1 ->{
                        tab_day.setCheck(false)
                        tab_week.setCheck(true)
                        tab_month.setCheck(false)
                    }
                    2 ->{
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

    // Each tab branch checks its tab and then sets currentItem to that tab's page index. The
    // screen is finished only when the clicked view's id is back_ry.
    @OnClick(R.id.title_back_iv,R.id.tab_day,R.id.tab_week,R.id.tab_month)
    fun onClick(view: View){
        when(view.id){
            R.id.tab_day ->{
                tab_day.setCheck(true)
                tab_week.setCheck(false)
                tab_month.setCheck(false)
                viewpager.currentItem = 0
            }
            R.id.tab_week ->{
                tab_day.setCheck(false)
                tab_week.setCheck(true)
                tab_month.setCheck(false)
                viewpager.currentItem = 1
            }
            R.id.tab_month ->{
                tab_day.setCheck(false)
                tab_week.setCheck(false)
                tab_month.setCheck(true)
                viewpager.currentItem = 2
            }
            R.id.back_ry ->{
                finish()
            }
        }

    }
}
