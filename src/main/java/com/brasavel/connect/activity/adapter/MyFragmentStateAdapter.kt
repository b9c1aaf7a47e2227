/*
 * Feeds ViewPager2 from a caller-supplied fragment list, returning the existing fragment at each
 * index instead of building a new one.
 */
package com.brasavel.connect.activity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Description:viewpager2的适配器
 */
class MyFragmentStateAdapter(fragmentActivity: FragmentActivity,private val list:MutableList<Fragment>) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount()= list.size

    override fun createFragment(position: Int)=list[position]

}
