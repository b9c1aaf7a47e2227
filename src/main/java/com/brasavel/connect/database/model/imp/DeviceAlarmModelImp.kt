/*
 * Keeps AlarmBean rows in an ObjectBox box, where every lookup matches both the logged-in member's
 * id from LoginUtils and a device macAddress. The box is fetched once in init, and each method
 * only logs when it is null. insertNode skips a bean whose non-empty json equals that of a stored
 * row for the same member and address. updateNode takes over the id of the first such row so put
 * overwrites it, and saveNodeList picks between the two through existNode. getNodeList returns all
 * of the member's alarms, and delAllNode removes exactly those.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.AlarmBean
import com.brasavel.connect.database.bean.AlarmBean_
import com.brasavel.connect.database.model.DeviceAlarmModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

import java.util.ArrayList

class DeviceAlarmModelImp : DeviceAlarmModel() {

    private val TAG = "DeviceAlarmModelImp"

    private var nodeBox: Box<AlarmBean>? = null

    init {
        nodeBox = ObjectBox.boxStore.boxFor(AlarmBean::class.java)
    }

    override fun insertNode(macAddress: String, tNode: AlarmBean?) {
        if (nodeBox != null) {
            // Both filters apply, so duplicates are sought only among this member's alarms for
            // this macAddress.
            var beanArray = nodeBox!!.query().equal(AlarmBean_.memberId, LoginUtils.instance.memberId).equal(AlarmBean_.macAddress, macAddress).build().find()
            if (ListUtil.isNoEmpty(beanArray)) {
                for (bean in beanArray) {
                    // A blank json on either side never matches, so such a bean is always put.
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(bean.json)) {
                        if (tNode.json == bean.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }

            LogUtils.d(TAG, "save AlarmBean.")
            // A bean with id 0 is added as a new row; one carrying a stored id replaces that row.
            nodeBox!!.put(tNode)
            return
        }
        LogUtils.d(TAG, "NodeBox is null")
    }

    override fun queryNode(macAddress: String): AlarmBean? {
        if (nodeBox == null) {
            LogUtils.d(TAG, "nodeBox is null.")
            return null
        }
        val queryBuilder: QueryBuilder<AlarmBean>? = nodeBox!!.query()
        if (queryBuilder == null) {
            LogUtils.d(TAG, "queryBuild is null")
            return null
        }
        // The member id comes from the session rather than the argument, so an alarm stored under
        // another member for the same address is never returned.
        val queryBuilder2: QueryBuilder<AlarmBean>? = queryBuilder.equal(AlarmBean_.memberId, LoginUtils.instance.memberId).equal(AlarmBean_.macAddress, macAddress)
        if (queryBuilder2 == null) {
            LogUtils.d(TAG, "queryBuilder2 is null")
            return null
        }
        val query: Query<AlarmBean>? = queryBuilder2.build()
        if (query == null) {
            LogUtils.d(TAG, "query is null")
            return null
        }
        val bean: AlarmBean? = query.findFirst()
        if (bean != null) {
            LogUtils.d(TAG, "find first item.")
            return bean
        }
        LogUtils.d(TAG, "It isn't find AlarmBean&pkey = $macAddress")
        return null
    }

    override fun delNode(macAddress: String) {
        if (nodeBox == null) {
            LogUtils.d(TAG, "nodeBox is null.")
            return
        }
        val beanArray = nodeBox!!.query().equal(AlarmBean_.memberId, LoginUtils.instance.memberId).equal(AlarmBean_.macAddress, macAddress).build().find()
        if (ListUtil.isNoEmpty(beanArray)) {
            // One transaction removes all matching rows; rows with the same address under other
            // members are left in place.
            ObjectBox.boxStore.runInTx {
                for (bean in beanArray) {
                    nodeBox!!.remove(bean)
                }
            }
        } else {
            LogUtils.d(TAG, "It isn't find item & key = $macAddress")
        }
    }

    override fun delAllNode() {
        // Only the logged-in member's alarms are listed, and each is removed in its own
        // transaction.
        val list = getNodeList()
        if (ListUtil.isNoEmpty(list)) {
            for (bean in list) {
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(bean)
                }
            }
        }
    }

    override fun updateNode(macAddress: String, tNode: AlarmBean?) {
        if (nodeBox != null) {
            var bean: AlarmBean? = nodeBox!!.query().equal(AlarmBean_.memberId, LoginUtils.instance.memberId).equal(AlarmBean_.macAddress, macAddress).build().findFirst()
            if (bean != null) {
                // If, say, three alarms share this member and address, only the first found is
                // overwritten and the other two remain.
                tNode!!.id = bean.id
            }
            nodeBox!!.put(tNode)
            return
        }
        LogUtils.d(TAG, "nodeBox is null.")
    }

    override fun existNode(macAddress: String): Boolean {
        if (nodeBox != null) {
            val beanArray = nodeBox!!.query().equal(AlarmBean_.memberId, LoginUtils.instance.memberId).equal(AlarmBean_.macAddress, macAddress).build().find()
            return ListUtil.isNoEmpty(beanArray)
        }
        LogUtils.d(TAG, "nodeBox is null.")
        return false
    }

    override fun saveNodeList(listNodes: List<AlarmBean?>?) {
        for (bean in listNodes!!) {
            // Both the existence check and the following write are scoped to the logged-in member
            // and the bean's macAddress; bean.memberId is not consulted. A new address therefore
            // goes to insertNode, where no stored rows exist to block it.
            if (existNode(bean!!.macAddress)) {
                updateNode(bean.macAddress, bean)
            } else {
                insertNode(bean.macAddress, bean)
            }
        }
    }

    override fun getNodeList(): MutableList<AlarmBean> {
        return if (nodeBox != null) {
            // No sorting is applied, so callers get the rows in whatever order the query returns
            // them.
            nodeBox!!.query().equal(AlarmBean_.memberId, LoginUtils.instance.memberId).build().find()
        } else {
            ArrayList<AlarmBean>()
        }
    }

}
