/*
 * Stores and reads per-day SpO2 records in an ObjectBox box. Every query is scoped to the member
 * id that LoginUtils reports at the moment of the call, then narrowed by device mac address and,
 * in most overloads, by a date string. The query methods return null when nothing matches, except
 * getNodeList, which returns an empty list. There are two write styles: insertNode skips an item
 * whose json equals a stored row's, while updateNode takes over the id of a matching row so that
 * put overwrites it. saveNodeList chooses between them for each item through existNode, and
 * delAllNode reuses getNodeList, so it removes only the current member's rows.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.Spo2DayBean
import com.brasavel.connect.database.bean.Spo2DayBean_
import com.brasavel.connect.database.model.Spo2DayModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box
import java.util.Collections

class Spo2DayModelImp : Spo2DayModel() {
    /**
     * Log tag shared by every log line in this class.
     */
    private val TAG = "LoginInfoImpl"
    /**
     * Box for Spo2DayBean, fetched once when the instance is built; the methods reach it through
     * ?. and log instead of acting when it is null.
     */
    private var nodeBox: Box<Spo2DayBean>? = ObjectBox.boxStore.boxFor(Spo2DayBean::class.java)

    /**
     * Adds tNode unless a row with the same member, device and date already holds the same
     * non-empty json. Example: a stored row with json "x" and a tNode with json "x" leave the
     * store unchanged. If either json is empty, tNode is put even beside an identical row. tNode
     * must be non-null whenever a matching row exists, since its json is read with !!.
     */
    override fun insertNode(macAddress: String, date: String, tNode: Spo2DayBean?) {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo =
                query().equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.equal(Spo2DayBean_.date, date)?.build()?.find()
            if (ListUtil.isNoEmpty(listInfo)) {
                listInfo!!.forEach {
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(it.json) && (tNode.json == it.json)) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        // The labeled return leaves insertNode itself, not only the forEach
                        // lambda, so the put below is skipped.
                        return@insertNode
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            nodeBox!!.put(tNode)
        } ?: let {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Runs the same duplicate check as the dated overload, but against every row of the device for
     * this member across all dates, so equal json on another day also blocks the insert.
     */
    override fun insertNode(macAddress: String, tNode: Spo2DayBean?) {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo = query().equal(Spo2DayBean_.memberId, memberId)
                ?.equal(Spo2DayBean_.macAddress, macAddress)
                ?.build()?.find()
            if (ListUtil.isNoEmpty(listInfo)) {
                listInfo!!.forEach {
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(it.json) && (tNode.json == it.json)) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return@insertNode
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            nodeBox!!.put(tNode)
        } ?: let {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Returns the first row for member, device and date, or null when none matches; each nested
     * let only logs on its null branch and falls through to the final return.
     */
    override fun queryNode(macAddress: String, date: String): Spo2DayBean? {
        nodeBox?. let {
            it.query()?.let {
                val memberId = LoginUtils.getInstance().getMemberId()
                it?.equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.equal(Spo2DayBean_.date, date)?.let {
                        it.build()?.let {
                            it.findFirst()?.let {
                                LogUtils.d(TAG, "find first item.")
                                return it
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: let {
                            LogUtils.d(TAG, "query is null")
                        }
                    } ?: let {
                        LogUtils.d(TAG, "queryBuilder2 is null")
                    }
            } ?: let {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Returns all of the device's rows for this member, newest dateLong first, or null rather than
     * an empty list when there are none.
     */
    override fun queryNodeList(macAddress: String): List<Spo2DayBean>? {
        nodeBox?. let {
                it.query()?.let {
                val memberId = LoginUtils.getInstance().getMemberId()

                it?.equal(Spo2DayBean_.memberId, memberId)
                    ?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.orderDesc(Spo2DayBean_.dateLong)?.let {
                        it.build()?.let {
                            val list: List<Spo2DayBean> = it.find()
                            if (ListUtil.isNoEmpty(list)){
                                LogUtils.d(TAG, "find first item.")
                                return list
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: let {
                            LogUtils.d(TAG, "query is null")
                        }
                    } ?: let {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } ?: let {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }
    /**
     * Uses the same order as queryNodeList(macAddress), but find(0, limit) skips no rows and keeps
     * at most limit of them, so limit 7 yields the seven newest days, or fewer if fewer exist.
     */
    override fun queryNodeListLimit(macAddress: String, limit: Long): List<Spo2DayBean>? {
        nodeBox?. let {
            it.query()?.let {
                val memberId = LoginUtils.getInstance().getMemberId()

                it?.equal(Spo2DayBean_.memberId, memberId)
                    ?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.orderDesc(Spo2DayBean_.dateLong)?.let {
                        it.build()?.let {
                            val list: List<Spo2DayBean> = it.find(0, limit)
                            if (ListUtil.isNoEmpty(list)){
                                LogUtils.d(TAG, "find first item.")
                                return list
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: let {
                            LogUtils.d(TAG, "query is null")
                        }
                    } ?: let {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } ?: let {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Returns every row of the device for that date in the store's own order, since no sort is
     * set; returns null when none match.
     */
    override fun queryNodeList(macAddress: String, date: String): List<Spo2DayBean>? {
        nodeBox?. let {
            it.query()?.let {
                val memberId = LoginUtils.getInstance().getMemberId()
                it?.equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.equal(Spo2DayBean_.date, date)?.let {

                        it.build()?.let {
                            val list: List<Spo2DayBean> = it.find()
                            if (ListUtil.isNoEmpty(list)){
                                LogUtils.d(TAG, "find first item.")
                                return list
                            }
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                        } ?: let {
                            LogUtils.d(TAG, "query is null")
                        }
                    } ?: let {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } ?: let {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * No order is set, so the row returned is the first one the query yields, not necessarily the
     * newest day.
     */
    override fun queryNode(macAddress: String): Spo2DayBean? {
        nodeBox?. let {
            it.query()?.let {
                val memberId = LoginUtils.getInstance().getMemberId()

                it?.equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)?.let {
                    it.build()?.let {
                        it.findFirst()?.let {
                            LogUtils.d(TAG, "find first item.")
                            return it
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } ?: let {
                        LogUtils.d(TAG, "query is null")
                    }
                } ?: let {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } ?: let {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Removes every matching row inside one transaction, so the removals are committed together.
     */
    override fun delNode(macAddress: String, date: String) {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo =
                query().equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.equal(Spo2DayBean_.date, date)
                    ?.build()?.find()
            if (ListUtil.isNoEmpty(listInfo)) {
                ObjectBox.boxStore.runInTx {
                    listInfo!!.forEach {
                        nodeBox!!.remove(it)
                    }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $macAddress")
            }
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Removes all of the device's rows for this member across every date, again inside one
     * transaction.
     */
    override fun delNode(macAddress: String) {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo =
                query().equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.build()?.find()
            if (ListUtil.isNoEmpty(listInfo)) {
                ObjectBox.boxStore.runInTx {
                    listInfo!!.forEach {
                        nodeBox!!.remove(it)
                    }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $macAddress")
            }
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Deletes only what getNodeList returns, which is the current member's rows; other members'
     * rows stay.
     */
    override fun delAllNode() {
        val list = getNodeList()
        if (ListUtil.isNoEmpty(list)) {
            list.forEach {
                // Each row is removed in its own transaction, so an error partway through still
                // leaves the earlier rows deleted.
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(it)
                }
            }
        }
    }

    /**
     * Upserts on member, device and date. When a row matches, tNode takes its id and put
     * overwrites that row. Otherwise tNode keeps its own id, and with id 0 ObjectBox stores it as
     * a new row.
     */
    override fun updateNode(macAddress: String, date: String, tNode: Spo2DayBean) {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo =
                query().equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.equal(Spo2DayBean_.date, date)?.build()?.findFirst()
            if (listInfo != null) {
                tNode.id = listInfo.id
            }
            nodeBox!!.put(tNode)
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Matches on device only, so tNode replaces whichever row of the device comes first, whatever
     * its date; tNode must be non-null when a row matches.
     */
    override fun updateNode(macAddress: String, tNode: Spo2DayBean?) {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo = query().equal(Spo2DayBean_.memberId, memberId)
                ?.equal(Spo2DayBean_.macAddress, macAddress)?.build()
                ?.findFirst()
            if (listInfo != null) {
                tNode!!.id = listInfo.id
            }
            nodeBox!!.put(tNode)
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Returns true when at least one row exists for member, device and date; all matching rows are
     * loaded just to test for emptiness.
     */
    override fun existNode(macAddress: String, date: String): Boolean {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo =
                query().equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.equal(Spo2DayBean_.date, date)?.build()?.find()
            return ListUtil.isNoEmpty(listInfo)
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return false
    }

    /**
     * Runs the same test across all dates of the device.
     */
    override fun existNode(macAddress: String): Boolean {
        nodeBox?.run {
            val memberId = LoginUtils.getInstance().getMemberId()
            val listInfo =
                query().equal(Spo2DayBean_.memberId, memberId)?.equal(Spo2DayBean_.macAddress, macAddress)
                    ?.build()?.find()
            return ListUtil.isNoEmpty(listInfo)
        } ?: let {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return false
    }

    /**
     * Items are matched on macAddress and date, so an item whose device already has a row for that
     * date takes over the id of the first such row and replaces it. Other items get a new row.
     * A null list or null item throws.
     */
    override fun saveNodeList(listNodes: List<Spo2DayBean?>?) {
        listNodes!!.forEach {
            // When this is false, insertNode then queries the same key and, unless the store
            // changed in between, finds nothing, so its json check has no row to compare and the
            // item is put.
            if (existNode(it!!.macAddress, it.date)) {
                updateNode(it.macAddress, it.date, it)
            } else {
                insertNode(it.macAddress, it.date, it)
            }
        }
    }

    override fun getNodeList(): List<Spo2DayBean>
        {
            // Starts empty so that the method returns an empty list, not null, when the box is
            // null or no rows exist.
            var data: MutableList<Spo2DayBean> = ArrayList()
            nodeBox?.run {
                val memberId = LoginUtils.getInstance().getMemberId()
                // Applies only the member filter, so rows of every device and date come back.
                data = query().equal(Spo2DayBean_.memberId, memberId).build().find()
                if (ListUtil.isNoEmpty(data)){
                    // newest day first
                    Collections.sort(data, object : Comparator<Spo2DayBean>{
                        override fun compare(o1: Spo2DayBean?, o2: Spo2DayBean?): Int {
                            // Sorts descending by dateLong, with a missing value counting as 0.
                            // Example: for dateLong 200 against 100 the result is -1, so 200 sorts
                            // first.
                            return if ((o1?.dateLong ?: 0L) > (o2?.dateLong ?: 0L)){
                                -1
                            }else if ((o1?.dateLong ?: 0L) < (o2?.dateLong ?: 0L)){
                                1
                            }else{
                                0
                            }
                        }
                    })
                }
            } ?: let {
                LogUtils.d(TAG, "nodeBox is null.")
            }
            return data
        }

}
