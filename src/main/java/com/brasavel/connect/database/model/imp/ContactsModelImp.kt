/*
 * Stores and looks up ContactBean rows in an ObjectBox box. Every query is keyed on the member id
 * that LoginUtils holds at call time plus a MAC address, so results follow whichever member is
 * logged in when a method runs. insertNode and updateNode write through the same box. saveNodeList
 * chooses between them for each bean by calling existNode. Deletions run inside boxStore
 * transactions.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.ContactBean
import com.brasavel.connect.database.bean.ContactBean_
import com.brasavel.connect.database.model.ContactsModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import io.objectbox.Box

class ContactsModelImp : ContactsModel() {
    private val TAG = "ContactsModelImp"
    /**
     * Taken once from the shared ObjectBox store when the instance is built; the methods that
     * query it check it for null first and only log when it is missing.
     */
    private var nodeBox: Box<ContactBean>? = ObjectBox.boxStore.boxFor(ContactBean::class.java)

    override fun insertNode(macAddress: String, tNode: ContactBean?) {
        if (nodeBox != null) {
            // Finds every stored row for this member and MAC. The new bean is skipped when any of
            // them already holds the same non-empty json: stored "A" and incoming "A" returns
            // without writing. An empty json on either side never counts as a match.
            val listBean =
                nodeBox!!.query().equal(ContactBean_.memberId, LoginUtils.instance.memberId)
                    .equal(ContactBean_.macAddress, macAddress).build().find()
            if (ListUtil.isNoEmpty(listBean)) {
                listBean.forEach {
                    // tNode is dereferenced here, so it must be non-null whenever at least one
                    // matching row exists.
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(it.json)) {
                        if (tNode.json == it.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }
            LogUtils.d(TAG, "save ContactBean.")
            // Reached when no row has equal json, so a further row with the same member and MAC
            // can be added; put uses the bean's own id.
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Returns the first row for the logged-in member and this MAC, or null when none is found or
     * the box is missing; each null branch only logs.
     */
    override fun queryNode(macAddress: String): ContactBean? {
        var data: ContactBean? = null
        if (nodeBox != null) {
            val queryBuild = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder2 =
                    queryBuild.equal(ContactBean_.memberId, LoginUtils.instance.memberId)
                        .equal(ContactBean_.macAddress, macAddress)
                if (queryBuilder2 != null) {
                    val query = queryBuilder2.build()
                    if (query != null) {
                        val bean = query!!.findFirst()
                        when (bean) {
                            is ContactBean -> {
                                data = bean
                                LogUtils.d(TAG, "find first item.")
                            }
                            else -> {
                                LogUtils.d(
                                    TAG,
                                    "It isn't find ContactBean&pkey = $macAddress"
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

    override fun delNode(macAddress: String) {
        if (nodeBox != null) {
            // All rows for the member and MAC are removed inside one transaction, so they are
            // deleted together or not at all.
            val listBean = nodeBox!!.query().equal(ContactBean_.memberId, LoginUtils.instance.memberId)
                .equal(ContactBean_.macAddress, macAddress).build().find()
            if (ListUtil.isNoEmpty(listBean)) {
                ObjectBox.boxStore.runInTx {
                    listBean.forEach {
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

    override fun delAllNode() {
        // getNodeList filters by member, so only the logged-in member's rows are removed, each
        // in its own transaction; a failure part way leaves earlier removals committed.
        val listDB = getNodeList()
        if (ListUtil.isNoEmpty(listDB)) {
            listDB.forEach {
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(it)
                }
            }
        }
    }

    override fun updateNode(macAddress: String, tNode: ContactBean?) {
        if (nodeBox != null) {
            // The stored row's id is copied onto tNode so put overwrites that row instead of
            // adding another one. With no stored row, tNode is put exactly as given. tNode must be
            // non-null when a row is found.
            val relList = nodeBox!!.query().equal(ContactBean_.memberId, LoginUtils.instance.memberId)
                .equal(ContactBean_.macAddress, macAddress).build().findFirst()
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
     * True when at least one row exists for the logged-in member and this MAC; a missing box
     * yields false.
     */
    override fun existNode(macAddress: String): Boolean {
        var result = false
        if (nodeBox != null) {
            val listContact =
                nodeBox!!.query().equal(ContactBean_.memberId, LoginUtils.instance.memberId)
                    .equal(ContactBean_.macAddress, macAddress).build().find()
            if (ListUtil.isNoEmpty(listContact) == true) {
                result = true
            }
        } else {
            result = false
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return result
    }

    override fun saveNodeList(listNodes: List<ContactBean?>?) {
        // Upserts bean by bean, keyed on each bean's own macAddress. A null list, or a null
        // element, throws at that point and leaves the beans already processed saved.
        listNodes!!.forEach {
            if (existNode(it!!.macAddress)) {
                updateNode(it!!.macAddress, it)
            } else {
                insertNode(it!!.macAddress, it)
            }
        }
    }

    /**
     * Returns the logged-in member's rows in query order, or a new empty list when the box is
     * missing.
     */
    override fun getNodeList(): MutableList<ContactBean?> {
        var list = mutableListOf<ContactBean?>()
        if (nodeBox != null) {
            return nodeBox!!.query().equal(ContactBean_.memberId, LoginUtils.instance.memberId).build()
                .find()
        }
        return list
    }
}
