package com.brasavel.connect.login.adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * The items a WheelView shows, from a list. An index outside the list gives null.
 */
class WheelArrayAdapter<T>(private val items: List<T>) : WheelAdapter<T> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T? = items.getOrNull(index)

    override fun indexOf(o: T): Int = items.indexOf(o)
}
