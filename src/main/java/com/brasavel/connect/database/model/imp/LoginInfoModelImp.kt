/*
 * Keeps LoginBean records in an ObjectBox box and finds them by their accessToken field. The box
 * is fetched once at construction from the shared ObjectBox store. Every method that touches it
 * directly checks it for null first and logs instead of acting when it is absent. saveNodeList
 * sends each record to updateNode or insertNode depending on existNode. getNodeList reads the
 * records for the token held by LoginUtils, and delAllNode removes exactly that list.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.LoginBean
import com.brasavel.connect.database.bean.LoginBean_
import com.brasavel.connect.database.model.LoginInfoModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box

class LoginInfoModelImp : LoginInfoModel() {

    private var nodeBox : Box<LoginBean>? = null
    private val TAG = "LoginInfoImpl"

    init {
        nodeBox = ObjectBox.boxStore.boxFor(LoginBean::class.java)
    }

    /**
     * Puts tNode unless a stored record with the same token already has identical json; empty json
     * on either side never counts as a match, so such records are always put.
     */
    override fun insertNode(accessToken: String, tNode: LoginBean?) {
        if (nodeBox != null) {
           val nodeList = nodeBox!!.query().equal(LoginBean_.accessToken, accessToken).build().find()
            if (ListUtil.isNoEmpty(nodeList)) {
                for (item in nodeList) {
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(item.json)) {
                        if (tNode.json == item.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }
            LogUtils.d(TAG, "save LoginInfo.")
            nodeBox!!.put(tNode!!)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Returns the first record whose accessToken equals the argument, or null; each null branch
     * logs which stage of the query chain produced nothing.
     */
    override fun queryNode(accessToken: String): LoginBean? {
        if (nodeBox != null) {
            val queryBuilder = nodeBox!!.query()
            if (queryBuilder != null) {
                val queryBuilder2 = queryBuilder.equal(LoginBean_.accessToken, accessToken)
                if (queryBuilder2 != null) {
                    val query = queryBuilder2.build()
                    if (query != null) {
                        val first = query.findFirst()
                        if (first != null) {
                            LogUtils.d(TAG, "find first item.")
                            return first
                        } else {
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&pkey = $accessToken")
                        }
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
     * Removes every record carrying this token inside one transaction, so the matches are removed
     * together; when none match, it only logs.
     */
    override fun delNode(accessToken: String) {
        if (nodeBox != null) {
            val listItems = nodeBox!!.query().equal(LoginBean_.accessToken, accessToken).build().find()!!
            if (ListUtil.isNoEmpty(listItems)) {
                ObjectBox.boxStore.runInTx(Runnable {
                    nodeBox!!.remove(listItems)
                })
            } else {
                LogUtils.d(TAG, "It isn't find item & key = $accessToken")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Removes only what getNodeList returns, which is the records for the token in LoginUtils, not
     * the whole box, and each removal runs in its own transaction.
     */
    override fun delAllNode() {
        val items = getNodeList()
        if (ListUtil.isNoEmpty(items)) {
            for (item in items!!) {
                ObjectBox.boxStore.runInTx(Runnable {
                    nodeBox!!.remove(item)
                })
            }
        }
    }

    /**
     * Copying the stored id into tNode makes put overwrite that row, e.g. a stored id 7 for token
     * "a" means the new data replaces row 7; with no match tNode is put with its own id.
     */
    override fun updateNode(accessToken: String, tNode: LoginBean?) {
        if (nodeBox != null) {
            var item: LoginBean? = null
            item = nodeBox!!.query().equal(LoginBean_.accessToken, accessToken).build().findFirst()
            if (item != null) {
                tNode!!.id = item.id
            }
            nodeBox!!.put(tNode!!)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Also returns false when the box is missing, which makes saveNodeList take the insert path.
     */
    override fun existNode(pkey: String): Boolean {
        if (nodeBox != null) {
            val list = nodeBox!!.query().equal(LoginBean_.accessToken, pkey).build().find()
            return ListUtil.isNoEmpty(list)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return false
    }

    /**
     * Each item is checked by its own accessToken, so one call can write records for several
     * tokens.
     */
    override fun saveNodeList(listNodes: List<LoginBean?>?) {
        for (item in listNodes!!) {
            if (existNode(item!!.accessToken)) {
                updateNode(item.accessToken, item)
            } else {
                insertNode(item.accessToken, item)
            }
        }
    }

    override fun getNodeList(): MutableList<LoginBean>? {
        var items: MutableList<LoginBean>? = null
        if (nodeBox != null) {
            val pkey = LoginUtils.instance.accessToken
            items = nodeBox!!.query().equal(LoginBean_.accessToken, pkey).build().find()
            if (ListUtil.isNoEmpty(items)) {
                // newest first
                items!!.sortWith(Comparator { arg0, arg1 ->
                    if (arg0.timetramp > arg1.timetramp) {
                        // Example: timetramps 5, 9, 7 sort to 9, 7, 5, because the larger value of
                        // a pair returns -1 and goes first.
                        return@Comparator -1
                    } else if (arg0.timetramp < arg1.timetramp) {
                        return@Comparator 1
                    } else {
                        return@Comparator 0
                    }
                })
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
            // An empty list rather than null is returned here, so delAllNode simply does nothing
            // when the box is missing.
            items = ArrayList()
        }
        return items
    }
}
