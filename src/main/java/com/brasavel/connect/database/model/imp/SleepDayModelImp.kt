/*
 * Stores and reads per-day sleep records in an ObjectBox box. Every query is scoped to the
 * logged-in member's id, read from LoginUtils at call time, plus a device address and sometimes a
 * date string. The box is opened once when the object is built and kept in nodeBox, and each
 * method logs instead of acting when it is null. Writes go through put, which replaces an existing
 * row when the bean carries that row's id; saveNodeList uses existNode to choose between
 * updateNode and insertNode. Lists read with an address come back newest first by dateLong, and an
 * empty result comes back as null rather than an empty list.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.SleepDayBean
import com.brasavel.connect.database.bean.SleepDayBean_
import com.brasavel.connect.database.model.SleepDayModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import io.objectbox.Box

class SleepDayModelImp : SleepDayModel() {
    private val TAG = "LoginInfoImpl"

    /**
     * Shared by every method; each one checks it for null before touching the database.
     */
    private var nodeBox: Box<SleepDayBean>? = null

    init {
        // Opened once per instance, so all later calls reuse this box instead of asking the store
        // again.
        nodeBox = ObjectBox.boxStore.boxFor(SleepDayBean::class.java)
    }

    /**
     * Every matching row is checked before any id is copied. An empty json on either side never
     * counts as equal, so such a record always ends in a write. A null tNode throws at the !! once
     * any row matches.
     */
    override fun insertNode(macAddress: String,date: String,tNode: SleepDayBean?) {
        if (nodeBox != null) {

            // Read on every call rather than cached, so records follow whichever member is logged
            // in at that moment.
            val memberId = LoginUtils.getInstance().memberId
            val nodeList = nodeBox?.query()
                ?.equal(SleepDayBean_.memberId, memberId)
                ?.equal(SleepDayBean_.macAddress, macAddress)
                ?.equal(SleepDayBean_.date, date)
                ?.build()?.find()
            // A new row is skipped only when a row for the same member, address and date has the
            // same non-empty json. Otherwise, for a repeated date, the first matching row is
            // overwritten rather than another row added.
            if (ListUtil.isNoEmpty(nodeList)) {
                for (node in nodeList!!) {
                    if (StringUtils.isNoEmpty(tNode!!.json)
                        && StringUtils.isNoEmpty(node.json)
                        && tNode.json == node.json
                    ) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
                    }
                }
                // Copying the stored id makes the put below replace that row instead of adding
                // one. Any other rows with the same member, address and date are left as they are.
                tNode!!.id = nodeList!![0].id
            }

            LogUtils.d(TAG, "save LoginInfo.")
            nodeBox?.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Matches on member and address across all dates. Unlike the dated version it never copies an
     * existing id, so whether put inserts or replaces depends on the id tNode already carries.
     */
    override fun insertNode(macAddress: String,tNode: SleepDayBean?) {
        if (nodeBox != null) {

            val memberId = LoginUtils.getInstance().memberId
            val nodeList = nodeBox?.query()
                ?.equal(SleepDayBean_.memberId, memberId)
                ?.equal(SleepDayBean_.macAddress, macAddress)
                ?.build()?.find()
            if (ListUtil.isNoEmpty(nodeList)) {
                for (node in nodeList!!) {
                    if (StringUtils.isNoEmpty(tNode!!.json)
                        && StringUtils.isNoEmpty(node.json)
                        && tNode.json == node.json
                    ) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
                    }
                }
            }

            LogUtils.d(TAG, "save LoginInfo.")
            nodeBox?.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Each ?: branch only logs. Any path that does not return a row falls through to the final
     * return null.
     */
    override fun queryNode(macAddress: String, date: String): SleepDayBean? {
        if (nodeBox != null) {
            nodeBox?.query()?.let {build->
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 = build.equal(SleepDayBean_.memberId, memberId);
                queryBuilder2?.equal(SleepDayBean_.macAddress, macAddress)?.equal(SleepDayBean_.date, date)
                    ?.let { builder ->
                        builder.build()?.let { query ->
                            query.findFirst()?.let {
                                LogUtils.d(TAG, "find first item.")
                                // This is a non-local return, leaving queryNode directly from
                                // inside the nested lambdas.
                                return it
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: LogUtils.d(TAG, "query is null")

                    } ?: LogUtils.d(TAG, "queryBuilder2 is null")

            } ?: LogUtils.d(TAG, "queryBuild is null")
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }

        return null
    }

    /**
     * Returns rows of every date for the address, ordered by dateLong from largest to smallest. No
     * match gives null, not an empty list.
     */
    override fun queryNodeList(macAddress: String): List<SleepDayBean>? {
        if (nodeBox != null) {
            nodeBox?.query()?.let {build->
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 = build.equal(SleepDayBean_.memberId, memberId);
                queryBuilder2?.equal(SleepDayBean_.macAddress, macAddress)?.orderDesc(SleepDayBean_.dateLong)
                    ?.let { builder ->
                        builder.build()?.let { query ->
                            query.find().let {
                                if (ListUtil.isNoEmpty(it)) {
                                    LogUtils.d(TAG, "find first item.")
                                    return it
                                }
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: LogUtils.d(TAG, "query is null")

                    } ?: LogUtils.d(TAG, "queryBuilder2 is null")

            } ?: LogUtils.d(TAG, "queryBuild is null")
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }

        return null
    }

    /**
     * Unlike the single-address list query, no ordering is applied here.
     */
    override fun queryNodeList(macAddress: String, date: String): List<SleepDayBean>? {
        if (nodeBox != null) {
            nodeBox?.query()?.let {build->
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 = build.equal(SleepDayBean_.memberId, memberId);
                queryBuilder2?.equal(SleepDayBean_.macAddress, macAddress)?.equal(SleepDayBean_.date, date)
                    ?.let { builder ->
                        builder.build()?.let { query ->
                            query.find().let {
                                if (ListUtil.isNoEmpty(it)) {
                                    LogUtils.d(TAG, "find first item.")
                                    return it
                                }
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: LogUtils.d(TAG, "query is null")

                    } ?: LogUtils.d(TAG, "queryBuilder2 is null")

            } ?: LogUtils.d(TAG, "queryBuild is null")
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }

        return null
    }

    /**
     * find(0, limit) starts at offset 0 of the descending order. With a limit of 7 it returns at
     * most the 7 rows with the largest dateLong, or null if there are none.
     */
    override fun queryNodeListLimit(macAddress: String,limit:Long): List<SleepDayBean>? {
        if (nodeBox != null) {
            nodeBox?.query()?.let {build->
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 = build.equal(SleepDayBean_.memberId, memberId);
                queryBuilder2?.equal(SleepDayBean_.macAddress, macAddress)?.orderDesc(SleepDayBean_.dateLong)
                    ?.let { builder ->
                        builder.build()?.let { query ->
                            query.find(0,limit).let {
                                if (ListUtil.isNoEmpty(it)) {
                                    LogUtils.d(TAG, "find first item.")
                                    return it
                                }
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: LogUtils.d(TAG, "query is null")

                    } ?: LogUtils.d(TAG, "queryBuilder2 is null")

            } ?: LogUtils.d(TAG, "queryBuild is null")
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }

        return null
    }

    /**
     * Takes the first row for the address regardless of date. No ordering is set, unlike
     * queryNodeList.
     */
    override fun queryNode(macAddress: String): SleepDayBean? {
        if (nodeBox != null) {
            nodeBox?.query()?.let {build->
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 = build.equal(SleepDayBean_.memberId, memberId);
                queryBuilder2?.equal(SleepDayBean_.macAddress, macAddress)
                    ?.let { builder ->
                        builder.build()?.let { query ->
                            query.findFirst()?.let {
                                LogUtils.d(TAG, "find first item.")
                                return it
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: LogUtils.d(TAG, "query is null")

                    } ?: LogUtils.d(TAG, "queryBuilder2 is null")

            } ?: LogUtils.d(TAG, "queryBuild is null")
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }

        return null
    }

    /**
     * Rows are loaded first and then removed. Nothing is written when no row matches the member,
     * address and date.
     */
    override fun delNode(macAddress: String,date: String) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().memberId

            val nodeList = nodeBox!!.query()
                .equal(SleepDayBean_.memberId, memberId)
                .equal(SleepDayBean_.macAddress, macAddress)
                .equal(SleepDayBean_.date, date)
                .build().find()

            if (ListUtil.isNoEmpty(nodeList)) {
                // All removals share one transaction, so the matching rows are deleted together.
                ObjectBox.boxStore.runInTx {
                    for (node in nodeList) {
                        nodeBox?.remove(node)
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
     * Deletes the member's rows for this address across every date.
     */
    override fun delNode(macAddress: String) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().memberId

            val nodeList = nodeBox!!.query()
                .equal(SleepDayBean_.memberId, memberId)
                .equal(SleepDayBean_.macAddress, macAddress)
                .build().find()

            if (ListUtil.isNoEmpty(nodeList)) {
                ObjectBox.boxStore.runInTx {
                    for (node in nodeList) {
                        nodeBox?.remove(node)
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
     * Clears only the current member's rows, because getNodeList filters by memberId. Each row is
     * removed in its own transaction rather than one for the whole list.
     */
    override fun delAllNode() {
        getNodeList()?.let {
            if (ListUtil.isNoEmpty(it)) {
                for (node in it) {
                    ObjectBox.boxStore.runInTx { nodeBox?.remove(node) }
                }
            }
        }
    }

    /**
     * Works as an upsert. If a row matches, tNode takes its id and put overwrites it; if none
     * matches, tNode is put with whatever id it has. A null tNode throws only when a row matched.
     */
    override fun updateNode(macAddress: String,date: String,tNode: SleepDayBean?) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().memberId
            val node = nodeBox!!.query()
                .equal(SleepDayBean_.memberId, memberId)
                .equal(SleepDayBean_.macAddress, macAddress)
                .equal(SleepDayBean_.date, date)
                .build().findFirst()
            if (node != null) {
                tNode!!.id = node.id
            }
            nodeBox?.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Matches across dates, so the first stored row for the address is overwritten whatever its
     * date.
     */
    override fun updateNode(macAddress: String,tNode: SleepDayBean?) {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().memberId
            val node = nodeBox!!.query()
                .equal(SleepDayBean_.memberId, memberId)
                .equal(SleepDayBean_.macAddress, macAddress)
                .build().findFirst()
            if (node != null) {
                tNode!!.id = node.id
            }
            nodeBox?.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Loads the full matching rows only to test whether the list is empty. It returns false when
     * the box is null.
     */
    override fun existNode(macAddress: String,date: String): Boolean {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().memberId
            val node = nodeBox!!.query()
                .equal(SleepDayBean_.memberId, memberId)
                .equal(SleepDayBean_.macAddress, macAddress)
                .equal(SleepDayBean_.date, date)
                .build().find()
            return ListUtil.isNoEmpty(node)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
            return false
        }
    }

    override fun existNode(macAddress: String): Boolean {
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().memberId
            val node = nodeBox!!.query()
                .equal(SleepDayBean_.memberId, memberId)
                .equal(SleepDayBean_.macAddress, macAddress)
                .build().find()
            return ListUtil.isNoEmpty(node)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
            return false
        }
    }

    /**
     * insertNode is reached only after existNode found no row, so its duplicate-json check has
     * nothing to compare against here. Repeated keys go to updateNode instead, which overwrites
     * the stored row even when the json is identical. Each item costs two or three queries.
     */
    override fun saveNodeList(listNodes: List<SleepDayBean?>?) {
        // A null list or null item throws here. Matching uses macAddress and date, so each date
        // keeps its own row for the same address.
        for (item in listNodes!!) {
            if (existNode(item!!.macAddress, item.date)) {
                updateNode(item.macAddress, item.date, item)
            } else {
                insertNode(item.macAddress, item.date, item)
            }
        }
    }

    /**
     * Returns all of the current member's rows sorted in memory. When the box is null it returns
     * an empty list, not null.
     */
    override fun getNodeList(): List<SleepDayBean>? {
        val items: MutableList<SleepDayBean>
        if (nodeBox != null) {
            val memberId = LoginUtils.getInstance().memberId
            items = nodeBox!!.query().equal(SleepDayBean_.memberId, memberId).build().find()

            if (ListUtil.isNoEmpty(items)) {
                // Sorts in descending order of dateLong: a row with dateLong 200 comes before one
                // with 100. Equal values compare as 0 and keep their relative order, since
                // sortWith is stable.
                items.sortWith(Comparator { o1, o2 -> if (o1.dateLong > o2.dateLong) -1 else if (o1.dateLong < o2.dateLong) 1 else 0 })
            }
        } else {
            items = ArrayList()
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return items
    }
}
