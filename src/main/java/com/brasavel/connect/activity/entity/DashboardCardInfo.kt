/*
 * Mutable holder for one dashboard card's display values; equality and hashing depend on cardId
 * alone.
 */
package com.brasavel.connect.activity.entity

class DashboardCardInfo {
    var cardId:Int = 0
    var cardType:String = ""
    var date:String = ""
    var cardVal:String = ""
    var isNew:Boolean = false
    /**
     * status starts as a single space, not an empty string, so emptiness checks on it fail until
     * it is set.
     */
    var status:String = " "
    var resImg:Int = 0
    var hour:String = "--"
    var mins:String = "--"

    var bodyIndex = ""
    var bodyIndexUnit = ""

    override fun toString(): String {
        return "DashboardCardInfo(cardId=$cardId, cardType='$cardType', date=$date, cardVal='$cardVal', isNew=$isNew, status='$status', resImg=$resImg, hour='$hour', mins='$mins', bodyIndex='$bodyIndex', bodyIndexUnit='$bodyIndexUnit')"
    }

    /**
     * Two cards with the same cardId are equal even when every other field differs, so a set keeps
     * only one card per id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardCardInfo) return false

        if (cardId != other.cardId) return false

        return true
    }

    override fun hashCode(): Int {
        return cardId
    }


}
