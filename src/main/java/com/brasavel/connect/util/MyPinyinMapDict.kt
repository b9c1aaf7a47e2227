/*
 * Custom dictionary for the pinyin library; each key maps to exactly one uppercase reading, and
 * LinkedHashMap keeps insertion order.
 */
package com.brasavel.connect.util

import com.github.promeg.pinyinhelper.PinyinMapDict
import java.util.LinkedHashMap

class MyPinyinMapDict : PinyinMapDict() {
    override fun mapping(): Map<String, Array<String>> {
        val map: MutableMap<String, Array<String>> = LinkedHashMap()
        map["蛯"] = arrayOf("LAO")
        map["解"] = arrayOf("JIELAO")
        //添加自定义词语
        return map
    }
}
