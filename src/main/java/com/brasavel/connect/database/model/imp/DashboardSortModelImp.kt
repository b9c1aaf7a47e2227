/*
 * Stores and reads DashboardSortBean rows in an ObjectBox box, matched on the memberId property.
 * The box is fetched once at construction, and every method only logs when it is null. Writes all
 * end in put: insertNode adds a row unless a stored row for the member already has the same
 * non-empty json, and updateNode borrows the id of the member's first row so put overwrites that
 * row. saveNodeList chooses between the two through existNode. queryNode, getNodeList and
 * delAllNode use the logged-in member's id from LoginUtils instead of a passed key.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.DashboardSortBean
import com.brasavel.connect.database.bean.DashboardSortBean_
import com.brasavel.connect.database.model.DashboardSortModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

import java.util.ArrayList

class DashboardSortModelImp : DashboardSortModel() {

    private val TAG = "LoginInfoImpl"

    /**
     * Assigned once in init; each method checks it for null before touching the store.
     */
    private var nodeBox: Box<DashboardSortBean>? = null

    init {
        nodeBox = ObjectBox.boxStore.boxFor(DashboardSortBean::class.java)
    }

    override fun insertNode(pkey: String, tNode: DashboardSortBean?) {
        if (nodeBox != null) {
            // Collects every row stored under this memberId so the incoming bean's json can be
            // compared with each of them.
            var beanArray = nodeBox!!.query().equal(DashboardSortBean_.memberId, pkey).build().find()
            if (ListUtil.isNoEmpty(beanArray)) {
                for (bean in beanArray) {
                    // A blank json on either side never counts as a match, so a bean with empty
                    // json is always stored.
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(bean.json)) {
                        if (tNode.json == bean.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }

            LogUtils.d(TAG, "save LoginInfo.")
            // Following ObjectBox's id rules, a bean with id 0 becomes a new row, while a bean
            // carrying an existing id overwrites that row.
            nodeBox!!.put(tNode)
            return
        }
        LogUtils.d(TAG, "NodeBox is null")
    }

    // Looks up by the logged-in member; pkey only appears in the log.
    override fun queryNode(pkey: String): DashboardSortBean? {
        if (nodeBox == null) {
            LogUtils.d(TAG, "nodeBox is null.")
            return null
        }
        val queryBuilder: QueryBuilder<DashboardSortBean>? = nodeBox!!.query()
        if (queryBuilder == null) {
            LogUtils.d(TAG, "queryBuild is null")
            return null
        }
        val queryBuilder2: QueryBuilder<DashboardSortBean>? = queryBuilder.equal(DashboardSortBean_.memberId, LoginUtils.instance.memberId)
        if (queryBuilder2 == null) {
            LogUtils.d(TAG, "queryBuilder2 is null")
            return null
        }
        val query: Query<DashboardSortBean>? = queryBuilder2.build()
        if (query == null) {
            LogUtils.d(TAG, "query is null")
            return null
        }
        val bean: DashboardSortBean? = query.findFirst()
        if (bean != null) {
            LogUtils.d(TAG, "find first item.")
            return bean
        }
        LogUtils.d(TAG, "It isn't find BindDeviceInfo&pkey = $pkey")
        return null
    }

    override fun delNode(pkey: String) {
        if (nodeBox == null) {
            LogUtils.d(TAG, "nodeBox is null.")
            return
        }
        val beanArray = nodeBox!!.query().equal(DashboardSortBean_.memberId, pkey).build().find()
        if (ListUtil.isNoEmpty(beanArray)) {
            // Removes every row found for the member inside a single transaction.
            ObjectBox.boxStore.runInTx {
                nodeBox!!.remove(beanArray)
            }
        } else {
            LogUtils.d(TAG, "It isn't find item & key = $pkey")
        }
    }

    override fun delAllNode() {
        // getNodeList is filtered to the logged-in member, so only that member's rows are removed,
        // each in its own transaction; rows of other members stay.
        val list = getNodeList()
        if (ListUtil.isNoEmpty(list)) {
            for (bean in list) {
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(bean)
                }
            }
        }
    }

    override fun updateNode(pkey: String, tNode: DashboardSortBean?) {
        if (nodeBox != null) {
            val bean: DashboardSortBean? = nodeBox!!.query().equal(DashboardSortBean_.memberId, pkey).build().findFirst()
            if (bean != null) {
                // Copying the stored id makes put replace the member's first row instead of adding
                // another. With several rows for the member, only the first is replaced. With no
                // match, tNode keeps its own id.
                tNode!!.id = bean.id
            }
            nodeBox!!.put(tNode)
            return
        }
        LogUtils.d(TAG, "nodeBox is null.")
    }

    override fun existNode(pkey: String): Boolean {
        if (nodeBox != null) {
            val beanArray = nodeBox!!.query().equal(DashboardSortBean_.memberId, pkey).build().find()
            return ListUtil.isNoEmpty(beanArray)
        }
        LogUtils.d(TAG, "nodeBox is null.")
        return false
    }

    override fun saveNodeList(listNodes: List<DashboardSortBean?>?) {
        for (bean in listNodes!!) {
            // When any row has this memberId, updateNode replaces the first one. Otherwise
            // insertNode runs with no stored rows to compare against, so its json check never
            // skips the bean here.
            if (existNode(bean!!.memberId)) {
                updateNode(bean.memberId, bean)
            } else {
                insertNode(bean.memberId, bean)
            }
        }
    }

    override fun getNodeList(): MutableList<DashboardSortBean> {
        var list: MutableList<DashboardSortBean>
        if (nodeBox != null) {
            list = nodeBox!!.query().equal(DashboardSortBean_.memberId, LoginUtils.instance.memberId).build().find()
            if (ListUtil.isNoEmpty(list)) {
                // Newest first
                list.sortWith(Comparator<DashboardSortBean> { first, second ->
                    if (first.timetramp > second.timetramp) return@Comparator -1
                    if (first.timetramp < second.timetramp) return@Comparator 1
                    return@Comparator 0
                })
            }
        } else {
            list = ArrayList<DashboardSortBean>()
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return list
    }

}
