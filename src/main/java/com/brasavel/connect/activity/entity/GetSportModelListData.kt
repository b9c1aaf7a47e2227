/*
 * Mutable holder for one page of GetSportModelRecord entries with paging counters such as current,
 * pages, size and total.
 */
package com.brasavel.connect.activity.entity

class GetSportModelListData {
    var countId:String = ""
    var current:Int = 0
    var hitCount: Boolean = false
    var maxLimit:Int = 0
    var optimizeCountSql: Boolean = false
    var pages:Int = 0
    /**
     * records starts as an empty list, so it is never null before being assigned.
     */
    var records: List<GetSportModelRecord> = ArrayList()
    var searchCount: Boolean = false
    var size:Int = 0
    var total:Int = 0
}
