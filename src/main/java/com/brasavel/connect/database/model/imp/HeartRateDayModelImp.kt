/*
 * Stores heart-rate records in an ObjectBox box and reads them back, always limited to the member
 * whose id LoginUtils reports at call time. Every lookup filters on that memberId and a
 * macAddress, and some also filter on a date string. The insert methods skip a record whose json
 * matches one already stored. The update methods copy the id of a matching record onto the
 * incoming bean so that put overwrites it, and saveNodeList uses existNode to pick update or
 * insert for each bean. When nothing matches, the query methods log and return null instead of an
 * empty list.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.HeartRateBean
import com.brasavel.connect.database.bean.HeartRateBean_
import com.brasavel.connect.database.model.HeartRateDayModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box

import java.util.ArrayList

class HeartRateDayModelImp : HeartRateDayModel() {
    private val TAG = "LoginInfoImpl"

    /**
     * Obtained once, when the object is constructed; boxStore!! throws if ObjectBox has not been
     * initialised first. The field is private and is assigned nowhere else in this class, so the
     * "nodeBox is null" branches below only log.
     */
    private var nodeBox: Box<HeartRateBean>? = ObjectBox.boxStore!!.boxFor(HeartRateBean::class.java)
    /**
     * Duplicate check covers every record of this member and device, regardless of date. If any
     * stored record has the same non-empty json as tNode, nothing is written. For example, a bean
     * with the same json but a new date is still skipped here.
     */
    override fun insertNode(macAddress: String, tNode: HeartRateBean?) {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val queryBuilder1 =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress,
                    macAddress
                )
            val list = queryBuilder1.build().find()
            if (ListUtil.isNoEmpty(list)) {
                for (bean in list) {
                    // A blank json on either side never counts as a match, so a bean with empty
                    // json is always written. tNode!! throws only when at least one record already
                    // exists for this member and device.
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(bean.json) &&
                        tNode.json == bean.json
                    ) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            // put inserts when the bean's id is 0 and overwrites the stored record when its id
            // matches one.
            it.put(tNode)
        } ?: LogUtils.d(TAG, "NodeBox is null")
    }

    /**
     * Same duplicate rule as the two-argument insertNode, but narrowed to one date. Identical json
     * stored under another date no longer blocks the write.
     */
    override fun insertNode(macAddress: String, date: String, tNode: HeartRateBean?) {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val queryBuilder1 =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress,
                    macAddress
                ).equal(HeartRateBean_.date, date)


            val list = queryBuilder1.build().find()
            if (ListUtil.isNoEmpty(list)) {
                for (bean in list) {
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(bean.json) &&
                        tNode.json == bean.json
                    ) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            it.put(tNode)
        } ?: LogUtils.d(TAG, "NodeBox is null")
    }

    /**
     * Returns the first member and device match found. No ordering is applied, so this is not
     * necessarily the newest record; use queryNodeList for newest-first order.
     */
    override fun queryNode(macAddress: String): HeartRateBean? {
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let {
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 =
                    queryBuild.equal(HeartRateBean_.memberId, memberId).equal(
                        HeartRateBean_.macAddress,
                        macAddress
                    )

                queryBuilder2?.let {
                    val query = queryBuilder2.build()
                    query?.let {
                        // findFirst yields null when nothing matches. The elvis branch then logs,
                        // and control falls through to the final return null.
                        val findFirst = query.findFirst()

                        findFirst?.let {
                            LogUtils.d(TAG, "find first item.")
                            return findFirst
                        } ?: LogUtils.d(
                            TAG,
                            "It isn't find BindDeviceInfo&macAddress = $macAddress"
                        )
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return null
    }

    /**
     * Returns every record for this member and device, newest dateLong first. An empty result
     * comes back as null, so callers must null-check rather than test for emptiness.
     */
    override fun queryNodeList(macAddress: String): MutableList<HeartRateBean>? {
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let {

                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 =
                    queryBuild.equal(HeartRateBean_.memberId, memberId).equal(
                        HeartRateBean_.macAddress,
                        macAddress
                    ).orderDesc(HeartRateBean_.dateLong)

                queryBuilder2?.let {
                    val query = queryBuilder2.build()
                    query?.let {
                        val find = query.find()



                        if (ListUtil.isNoEmpty(find)) {
                            LogUtils.d(TAG, "find first item.")
                            return find
                        } else {
                            LogUtils.d(
                                TAG,
                                "It isn't find BindDeviceInfo&macAddress = $macAddress"
                            )
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return null
    }

    /**
     * Same filter and newest-first order as queryNodeList, trimmed to at most limit rows.
     */
    override fun queryNodeListLimit(macAddress: String, limit: Long): MutableList<HeartRateBean>? {
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let {

                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 =
                    queryBuild.equal(HeartRateBean_.memberId, memberId).equal(
                        HeartRateBean_.macAddress,
                        macAddress
                    ).orderDesc(HeartRateBean_.dateLong)

                queryBuilder2?.let {
                    val query = queryBuilder2.build()
                    query?.let {
                        // Offset 0 with the given limit. For example, limit 7 returns the seven
                        // records with the largest dateLong values, or fewer if fewer exist.
                        val find = query.find(0, limit)



                        if (ListUtil.isNoEmpty(find)) {
                            LogUtils.d(TAG, "find first item.")
                            return find
                        } else {
                            LogUtils.d(
                                TAG,
                                "It isn't find BindDeviceInfo&macAddress = $macAddress"
                            )
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return null
    }

    /**
     * Date-filtered list for this member and device. No order is applied, and no match returns
     * null.
     */
    override fun queryNodeList(macAddress: String, date: String): MutableList<HeartRateBean>? {
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let {
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 =
                    queryBuild.equal(HeartRateBean_.memberId, memberId).equal(
                        HeartRateBean_.macAddress,
                        macAddress
                    ).equal(HeartRateBean_.date, date)

                queryBuilder2?.let {
                    val query = queryBuilder2.build()
                    query?.let {
                        val find = query.find()
                        if (ListUtil.isNoEmpty(find)) {
                            LogUtils.d(TAG, "find first item.")
                            return find
                        } else {
                            LogUtils.d(
                                TAG,
                                "It isn't find BindDeviceInfo&macAddress = $macAddress"
                            )
                        }
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return null
    }

    /**
     * Single-record form of the date-filtered query. If several records share the date, whichever
     * the store yields first is returned.
     */
    override fun queryNode(macAddress: String, date: String): HeartRateBean? {
        nodeBox?.let {
            val queryBuild = it.query()
            queryBuild?.let {
                val memberId = LoginUtils.getInstance().memberId
                val queryBuilder2 =
                    queryBuild.equal(HeartRateBean_.memberId, memberId).equal(
                        HeartRateBean_.macAddress,
                        macAddress
                    ).equal(HeartRateBean_.date, date)

                queryBuilder2?.let {
                    val query = queryBuilder2.build()
                    query?.let {
                        val findFirst = query.findFirst()

                        findFirst?.let {
                            LogUtils.d(TAG, "find first item.")
                            return findFirst
                        } ?: LogUtils.d(
                            TAG,
                            "It isn't find BindDeviceInfo&macAddress = $macAddress"
                        )
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return null
    }

    /**
     * Removes every record of this member on the given device, across all dates. The removals run
     * inside one transaction, so they are committed together.
     */
    override fun delNode(macAddress: String) {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val list =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress, macAddress
                ).build().find()

            if (ListUtil.isNoEmpty(list)) {
                // runInTx wraps all removals of this call in a single write transaction instead of
                // one per record.
                ObjectBox.boxStore!!.runInTx {
                    list.forEach { item -> nodeBox!!.remove(item) }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $macAddress")
            }

        } ?: LogUtils.d(TAG, "nodeBox is null.")

    }

    /**
     * Like delNode(macAddress) but limited to one date. A miss only logs the device key, not the
     * date.
     */
    override fun delNode(macAddress: String, date: String) {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val list =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress,
                    macAddress
                ).equal(HeartRateBean_.date, date).build().find()

            if (ListUtil.isNoEmpty(list)) {
                ObjectBox.boxStore!!.runInTx {
                    list.forEach { item -> nodeBox!!.remove(item) }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $macAddress")
            }

        } ?: LogUtils.d(TAG, "nodeBox is null.")

    }

    /**
     * Goes through getNodeList, so only the current member's records are removed, not the whole
     * box.
     */
    override fun delAllNode() {
        val list = getNodeList()
        if (ListUtil.isNoEmpty(list)) {
            for (item in list) {
                // Each record gets its own transaction here. A failure partway through leaves
                // earlier removals already committed.
                ObjectBox.boxStore!!.runInTx {
                    nodeBox!!.remove(item)
                }
            }
        }
    }

    /**
     * Copies the id of the first member and device match onto tNode, so put replaces that one
     * record. Other matching records stay untouched. With no match, tNode keeps its own id and put
     * inserts it when that id is 0.
     */
    override fun updateNode(macAddress: String, tNode: HeartRateBean?) {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val bean =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress,
                    macAddress
                ).build().findFirst()

            bean?.let {
                // tNode!! throws only when a matching record exists and tNode is null.
                tNode!!.id = bean.id
            }
            it.put(tNode)
        } ?: LogUtils.d(TAG, "nodeBox is null.")
    }

    /**
     * Date-scoped form of updateNode. tNode is non-null here, so no assertion is needed.
     */
    override fun updateNode(macAddress: String, date: String, tNode: HeartRateBean) {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val bean =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress,
                    macAddress
                ).equal(HeartRateBean_.date, date).build().findFirst()

            bean?.let {
                tNode.id = bean.id
            }
            it.put(tNode)
        } ?: LogUtils.d(TAG, "nodeBox is null.")
    }

    /**
     * Loads the full matching list just to test whether it is non-empty. The result depends on the
     * member logged in at call time.
     */
    override fun existNode(macAddress: String): Boolean {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val bean =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress,
                    macAddress
                ).build().find()

            return ListUtil.isNoEmpty(bean)
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return false
    }

    /**
     * Existence is keyed on member, device and date. This is the same key saveNodeList uses to
     * choose between update and insert.
     */
    override fun existNode(macAddress: String, date: String): Boolean {
        nodeBox?.let {
            val memberId = LoginUtils.getInstance().memberId
            val bean =
                it.query().equal(HeartRateBean_.memberId, memberId).equal(
                    HeartRateBean_.macAddress,
                    macAddress
                ).equal(HeartRateBean_.date, date).build().find()

            return ListUtil.isNoEmpty(bean)
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return false
    }

    /**
     * Upserts each bean by its own macAddress and date. Both the list and every element must be
     * non-null, or the !! operators throw. For example, if a bean for device A on day D already
     * exists, its stored id is copied and the record is overwritten. Otherwise insertNode queries
     * that date again, finds nothing, and puts the bean.
     */
    override fun saveNodeList(listNodes: List<HeartRateBean?>?) {
        for (node in listNodes!!) {
            // A match leads to an update, so two beans with the same device and date in one list
            // leave only the later one stored.
            if (this.existNode(node!!.macAddress, node.date)) {
                this.updateNode(node.macAddress, node.date, node)
            } else
                this.insertNode(node.macAddress, node.date, node)
        }
    }

    /**
     * Unlike the query methods, this never returns null. It returns all of the current member's
     * records across every device, or an empty list.
     */
    override fun getNodeList(): MutableList<HeartRateBean>
        {
            var list: MutableList<HeartRateBean> = ArrayList()
            nodeBox?.let {
                val memberId = LoginUtils.getInstance().memberId
                // Replaces the initial empty list with the query result. The result is then sorted
                // in place below.
                list = it.query().equal(HeartRateBean_.memberId, memberId).build().find()
                if (ListUtil.isNoEmpty(list)) {
                    // newest first
                    list.sortWith(Comparator { bean1, bean2 ->
                        when {
                            // Larger dateLong sorts earlier. For example, comparing 200 with 100
                            // returns -1, so 200 comes before 100. Equal values return 0 and keep
                            // no particular order.
                            bean1.dateLong > bean2.dateLong -> -1
                            bean1.dateLong < bean2.dateLong -> 1
                            else -> 0
                        }
                    })
                }
            } ?: kotlin.run {
                LogUtils.d(TAG, "nodeBox is null.")
                // Guarantees a fresh empty list on the null-box path, so callers such as
                // delAllNode can iterate without a null check.
                list = ArrayList()
            }
            return list
        }


}
