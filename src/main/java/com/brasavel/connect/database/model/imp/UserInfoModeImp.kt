/*
 * Stores and reads UserBean records in an ObjectBox box, keyed by the memberId field. The box is
 * fetched once in the constructor from the shared ObjectBox.boxStore, so ObjectBox.init must have
 * run before this class is created. Each keyed method builds a memberId equality query, closes it
 * through use, and then reads, writes or removes the matches. saveNodeList sends each bean to
 * updateNode or insertNode depending on existNode. getNodeList takes no key and returns the
 * records of the member held by LoginUtils, newest timetramp first; delAllNode removes exactly
 * that list.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.UserBean
import com.brasavel.connect.database.bean.UserBean_
import com.brasavel.connect.database.model.UserInfoModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

/**
 * 个人信息Model
 */
class UserInfoModeImp:UserInfoModel() {

    private val TAG = "LoginInfoImpl"
    /**
     * Every method checks this before use except delAllNode, which relies on getNodeList returning
     * an empty list when the box is null.
     */
    private var nodeBox: Box<UserBean>? = null

    init {
        // boxStore is lateinit, so this throws UninitializedPropertyAccessException if
        // ObjectBox.init has not been called yet.
        nodeBox = ObjectBox.boxStore.boxFor(UserBean::class.java)
    }

    override fun insertNode(pkey: String, tNode: UserBean?) {
        if (nodeBox!= null) {

            val queryBuild = nodeBox!!.query()
                .equal(UserBean_.memberId, pkey)
                .build()

            val nodes = queryBuild.use { it.find() }

            // The write is skipped only when a stored record for pkey has the same json as tNode;
            // otherwise tNode is put as given, so with id 0 it is added beside any existing
            // records for that memberId rather than replacing them.
            if (ListUtil.isNoEmpty(nodes)) {
                for (userBean in nodes) {
                    // Both json values must be non-empty to be compared, so an empty json never
                    // counts as a duplicate.
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(
                            userBean.json
                        )
                    ) {
                        if (tNode.json == userBean.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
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
     * Returns the first record whose memberId equals pkey, or null; each failed nullable check
     * only logs and falls through to the final null return.
     */
    override fun queryNode(pkey: String): UserBean? {
        if (nodeBox != null) {
            val queryBuild: QueryBuilder<UserBean>? = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder2: QueryBuilder<UserBean>? =
                    queryBuild!!.equal(UserBean_.memberId, pkey)

                if (queryBuilder2 != null) {
                    val query: Query<UserBean>? = queryBuilder2!!.build()
                    if (query != null) {
                        val userBean: UserBean? = query!!.use { it.findFirst() }
                        if (userBean != null) {
                            LogUtils.d(TAG, "find first item.")
                            return userBean
                        } else {
                            LogUtils.d(TAG, "It isn't find BindDeviceInfo&pkey = " + pkey)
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

    override fun delNode(pkey: String) {
        if (nodeBox != null) {

            val queryBuild = nodeBox!!.query()
                .equal(UserBean_.memberId, pkey)
                .build()
            val nodes = queryBuild.use { it.find() }
            if (ListUtil.isNoEmpty(nodes)) {
                // All matches are removed in one transaction, so either every record for pkey goes
                // or none does.
                ObjectBox.boxStore.runInTx { nodeBox!!.remove(nodes) }
            } else {
                LogUtils.d(TAG, "It isn't find item & key = " + pkey)
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }


    override fun delAllNode() {
        val listNodes = getNodeList()
        if (ListUtil.isNoEmpty(listNodes)) {

            for (bean in listNodes) {
                // Each bean is removed in its own transaction, so a failure partway leaves the
                // earlier removals committed.
                ObjectBox.boxStore.runInTx { nodeBox!!.remove(bean) }

            }
        }
    }

    override fun updateNode(pkey: String, tNode: UserBean?) {
        if (nodeBox != null) {
            val queryBuild = nodeBox!!.query()
                .equal(UserBean_.memberId, pkey)
                .build()
            val userBean2 = queryBuild.use { it.findFirst() }
            if (userBean2 != null) {
                // Copying the stored id onto tNode makes put overwrite that record instead of
                // adding one; only the first match is overwritten if several share the key, and
                // with no match tNode keeps its own id.
                tNode!!.id = userBean2.id
            }

            nodeBox!!.put(tNode)

        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    override fun existNode(pkey: String): Boolean {
        if (nodeBox!= null) {
            val queryBuild = nodeBox!!.query()
                .equal(UserBean_.memberId, pkey)
                .build()

            val find = queryBuild.use { it.find() }

            return ListUtil.isNoEmpty(find)

        } else {
            LogUtils.d(TAG, "nodeBox is null.")
            return false
        }
    }

    override fun saveNodeList(listNodes: List<UserBean?>?) {
        // Each bean costs one existence query and then a further query in updateNode or
        // insertNode, with no transaction spanning the whole list; a null list or null element
        // throws.
        for (bean in listNodes!!) {
            if(existNode(bean!!.memberId)) {
                updateNode(bean.memberId, bean)
            } else {
                insertNode(bean.memberId, bean)
            }
        }
    }

    override fun getNodeList(): MutableList<UserBean> {
        var nodes = mutableListOf<UserBean>()
        if (nodeBox!= null) {

            // The key comes from the logged-in member in LoginUtils, not from a parameter.
            val memberId = LoginUtils.getInstance().memberId
            val builder = nodeBox!!.query().equal(UserBean_.memberId, memberId)
            nodes = builder.build().use { it.find() }
            // With timetramp values 5, 9 and 7 the comparator yields 9, 7, 5; sortWith is stable,
            // so equal stamps keep their query order.
            if(ListUtil.isNoEmpty(nodes)) {
                // newest first
                nodes.sortWith(Comparator<UserBean?> { o1, o2 ->
                    if (o1!!.timetramp > o2!!.timetramp) -1 else if (o1!!.timetramp < o2!!.timetramp) 1 else 0
                })
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }

        return nodes
    }

}
