/*
 * Keeps DashboardCardBean rows in an ObjectBox box, keyed by member id, and returns them newest
 * first. Reads and deletes mostly target the member held by LoginUtils, while insertNode and
 * existNode use the member id passed in. saveNodeList routes each bean to one of two writers.
 * updateNode(DashBoardData) rewrites the dashBoardData of the logged-in member's first row.
 * insertNode adds the bean unless an identical json is already stored. getNodeList sorts its
 * result before returning it, and delAllNode removes whatever that list holds.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.database.bean.DashboardCardBean
import com.brasavel.connect.database.bean.DashboardCardBean_
import com.brasavel.connect.database.model.DashboardCardModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import io.objectbox.Box

class DashboardCardModelImp : DashboardCardModel() {
    private val TAG = "DashboardCardBeanImpl"

    /**
     * Taken once from the shared store when the instance is built; the methods that query it check
     * it for null and only log when it is missing.
     */
    private var nodeBox: Box<DashboardCardBean>? =
        ObjectBox.boxStore.boxFor(DashboardCardBean::class.java)

    override fun insertNode(memberId: String, tNode: DashboardCardBean?) {
        if (nodeBox != null) {
            // Duplicates are checked within the memberId argument: any stored row of that member
            // with the same non-empty json stops the write. Empty json on either side never
            // matches, so such beans are always put.
            val listBean =
                nodeBox!!.query().equal(DashboardCardBean_.memberId, memberId).build().find()
            if (ListUtil.isNoEmpty(listBean)) {
                listBean.forEach {
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(it.json)) {
                        if (tNode.json == it.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }
            LogUtils.d(TAG, "save DashboardCardBean.")
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Returns the first row for the given member id, or null when there is none or the box is
     * missing; each null branch only logs.
     */
    override fun queryNode(memberId: String): DashboardCardBean? {
        var data: DashboardCardBean? = null
        if (nodeBox != null) {
            val queryBuild = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder2 =
                    queryBuild.equal(DashboardCardBean_.memberId, memberId)
                if (queryBuilder2 != null) {
                    val query = queryBuilder2.build()
                    if (query != null) {
                        val bean = query!!.findFirst()
                        when (bean) {
                            is DashboardCardBean -> {
                                data = bean
                                LogUtils.d(TAG, "find first item.")
                            }
                            else -> {
                                LogUtils.d(
                                    TAG,
                                    "It isn't find DashboardCardBean& memberId = $memberId"
                                )
                                data = null
                            }
                        }
                    } else {
                        data = null
                        LogUtils.d(TAG, "query is null")
                    }
                } else {
                    data = null
                    LogUtils.d(TAG, "queryBuilder2 is null")
                }
            } else {
                data = null
                LogUtils.d(TAG, "queryBuild is null")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return data
    }

    override fun delNode(memberId: String) {
        if (nodeBox != null) {
            // Rows are chosen by the logged-in member from LoginUtils and all removed in one
            // transaction; the logged key is that member id.
            val infoLogin = LoginUtils.instance.memberId
            val listBean = nodeBox!!.query().equal(DashboardCardBean_.memberId, infoLogin)
                .build().find()
            if (ListUtil.isNoEmpty(listBean)) {
                ObjectBox.boxStore.runInTx {
                    listBean.forEach {
                        nodeBox!!.remove(it)
                    }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $infoLogin")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    override fun delAllNode() {
        // getNodeList filters by member, so only the logged-in member's rows are removed, one
        // transaction per row.
        val listDB = getNodeList()
        if (ListUtil.isNoEmpty(listDB)) {
            listDB.forEach {
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(it)
                }
            }
        }
    }

    override fun updateNode(dashBoardData: DashBoardData) {
        if (nodeBox != null) {
            val infoLogin = LoginUtils.instance.memberId
            // A stored row must exist for the logged-in member. The first such row gets the new
            // dashBoardData and is put back in place. When none is found, the non-null assertion
            // below throws before any write.
            val relList = nodeBox!!.query().equal(DashboardCardBean_.memberId, infoLogin)
                .build().findFirst()
            when {
                relList != null -> {
                    relList.dashBoardData = dashBoardData
                }
            }
            nodeBox!!.put(relList!!)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    override fun updateNode(memberId: String, tNode: DashboardCardBean?) {
        if (nodeBox != null) {
            // Matched on the logged-in member. The first stored row's id goes onto tNode so put
            // replaces that row; otherwise tNode is put as given. tNode must be non-null when a
            // row is found.
            val infoLogin = LoginUtils.instance.memberId
            val relList = nodeBox!!.query().equal(DashboardCardBean_.memberId, infoLogin)
                .build().findFirst()
            when {
                relList != null -> {
                    tNode!!.id = relList.id
                }
            }
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * True when at least one row exists for the member id passed in; a missing box yields false.
     */
    override fun existNode(memberId: String): Boolean {
        var result = false
        if (nodeBox != null) {
            val listContact =
                nodeBox!!.query().equal(DashboardCardBean_.memberId, memberId).build().find()
            if (ListUtil.isNoEmpty(listContact) == true) {
                result = true
            }
        } else {
            result = false
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return result
    }

    override fun saveNodeList(listNodes: List<DashboardCardBean?>?) {
        listNodes!!.forEach {
            // existNode checks the bean's own memberId, while both updateNode and insertNode's
            // write target the logged-in member's rows, so the update branch is taken only when
            // both the bean's member and the logged-in member have a stored row.
            if (existNode(it!!.memberId) && existNode(LoginUtils.instance.memberId)) {
                updateNode(it.dashBoardData)
            } else {
                insertNode(it.memberId, it)
            }
        }
    }

    override fun getNodeList(): MutableList<DashboardCardBean?> {
        var list = mutableListOf<DashboardCardBean?>()
        if (nodeBox != null) {
            val infoLogin = LoginUtils.instance.memberId
            // Query for the logged-in member. The list this query returns is itself sorted and
            // handed back, not a copy.
            var listData =
                nodeBox!!.query().equal(DashboardCardBean_.memberId, infoLogin)
                    .build().find()
            if (ListUtil.isNoEmpty(listData)) {
                // newest timestamp first
                listData.sortWith(kotlin.Comparator { data1, data2 ->
                    when {
                        // The comparator returns -1 when data1 is newer, so rows with timetramp 5,
                        // 9, 7 end up as 9, 7, 5. Equal values return 0, and the stable sort keeps
                        // them in query order.
                        data1!!.timetramp > data2!!.timetramp -> -1
                        data1!!.timetramp < data2!!.timetramp -> 1
                        else -> 0
                    }
                })
            }
            return listData
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        // Empty fallback, reached only when the box is missing.
        return list
    }
}
