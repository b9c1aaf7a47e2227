/*
 * Keeps per-day temperature records (TemperatureDayBean) in an ObjectBox box. Every query is
 * limited to the member id that LoginUtils returns at the moment of the call, and most are also
 * filtered by mac address and sometimes by date. The box is fetched once in init, and each method
 * checks it for null, logging instead of failing. The insert methods skip a bean whose json
 * matches a stored row, and the update methods take over a stored row's id so that put overwrites
 * that row. saveNodeList chooses between the two by calling existNode.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.TemperatureDayBean
import com.brasavel.connect.database.bean.TemperatureDayBean_
import com.brasavel.connect.database.model.TemperatureDayModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box

import java.util.ArrayList

class TemperatureDayModelImp : TemperatureDayModel() {

    private val TAG = "LoginInfoImpl"
    /**
     * Set once in init and never reassigned. Methods still guard against null, logging "nodeBox is
     * null" and returning null, false or an empty result.
     */
    private var nodeBox: Box<TemperatureDayBean>? = null

    init {
        nodeBox = ObjectBox.boxStore.boxFor(TemperatureDayBean::class.java)
    }


    override fun insertNode(macAddress: String, date: String, tNode: TemperatureDayBean?) {
        if (nodeBox != null) {
            // The member id is read on each call, so a different logged-in member sees and changes
            // a different set of rows.
            val memberId = LoginUtils.getInstance().getMemberId()
            // Looks at rows for the same member, mac and date only. A bean with identical json
            // stored under another date does not block this insert.
            val list =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress)
                    .equal(TemperatureDayBean_.date, date)
                    .build().find()
            if (ListUtil.isNoEmpty(list = list)) {
                run loop@{
                    list.forEach { item ->
                        if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(item.json)
                            && tNode.json.equals(item.json)
                        ) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            // This return leaves insertNode itself, not just the forEach lambda,
                            // because forEach is inline. That skips the put below; the loop@ label
                            // plays no part in it.
                            return
                        }
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            // ObjectBox put inserts a new row when the bean's id is 0 and overwrites the row with
            // that id otherwise. This method never changes tNode.id.
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    override fun insertNode(macAddress: String, tNode: TemperatureDayBean?) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            // Unlike the dated overload, the duplicate check covers every date for this member and
            // mac. For example, a bean whose json equals a row stored for yesterday is not saved.
            val list =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress)
                    .build().find()
            if (ListUtil.isNoEmpty(list = list)) {
                run loop@{
                    list.forEach { item ->
                        if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(item.json)
                            && tNode.json.equals(item.json)
                        ) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Runs the member+mac+date query through a chain of null-safe lets. Each level's elvis branch
     * logs which step produced nothing, and the method returns null when no row matches.
     */
    override fun queryNode(macAddress: String, date: String): TemperatureDayBean? {
        var item: TemperatureDayBean? = null
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let { queryBuilder ->
                val memberId = LoginUtils.getInstance().getMemberId()
                val queryBuilder2 =
                    queryBuilder.equal(TemperatureDayBean_.memberId, memberId)
                        .equal(TemperatureDayBean_.macAddress, macAddress)
                        .equal(TemperatureDayBean_.date, date)
                queryBuilder2?.let { item2 ->
                    val query = item2.build()
                    query?.let { query2 ->
                        val first = query2.findFirst()
                        first?.let {
                            LogUtils.d(TAG, "find first item.")
                            item = first
                        }
                        if (first == null) {
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return item
    }

    /**
     * Returns every row for the member and mac, newest dateLong first. It returns null rather than
     * an empty list when nothing matches, so callers must handle null.
     */
    override fun queryNodeList(macAddress: String): List<TemperatureDayBean>? {
        var list: List<TemperatureDayBean>? = null
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let { queryBuilder ->
                val memberId = LoginUtils.getInstance().getMemberId()
                val queryBuilder2 =
                    queryBuilder.equal(TemperatureDayBean_.memberId, memberId)
                        .equal(TemperatureDayBean_.macAddress, macAddress)
                        .orderDesc(TemperatureDayBean_.dateLong)
                queryBuilder2?.let { item2 ->
                    val query = item2.build()
                    query?.let { query2 ->
                        val resList = query2.find()
                        if (ListUtil.isNoEmpty(resList)) {
                            LogUtils.d(TAG, "find first item.")
                            list = resList
                        } else {
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return list
    }

    override fun queryNodeListLimit(macAddress: String, limit: Long): List<TemperatureDayBean>? {
        var list: List<TemperatureDayBean>? = null
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let { queryBuilder ->
                val memberId = LoginUtils.getInstance().getMemberId()
                val queryBuilder2 =
                    queryBuilder.equal(TemperatureDayBean_.memberId, memberId)
                        .equal(TemperatureDayBean_.macAddress, macAddress)
                        .orderDesc(TemperatureDayBean_.dateLong)
                queryBuilder2?.let { item2 ->
                    val query = item2.build()
                    query?.let { query2 ->
                        val resList = query2.find(0, limit)
                        if (ListUtil.isNoEmpty(resList)) {
                            LogUtils.d(TAG, "find first item.")
                            list = resList
                        } else {
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return list
    }

    /**
     * Same member+mac+date filter as queryNode, but it returns every matching row, unordered, or
     * null when there are none.
     */
    override fun queryNodeList(macAddress: String, date: String): List<TemperatureDayBean>? {
        var list: List<TemperatureDayBean>? = null
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let { queryBuilder ->
                val memberId = LoginUtils.getInstance().getMemberId()
                val queryBuilder2 =
                    queryBuilder.equal(TemperatureDayBean_.memberId, memberId)
                        .equal(TemperatureDayBean_.macAddress, macAddress)
                        .equal(TemperatureDayBean_.date, date)
                queryBuilder2?.let { item2 ->
                    val query = item2.build()
                    query?.let { query2 ->
                        val resList = query2.find()
                        if (ListUtil.isNoEmpty(resList)) {
                            LogUtils.d(TAG, "find first item.")
                            list = resList
                        } else {
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return list
    }


    /**
     * Matches any date for the member and mac. With no ordering, the row returned is not
     * necessarily the newest; use queryNodeList for that.
     */
    override fun queryNode(macAddress: String): TemperatureDayBean? {
        var item: TemperatureDayBean? = null
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let { queryBuilder ->
                val memberId = LoginUtils.getInstance().getMemberId()
                val queryBuilder2 =
                    queryBuilder.equal(TemperatureDayBean_.memberId, memberId).equal(
                        TemperatureDayBean_.macAddress, macAddress
                    )
                queryBuilder2?.let { item2 ->
                    val query = item2.build()
                    query?.let { query2 ->
                        val first = query2.findFirst()
                        first?.let {
                            LogUtils.d(TAG, "find first item.")
                            item = first
                        }
                        if (first == null) {
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")

        return item
    }

    /**
     * Finds all rows for the member, mac and date first, then removes them inside one runInTx, so
     * the removals are committed together.
     */
    override fun delNode(macAddress: String, date: String) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            val list =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress).equal(
                        TemperatureDayBean_.date, date
                    ).build().find()
            if (ListUtil.isNoEmpty(list)) {
                ObjectBox.boxStore.runInTx {
                    run loop@{
                        list.forEach { item ->
                            nodeBox!!.remove(item)
                        }
                    }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $macAddress")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Removes the member's rows for this mac across all dates, again in a single transaction.
     */
    override fun delNode(macAddress: String) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            val list =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress).build().find()
            if (ListUtil.isNoEmpty(list)) {
                ObjectBox.boxStore.runInTx {
                    run loop@{
                        list.forEach { item ->
                            nodeBox!!.remove(item)
                        }
                    }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $macAddress")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Deletes only the current member's rows, because getNodeList is member-scoped. Each row is
     * removed in its own transaction, so an exception partway through keeps the removals already
     * committed.
     */
    override fun delAllNode() {
        val nodeList = getNodeList()
        if (ListUtil.isNoEmpty(nodeList)) {
            nodeList.forEach {
                ObjectBox.boxStore.runInTx {
                    // nodeBox!! cannot be reached while nodeBox is null, because getNodeList then
                    // returns an empty list and the loop never runs.
                    nodeBox!!.remove(it)
                }
            }
        }
    }

    /**
     * Copies the id of the first row matching member, mac and date onto tNode, so that put
     * replaces that row. With no match, tNode keeps its own id and put inserts or overwrites by
     * that id. Other duplicate rows for the same key are left as they are.
     */
    override fun updateNode(macAddress: String, date: String, tNode: TemperatureDayBean) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            val item =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress)
                    .equal(TemperatureDayBean_.date, date).build()
                    .findFirst()
            if (item != null) {
                tNode.id = (item.id)
            }
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Matches on mac without a date, so the first stored row for this mac is overwritten even when
     * it belongs to a different day than tNode. tNode is dereferenced only when such a row exists.
     */
    override fun updateNode(macAddress: String, tNode: TemperatureDayBean?) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            val item =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress).build()
                    .findFirst()
            if (item != null) {
                tNode!!.id = (item.id)
            }
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Loads every matching row only to test whether the list is empty. It returns false both when
     * nothing matches and when nodeBox is null.
     */
    override fun existNode(macAddress: String, date: String): Boolean {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            val list =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress).equal(
                        TemperatureDayBean_.date, date
                    ).build().find()
            return ListUtil.isNoEmpty(list)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return false
    }

    override fun existNode(macAddress: String): Boolean {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            val list =
                nodeBox!!.query().equal(TemperatureDayBean_.memberId, memberId)
                    .equal(TemperatureDayBean_.macAddress, macAddress).build().find()
            return ListUtil.isNoEmpty(list)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return false
    }

    override fun saveNodeList(listNodes: List<TemperatureDayBean?>?) {
        // Both the list and each element are dereferenced with !!, so a null list or a null entry
        // throws. Any items processed before that point stay saved.
        listNodes!!.forEach {
            // Existence is checked per mac address and date. An item replaces the row stored for
            // its own mac and date, and is added as a new row when there is none.
            if (existNode(it!!.macAddress, it.date)) {
                updateNode(it.macAddress, it.date, it)
            } else {
                // The insert path uses the overload without a date. A new item whose json equals a
                // stored row of the same mac on any other date is therefore silently skipped.
                insertNode(it.macAddress, it)
            }
        }
    }

    /**
     * Returns all rows of the current member, sorted in memory by dateLong. When nodeBox is null
     * it returns a new empty mutable list, never null.
     */
    override fun getNodeList(): MutableList<TemperatureDayBean> {
        val list: MutableList<TemperatureDayBean>
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().getMemberId()
            list = nodeBox!!.query()
                .equal(TemperatureDayBean_.memberId, memberId)
                .build().find()
            if (ListUtil.isNoEmpty(list)) {
                // newest first
                list.sortWith(Comparator { o1, o2 ->
                    if (o1.dateLong > o2.dateLong) {
                        -1
                    } else if (o1.dateLong < o2.dateLong) {
                        1
                    } else {
                        0
                    }
                })
            }
        } else {
            list = ArrayList()
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return list
    }
}
