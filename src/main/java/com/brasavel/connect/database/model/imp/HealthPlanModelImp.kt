/*
 * Stores HealthPlanBean records in an ObjectBox box, looked up by memberId, and supports insert,
 * lookup, delete, update and listing. The box is fetched once from the shared ObjectBox store when
 * the object is built. Methods that use it directly log and skip their work when it is null.
 * saveNodeList calls existNode to choose between updateNode and insertNode. getNodeList, and
 * through it delAllNode, see only records of the logged-in member.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.HealthPlanBean
import com.brasavel.connect.database.bean.HealthPlanBean_
import com.brasavel.connect.database.model.HealthPlanModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box

class HealthPlanModelImp : HealthPlanModel() {
    private val TAG: String = "LoginInfoImpl"
    private val nodeBox: Box<HealthPlanBean>? = ObjectBox.boxStore.boxFor(HealthPlanBean::class.java)
    /**
     * Skips the put only when a stored record for pkey has identical non-empty json, so a bean
     * with empty json is always stored again; otherwise put adds or overwrites by the bean's own
     * id.
     */
    override fun insertNode(pkey: String, tNode: HealthPlanBean?) {
        nodeBox?.let {
            val dataList = nodeBox.query().equal(HealthPlanBean_.memberId, pkey).build().find()
            if (ListUtil.isNoEmpty(dataList)) {
                for (infoTemp in dataList) {
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(infoTemp.json) && tNode.json == infoTemp.json) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            nodeBox.put(tNode)
        } ?: LogUtils.d(TAG, "NodeBox is null")
    }

    /**
     * Returns the first record matching pkey, or null after logging which query step produced
     * nothing.
     */
    override fun queryNode(pkey: String): HealthPlanBean? {
        nodeBox?.let { node ->
            val queryBuild = node.query()
            queryBuild?.let { build ->
                val queryBuilder2 = build.equal(HealthPlanBean_.memberId, pkey)
                queryBuilder2?.let { oblist ->
                    val query = oblist.build()
                    query?.let { q ->
                        val infoTemp = q.findFirst()
                        infoTemp?.let { find ->
                            LogUtils.d(TAG, "find first item.")
                            return find
                        } ?: LogUtils.d(TAG, "It isn't find BindDeviceInfo&pkey = " + pkey)
                    } ?: LogUtils.d(TAG, "query is null")
                } ?: LogUtils.d(TAG, "queryBuilder2 is null")
            } ?: LogUtils.d(TAG, "queryBuild is null")
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return null
    }

    override fun delNode(pkey: String) {
        nodeBox?.let {
            val dataList: MutableList<HealthPlanBean> = nodeBox.query().equal(HealthPlanBean_.memberId, pkey).build().find()
            if (ListUtil.isNoEmpty(dataList)) {
                // All matching records are removed together in one transaction.
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(dataList)
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = " + pkey)
            }
        } ?: LogUtils.d(TAG, "nodeBox is null.")
    }

    override fun delAllNode() {
        var nodeList = getNodeList()
        if (ListUtil.isNoEmpty(nodeList)) {
            for (item in nodeList) {
                // Each record is removed in its own transaction, so removals made before a failure
                // stay committed.
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(item)
                }
            }
        }
    }

    override fun updateNode(pkey: String, tNode: HealthPlanBean?) {
        nodeBox?.let {
            // Copying the stored id makes put overwrite that record instead of adding one; only
            // the first match is replaced, and others with the same memberId remain.
            val old = nodeBox.query().equal(HealthPlanBean_.memberId, pkey).build().findFirst()
            old?.let {
                tNode!!.id = old.id
            }
            nodeBox.put(tNode)
        } ?: LogUtils.d(TAG, "nodeBox is null.")
    }

    override fun existNode(pkey: String): Boolean {
        nodeBox?.let {
            val dataList = nodeBox.query().equal(HealthPlanBean_.memberId, pkey).build().find()
            return ListUtil.isNoEmpty(dataList)
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return false
    }

    override fun saveNodeList(listNodes: List<HealthPlanBean?>?) {
        for (item in listNodes!!) {
            // Example: two items with memberId "m1" and none stored yet; the first is inserted,
            // then the second finds it and overwrites it through updateNode.
            if (existNode(item!!.memberId)) {
                updateNode(item.memberId, item)
            } else {
                insertNode(item.memberId, item)
            }
        }
    }

    override fun getNodeList(): MutableList<HealthPlanBean> {
        var dataList = mutableListOf<HealthPlanBean>()
        nodeBox?.let {
            // The list is filtered by the current login's memberId, not by any parameter.
            val memberId = LoginUtils.getInstance().memberId
            dataList = nodeBox!!.query().equal(HealthPlanBean_.memberId, memberId).build().find()
            if (ListUtil.isNoEmpty(dataList)) {
                // Newest entries first
                dataList.sortWith(Comparator { a, b ->
                    val i: Int
                    when {
                        a.timetramp > b.timetramp -> {
                            i = -1
                        }
                        a.timetramp < b.timetramp -> {
                            i = 1
                        }
                        else -> {
                            i = 0
                        }
                    }
                    i
                })
            }
        } ?: LogUtils.d(TAG, "nodeBox is null.")
        return dataList
    }
}
