/*
 * Stores device bindings in an ObjectBox box and scopes every query to the member id from
 * LoginUtils. All queries except the full-list one also filter on the device MAC, so rows saved
 * under another member stay invisible. saveNodeList picks updateNode or insertNode for each item.
 * updateNode overwrites the first matching row by reusing its id. insertNode adds a row unless an
 * equal non-empty json is already stored. delAllNode works through getNodeList, so it only clears
 * the current member's rows.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.BindDeviceInfo
import com.brasavel.connect.database.bean.BindDeviceInfo_
import com.brasavel.connect.database.model.BindDeviceModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

class BindDeviceModelImp : BindDeviceModel() {


    private val TAG = "BindDeviceInfoImpl"
    /**
     * The box is fetched from the shared store when the object is built, and each method checks it
     * for null and only logs when it is missing.
     */
    private var nodeBox: Box<BindDeviceInfo>? =
        ObjectBox.boxStore.boxFor(BindDeviceInfo::class.java)


    override fun insertNode(macAddress: String, tNode: BindDeviceInfo?) {
        if (nodeBox != null) {
            val queryBuild: QueryBuilder<BindDeviceInfo> = nodeBox!!.query()
            val queryBuilder: QueryBuilder<BindDeviceInfo> = queryBuild.equal(
                BindDeviceInfo_.memberId, LoginUtils.instance.getMemberId()
            )
            val queryBuilder2 = queryBuilder.equal(
                BindDeviceInfo_.macAddress,
                macAddress
            )
            // Lists every row stored for this member and MAC, and saving is skipped if one of them
            // has the same non-empty json as tNode. For example, stored "A" and new "A" return
            // without writing, while an empty json on either side never counts as a match.
            val list: List<BindDeviceInfo> = queryBuilder2.build().find()
            if (ListUtil.isNoEmpty(list)) {
                for (info: BindDeviceInfo in list) {
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(info.json) && tNode.json == info.json) {
                        LogUtils.d(TAG, "the item has exist in DB.")
                        return
                    }
                }
            }
            LogUtils.d(TAG, "save BindDeviceInfo.")
            // When tNode's id is 0, put adds a new row, so one MAC can collect several rows whose
            // json differs.
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    override fun queryNode(macAddress: String): BindDeviceInfo? {
        if (nodeBox != null) {
            val queryBuild: QueryBuilder<BindDeviceInfo>? = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder: QueryBuilder<BindDeviceInfo> =
                    queryBuild.equal(BindDeviceInfo_.memberId, LoginUtils.instance.getMemberId())
                val queryBuilder2: QueryBuilder<BindDeviceInfo>? =
                    queryBuilder.equal(BindDeviceInfo_.macAddress, macAddress)
                if (queryBuilder2 != null) {
                    val query: Query<BindDeviceInfo>? = queryBuilder2.build()
                    if (query != null) {
                        // Only the first match is returned, so other rows for the same MAC are not
                        // seen here, and null means nothing matched.
                        val bindInfo: BindDeviceInfo? = query.findFirst()
                        if (bindInfo != null) {
                            LogUtils.d(TAG, "find first item.")
                            return bindInfo
                        }
                        LogUtils.d(
                            TAG,
                            "It isn't find BindDeviceInfo&pkey = $macAddress"
                        )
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

    override fun delNode(macAddress: String) {
        if (nodeBox != null) {
            val queryBuild: QueryBuilder<BindDeviceInfo> = nodeBox!!.query()
            val queryBuilder: QueryBuilder<BindDeviceInfo> = queryBuild.equal(
                BindDeviceInfo_.memberId, LoginUtils.instance.getMemberId()
            )
            val queryBuilder2 = queryBuilder.equal(
                BindDeviceInfo_.macAddress,
                macAddress
            )
            val list: List<BindDeviceInfo> = queryBuilder2.build().find()
            if (ListUtil.isNoEmpty(list)) {
                // All matching rows are removed in one transaction, so the delete takes either
                // every row for the MAC or none of them.
                ObjectBox.boxStore.runInTx {
                    list.forEach {
                        nodeBox!!.remove(it)
                    }
                }
            } else {
                LogUtils.d(
                    TAG,
                    "It isn't find item & key = $macAddress"
                )
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    override fun delAllNode() {
        // Only the current member's rows are listed, and a missing box yields an empty list, so
        // nothing is removed in that case.
        val nodeList = getNodeList()
        if (ListUtil.isNoEmpty(nodeList)) {
            nodeList.forEach {
                // Unlike delNode, each row is removed in its own transaction, so a failure partway
                // through leaves the earlier removals in place.
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(it)
                }
            }
        }
    }

    override fun updateNode(macAddress: String, tNode: BindDeviceInfo?) {
        if (nodeBox != null) {
            val queryBuild: QueryBuilder<BindDeviceInfo> = nodeBox!!.query()
            val queryBuilder: QueryBuilder<BindDeviceInfo> = queryBuild.equal(
                BindDeviceInfo_.memberId, LoginUtils.instance.getMemberId()
            )
            val queryBuilder2 = queryBuilder.equal(
                BindDeviceInfo_.macAddress, macAddress
            )
            val build = queryBuilder2.build()
            val findFirst = build.findFirst()
            if (findFirst != null) {
                // Copying the stored id makes put overwrite that row instead of adding one, and
                // when nothing matches, tNode is saved as it is.
                tNode!!.id = findFirst.id
            }
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    override fun existNode(macAddress: String): Boolean {
        if (nodeBox != null) {
            val queryBuild: QueryBuilder<BindDeviceInfo> = nodeBox!!.query()
            val queryBuilder: QueryBuilder<BindDeviceInfo> = queryBuild.equal(
                BindDeviceInfo_.memberId, LoginUtils.instance.getMemberId()
            )
            val queryBuilder2 = queryBuilder.equal(
                BindDeviceInfo_.macAddress, macAddress
            )
            return ListUtil.isNoEmpty(queryBuilder2.build().find())
        }
        LogUtils.d(TAG, "nodeBox is null.")
        return false
    }

    override fun saveNodeList(listNodes: List<BindDeviceInfo?>?) {
        for (info: BindDeviceInfo? in listNodes!!) {
            // A MAC that already has a row goes to updateNode, so insertNode runs only when no row
            // exists, and its json duplicate check then has nothing to compare against.
            if (existNode(info!!.macAddress)) {
                updateNode(info.macAddress, info)
            } else {
                insertNode(info.macAddress, info)
            }
        }
    }

    override fun getNodeList(): MutableList<BindDeviceInfo>
        {
            if (nodeBox != null) {
                val queryBuild: QueryBuilder<BindDeviceInfo> = nodeBox!!.query()
                val queryBuilder: QueryBuilder<BindDeviceInfo> = queryBuild.equal(
                    BindDeviceInfo_.memberId, LoginUtils.instance.getMemberId()
                )
                // Filters on member id alone and returns the logged-in member's bindings across
                // all MACs.
                return queryBuilder.build().find()
            }
            LogUtils.d(TAG, "nodeBox is null.")
            return ArrayList()
        }

}
