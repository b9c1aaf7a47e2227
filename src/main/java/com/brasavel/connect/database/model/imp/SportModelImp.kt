/*
 * Stores, finds and deletes sport records in an ObjectBox box. Every query is scoped to the member
 * currently logged in through LoginUtils and to a device MAC address, and may also match a date
 * string and a start time string. Each overload builds an equality query on those keys, so a
 * narrower overload matches a subset of the rows matched by a wider one. insertNode puts a record
 * unless the same non-empty json is already stored under its keys, updateNode reuses the id of the
 * first matching row so that put overwrites it, and saveNodeList chooses between these per record.
 * Reads return null instead of an empty list when nothing matches, except getNodeList, which
 * returns an empty list and orders rows by descending start time.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.SportModelBean
import com.brasavel.connect.database.bean.SportModelBean_
import com.brasavel.connect.database.model.SportModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import io.objectbox.Box

class SportModelImp : SportModel() {

    private val TAG: String = "LoginInfoImpl"

    /**
     * Box opened once, when the instance is built, from the shared store; the store is also used
     * for transactions in the delete methods. Most methods check this field for null before use.
     * saveNodeList reaches it only through the methods it calls, and delAllNode touches it only
     * after getNodeList has returned rows, which needs a non-null box.
     */
    private var nodeBox: Box<SportModelBean>? = ObjectBox.boxStore.boxFor(SportModelBean::class.java)

    /**
     * Guarded insert keyed on member, MAC and date. Matching rows are fetched first so that a
     * record identical in json to one already stored is not put a second time.
     */
    override fun insertNode(macAddress: String, date: String, tNode: SportModelBean?) {
        if (null != nodeBox) {
            // Read on every call rather than cached, so results always follow whichever member is
            // logged in at the time of the call.
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .build().find()
            // A row counts as a duplicate only when both json values are non-empty and equal. For
            // example, stored json "a" with incoming "a" skips the put, stored "a" with incoming
            // "b" puts, and an empty incoming json always puts, even under identical keys. When
            // rows match, tNode must be non-null, since its json is read with !!.
            if (ListUtil.isNoEmpty(list)) {
                // Skip the insert when an entry with the same json is already stored
                list.forEach {
                    if (StringUtils.isNoEmpty(tNode!!.json)
                        && StringUtils.isNoEmpty(it.json)
                        && tNode.json == it.json
                    ) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        // Returns from insertNode itself, not just from the forEach lambda, so
                        // nothing is written once a duplicate is found.
                        return
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            // With ObjectBox, a bean whose id is 0 is stored as a new row, while a non-zero id
            // overwrites the row with that id. Two different jsons under the same keys can
            // therefore end up as two rows.
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Same duplicate check as the date overload, with startTime added as a key, so rows on the
     * same date with a different start time are not compared.
     */
    override fun insertNode(macAddress: String, date: String, startTime: String, tNode: SportModelBean?) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .equal(SportModelBean_.startTime, startTime)
                .build().find()
            if (ListUtil.isNoEmpty(list)) {
                list.forEach {
                    if (StringUtils.isNoEmpty(tNode!!.json)
                        && StringUtils.isNoEmpty(it.json)
                        && tNode.json == it.json
                    ) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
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
     * Keyed on member and MAC only, so the json is compared against every stored record of this
     * device for the member.
     */
    override fun insertNode(macAddress: String, tNode: SportModelBean?) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .build().find()
            if (ListUtil.isNoEmpty(list)) {
                list.forEach {
                    if (StringUtils.isNoEmpty(tNode!!.json)
                        && StringUtils.isNoEmpty(it.json)
                        && tNode.json == it.json
                    ) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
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
     * Returns the first row matching member, MAC and date, or null when there is none. No ordering
     * is applied, so when several rows match, this code does not fix which one comes back. Each
     * null branch logs which step failed.
     */
    override fun queryNode(macAddress: String, date: String): SportModelBean? {
        if (null != nodeBox) {
            val builder = nodeBox!!.query()
            if (builder != null) {
                val memberId = LoginUtils.getInstance().memberId

                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                    .equal(SportModelBean_.date, date)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        val bean = query.findFirst()
                        if (bean != null) {
                            LogUtils.d(TAG, "find first item.")
                            return bean
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Same lookup as the date overload, narrowed by startTime. With saveNodeList's upsert, this
     * usually identifies a single record.
     */
    override fun queryNode(macAddress: String, date: String, startTime: String): SportModelBean? {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId
            val builder = nodeBox!!.query()
            if (builder != null) {
                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                    .equal(SportModelBean_.date, date)
                    .equal(SportModelBean_.startTime, startTime)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        val bean = query.findFirst()
                        if (bean != null) {
                            LogUtils.d(TAG, "find first item.")
                            return bean
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Returns every row for member, MAC and date, or null when none match. Callers must handle
     * null, not an empty list, for no results.
     */
    override fun queryNodeList(macAddress: String, date: String): List<SportModelBean>? {
        if (null != nodeBox) {
            val builder = nodeBox!!.query()
            if (builder != null) {
                val memberId = LoginUtils.getInstance().memberId

                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                    .equal(SportModelBean_.date, date)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        val list = query.find()
                        if (ListUtil.isNoEmpty(list)) {
                            LogUtils.d(TAG, "find first item.")
                            return list
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Like the date overload, with startTime added as a key; an empty result is likewise reported
     * as null.
     */
    override fun queryNodeList(macAddress: String, date: String, startTime: String): List<SportModelBean>? {
        if (null != nodeBox) {
            val builder = nodeBox!!.query()
            if (builder != null) {
                val memberId = LoginUtils.getInstance().memberId

                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                    .equal(SportModelBean_.date, date)
                    .equal(SportModelBean_.startTime, startTime)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        val list = query.find()
                        if (ListUtil.isNoEmpty(list)) {
                            LogUtils.d(TAG, "find first item.")
                            return list
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * All of the member's rows for this device, newest first, because the query sorts descending
     * on startTimeLong. For example, start values 100, 300 and 200 come back as 300, 200, 100.
     * Null when none exist.
     */
    override fun queryNodeList(macAddress: String): List<SportModelBean>? {
        if (null != nodeBox) {
            val builder = nodeBox!!.query()
            if (builder != null) {
                val memberId = LoginUtils.getInstance().memberId

                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                    .orderDesc(SportModelBean_.startTimeLong)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        val list = query.find()
                        if (ListUtil.isNoEmpty(list)) {
                            LogUtils.d(TAG, "find first item.")
                            return list
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * The `limit` newest rows for the device. The offset is fixed at 0 and the sort is descending,
     * so limit 5 over 12 stored rows returns the 5 largest startTimeLong values.
     */
    override fun queryNodeListLimit(macAddress: String, limit: Long): List<SportModelBean>? {
        if (null != nodeBox) {
            val builder = nodeBox!!.query()
            if (builder != null) {
                val memberId = LoginUtils.getInstance().memberId

                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                    .orderDesc(SportModelBean_.startTimeLong)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        // find(offset, limit) applies the window after the descending order, so
                        // the cut always drops the oldest rows.
                        val list = query.find(0, limit)
                        if (ListUtil.isNoEmpty(list)) {
                            LogUtils.d(TAG, "find first item.")
                            return list
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Paged form of the newest-first device list. With offset 10 and limit 10, it returns the 11th
     * to 20th newest rows. A page past the end yields an empty result, which is returned as null.
     */
    override fun queryNodeListLimit(macAddress: String, offset: Long, limit: Long): List<SportModelBean>? {
        if (null != nodeBox) {
            val builder = nodeBox!!.query()
            if (builder != null) {
                val memberId = LoginUtils.getInstance().memberId

                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                    .orderDesc(SportModelBean_.startTimeLong)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        val list = query.find(offset, limit)
                        if (ListUtil.isNoEmpty(list)) {
                            LogUtils.d(TAG, "find first item.")
                            return list
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * First row for member and MAC with no date filter and no ordering, or null. Any stored record
     * of the device may be the one returned.
     */
    override fun queryNode(macAddress: String): SportModelBean? {
        if (null != nodeBox) {
            val builder = nodeBox!!.query()
            if (builder != null) {
                val memberId = LoginUtils.getInstance().memberId

                val builder1 = builder.equal(SportModelBean_.memberId, memberId)
                    .equal(SportModelBean_.macAddress, macAddress)
                if (builder1 != null) {
                    val query = builder1.build()
                    if (query != null) {
                        val bean = query.findFirst()
                        if (bean != null) {
                            LogUtils.d(TAG, "find first item.")
                            return bean
                        }
                        LogUtils.d(TAG, "It isn't find BindDeviceInfo&macAddress = $macAddress")
                    } else {
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return null
    }

    /**
     * Deletes every row matching member, MAC and date. The rows are fetched first and then removed
     * with one remove call inside a store transaction. When nothing matches, this only logs.
     */
    override fun delNode(macAddress: String, date: String) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .build().find()
            if (ListUtil.isNoEmpty(list)) {
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(list)
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $macAddress")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Deletes the rows matching all four keys. Each row is removed separately, but all removals
     * run inside one transaction, so they are committed together.
     */
    override fun delNode(macAddress: String, date: String, startTime: String) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .equal(SportModelBean_.startTime, startTime)
                .build().find()
            if (ListUtil.isNoEmpty(list)) {

                ObjectBox.boxStore.runInTx {
                    list.forEach {
                        nodeBox!!.remove(it)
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
     * Deletes every record of the device for the current member, inside one transaction. Other
     * members' rows for the same MAC are left in place.
     */
    override fun delNode(macAddress: String) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .build().find()
            if (ListUtil.isNoEmpty(list)) {
                ObjectBox.boxStore.runInTx {
                    list.forEach {
                        nodeBox!!.remove(it)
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
     * Removes only the current member's rows, because the list comes from getNodeList, which
     * filters by memberId. Each removal runs in its own transaction, so the rows are not removed
     * as a single unit.
     */
    override fun delAllNode() {
        val listBean = getNodeList()
        if (ListUtil.isNoEmpty(listBean)) {
            listBean.forEach {
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(it)
                }
            }
        }
    }

    /**
     * Upsert keyed on member, MAC and date. If a row matches, its id is copied into tNode so that
     * the put replaces that row. Otherwise tNode keeps its own id and is inserted, or written over
     * the row with that id if the id is non-zero.
     */
    override fun updateNode(macAddress: String, date: String, tNode: SportModelBean) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .build().findFirst()?.let {
                    // Only the first match's id is taken. Any further rows with the same keys stay
                    // unchanged beside the replaced one.
                    tNode.id = it.id
                }

            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Same upsert with startTime as an extra key. saveNodeList calls this when existNode has
     * reported a match on the same four keys.
     */
    override fun updateNode(macAddress: String, date: String, startTime: String, tNode: SportModelBean) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .equal(SportModelBean_.startTime, startTime)
                .build().findFirst()?.let {
                    tNode.id = it.id
                }

            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Upsert on member and MAC only, so it overwrites one record of the device regardless of date.
     * tNode must be non-null when a match exists, since its id is set with !!.
     */
    override fun updateNode(macAddress: String, tNode: SportModelBean?) {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .build().findFirst()?.let {
                    tNode!!.id = it.id
                }

            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * True when at least one row matches member, MAC and date. False when none match, and also
     * when the box is null.
     */
    override fun existNode(macAddress: String, date: String): Boolean {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .build().find()
            return ListUtil.isNoEmpty(list)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
            return false
        }
    }

    /**
     * Four-key existence check that saveNodeList uses to choose between update and insert.
     */
    override fun existNode(macAddress: String, date: String, startTime: String): Boolean {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .equal(SportModelBean_.date, date)
                .equal(SportModelBean_.startTime, startTime)
                .build().find()
            return ListUtil.isNoEmpty(list)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
            return false
        }
    }

    /**
     * True when the current member has any record for this device.
     */
    override fun existNode(macAddress: String): Boolean {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val list = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .equal(SportModelBean_.macAddress, macAddress)
                .build().find()
            return ListUtil.isNoEmpty(list)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
            return false
        }
    }

    /**
     * Saves each record by its own MAC, date and startTime: an existing match is overwritten
     * through updateNode and anything else goes through insertNode. The list and each entry must
     * be non-null because both are dereferenced with !!. The steps are separate queries with no
     * enclosing transaction.
     */
    override fun saveNodeList(listNodes: List<SportModelBean?>?) {
        listNodes!!.forEach {
            if (existNode(it!!.macAddress, it.date, it.startTime)) {
                updateNode(it.macAddress, it.date, it.startTime, it)
            } else {
                // This runs only after existNode found no row with these four keys, so
                // insertNode's own query on the same keys is normally empty and the json check
                // does not block the put.
                insertNode(it.macAddress, it.date, it.startTime, it)
            }
        }
    }

    /**
     * All rows of the current member across every device, never null. When the box is null, a new
     * empty list is returned.
     */
    override fun getNodeList(): List<SportModelBean> {
        if (null != nodeBox) {
            val memberId = LoginUtils.getInstance().memberId

            val listBean = nodeBox!!.query().equal(SportModelBean_.memberId, memberId)
                .build().find()
            // Sorted in memory, newest startTimeLong first: the comparator returns -1 when o1 is
            // larger. For example, 100, 300, 200 becomes 300, 200, 100. Rows with equal values
            // keep the order the query returned.
            if (ListUtil.isNoEmpty(listBean)) {
                // Newest start time first
                listBean.sortWith(Comparator { o1, o2 ->
                    when {
                        o1.startTimeLong > o2.startTimeLong -> -1
                        o1.startTimeLong < o2.startTimeLong -> 1
                        else -> 0
                    }
                })
            }
            return listBean
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return ArrayList()
    }
}
