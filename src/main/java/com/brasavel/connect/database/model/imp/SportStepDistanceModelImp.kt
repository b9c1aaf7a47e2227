/*
 * Stores and reads step and distance records in an ObjectBox box, keyed by the logged-in member,
 * the device MAC address and a date. Every query first filters on the member id read from
 * LoginUtils at call time, so each method sees and changes only that member's records. The box is
 * fetched once when the object is built, and the methods check it for null before use, logging and
 * returning null, false or an empty result instead of failing. saveNodeList ties the pieces
 * together: it calls existNode for each record, then routes the record to updateNode or
 * insertNode.
 */
package com.brasavel.connect.database.model.imp

import com.brasavel.connect.database.bean.SportStepDistanceBean
import com.brasavel.connect.database.bean.SportStepDistanceBean_
import com.brasavel.connect.database.model.SportStepDistanceModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import io.objectbox.Box

/**
 * Implements SportStepDistanceModel on top of ObjectBox. The two insertNode overloads skip exact
 * duplicates by comparing the json field, while the two updateNode overloads replace a record that
 * shares member, MAC and date.
 */
class SportStepDistanceModelImp : SportStepDistanceModel() {
    private val TAG = "SportStepDistanceBeanImpl"
    /**
     * Nullable and set once in init from ObjectBox.boxStore, so ObjectBox must be initialised
     * before this class is constructed.
     */
    private var nodeBox: Box<SportStepDistanceBean>? = null

    init {
        nodeBox = ObjectBox.boxStore.boxFor(SportStepDistanceBean::class.java)
    }

    /**
     * Looks only at this member's records for the same MAC and date. If one of them has a
     * non-empty json equal to the new bean's json, the bean counts as already stored and nothing
     * is written; otherwise it is put. Example: a stored record with json "A" and a new bean with
     * json "A" for that date skips the write, while an empty json on either side never counts as a
     * match, so the bean is saved.
     */
    override fun insertNode(mac: String, date: String, sportStepDistanceBean: SportStepDistanceBean?) {
        if (nodeBox != null) {
            // The member id is read on each call, so after a login change every later query works
            // on the new member's records.
            val memberId = LoginUtils.instance.memberId
            val nodes = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, mac)
                .equal(SportStepDistanceBean_.date, date)
                .build().find()

            // query all nodes list.
            if (ListUtil.isNoEmpty(nodes)) {
                for (bean in nodes) {
                    // to check data is exist in DB.
                    if (StringUtils.isNoEmpty(sportStepDistanceBean!!.json) && StringUtils.isNoEmpty(bean.json)) {
                        // exist
                        if (sportStepDistanceBean.json == bean.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }

            // save data to DB
            LogUtils.d(TAG, "save SportStepDistanceBean.")
            // put follows ObjectBox rules: a bean whose id is unset is inserted as a new record,
            // and one carrying an existing id replaces that record.
            nodeBox!!.put(sportStepDistanceBean)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Same duplicate check as the dated overload, but across every date recorded for this member
     * and MAC, so a json equal to any earlier day's record stops the write.
     */
    override fun insertNode(macAddress: String, tNode: SportStepDistanceBean?) {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val nodes = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, macAddress)
                .build().find()

            // query all nodes list.
            if (ListUtil.isNoEmpty(nodes)) {
                for (node in nodes) {
                    // to check data is exist in DB.
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(node.json)) {
                        // exist
                        if (tNode.json == node.json) {
                            LogUtils.d(TAG, "the item has exist in DB.")
                            return
                        }
                    }
                }
            }

            // save data to DB
            LogUtils.d(TAG, "save SportStepDistanceBean.")
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "NodeBox is null")
        }
    }

    /**
     * Returns the record with the greatest date value for this member and MAC. It returns null
     * when nothing matches or when the box, builder or query is missing. Ordering uses the date
     * property rather than dateLong, so it follows how that property sorts.
     */
    override fun queryNode(macAddress: String): SportStepDistanceBean? {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val queryBuild = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder1 = queryBuild.equal(SportStepDistanceBean_.memberId, memberId)
                    .equal(SportStepDistanceBean_.macAddress, macAddress)
                val queryBuilder2 =
                    queryBuilder1.orderDesc(SportStepDistanceBean_.date)
                if (queryBuilder2 != null) {
                    val query = queryBuilder2.build()
                    if (query != null) {
                        // findFirst after orderDesc takes the top of the descending order, which
                        // is the latest date.
                        val nodeBean = query.findFirst()
                        if (nodeBean != null) {
                            // find success.
                            LogUtils.d(TAG, "find first item.")
                            return nodeBean
                        } else {
                            // find error.
                            LogUtils.d(TAG, "It isn't find SportStepDistanceBean&macAddress = $macAddress")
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
     * Filters on the exact date, so every match shares it, and the descending date order does not
     * decide which one findFirst returns when several exist.
     */
    override fun queryNode(mac: String, date: String): SportStepDistanceBean? {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val queryBuild = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder1 = queryBuild.equal(SportStepDistanceBean_.memberId, memberId)
                    .equal(SportStepDistanceBean_.macAddress, mac)
                    .equal(SportStepDistanceBean_.date, date)
                val queryBuilder2 =
                    queryBuilder1.orderDesc(SportStepDistanceBean_.date)
                if (queryBuilder2 != null) {
                    val query = queryBuilder2.build()
                    if (query != null) {
                        val nodeBean = query.findFirst()
                        if (nodeBean != null) {
                            // find success
                            LogUtils.d(TAG, "find first item.")
                            return nodeBean
                        } else {
                            // find error.
                            LogUtils.d(TAG, "It isn't find SportStepDistanceBean&mac = $mac")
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
     * Returns every record of this member for the MAC, largest dateLong first. An empty result is
     * reported as null, not as an empty list, so callers must check for null.
     */
    override fun queryNodeList(mac: String): List<SportStepDistanceBean>? {
        if (nodeBox != null) {
            val queryBuild = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder1 = queryBuild.equal(
                    SportStepDistanceBean_.memberId,
                    LoginUtils.instance.memberId
                ).equal(SportStepDistanceBean_.macAddress, mac)
                val queryBuilder2 =
                    queryBuilder1.orderDesc(SportStepDistanceBean_.dateLong)
                if (queryBuilder2 != null) {
                    val query = queryBuilder2.build()
                    if (query != null) {
                        val nodeBean = query.find()
                        if (ListUtil.isNoEmpty(nodeBean)) {
                            // find sports list.
                            LogUtils.d(TAG, "find first item.")
                            return nodeBean
                        } else {
                            // find error.
                            LogUtils.d(TAG, "It isn't find SportStepDistanceBean&pkey = $mac")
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
     * Uses the same filter and newest-first order as queryNodeList, but find(0, limit) keeps only
     * the first limit records. With limit 7 and ten stored days, the seven largest dateLong values
     * come back.
     */
    override fun queryNodeListLimit(mac: String, limit: Long): List<SportStepDistanceBean>? {
        if (nodeBox != null) {
            val queryBuild = nodeBox!!.query()
            if (queryBuild != null) {
                val queryBuilder1 = queryBuild.equal(
                    SportStepDistanceBean_.memberId,
                    LoginUtils.instance.memberId
                ).equal(SportStepDistanceBean_.macAddress, mac)
                val queryBuilder2 =
                    queryBuilder1.orderDesc(SportStepDistanceBean_.dateLong)
                if (queryBuilder2 != null) {
                    val query = queryBuilder2.build()
                    if (query != null) {
                        val nodeBean = query.find(0, limit)
                        if (ListUtil.isNoEmpty(nodeBean)) {
                            // find sports list.
                            LogUtils.d(TAG, "find first item.")
                            return nodeBean
                        } else {
                            // find error.
                            LogUtils.d(TAG, "It isn't find SportStepDistanceBean&pkey = $mac")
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
     * Removes every record of this member matching both MAC and date inside one transaction, so
     * either all matches are removed or none.
     */
    override fun delNode(mac: String, date: String) {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val infoList = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, mac)
                .equal(SportStepDistanceBean_.date, date)
                .build().find()
            if (ListUtil.isNoEmpty(infoList)) {
                ObjectBox.boxStore.runInTx {
                    nodeBox!!.remove(infoList)
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & mac = $mac")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Removes all of this member's records for the MAC, one remove call per bean, still within a
     * single transaction.
     */
    override fun delNode(mac: String) {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val infoList = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, mac)
                .build().find()
            if (ListUtil.isNoEmpty(infoList)) {
                ObjectBox.boxStore.runInTx {
                    for (bean in infoList) {
                        nodeBox!!.remove(bean)
                    }
                }
            } else {
                LogUtils.d(TAG, "It isn't find item & mac = $mac")
            }
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * 删除所有
     */
    override fun delAllNode() {
        // getNodeList is filtered by member id, so only the logged-in member's records are removed
        // and other members' records stay. Each bean is removed in its own transaction, so a
        // failure partway leaves the earlier removals in place.
        val sportEntityList = getNodeList()
        if (ListUtil.isNoEmpty(sportEntityList)) {
            for (bean in sportEntityList) {
                ObjectBox.boxStore.runInTx {
                    // nodeBox is non-null whenever this runs, because getNodeList returns an empty
                    // list when the box is null.
                    nodeBox!!.remove(bean)
                }
            }
        }
    }

    /**
     * Upserts by member, MAC and date. When a record already exists, its id is copied into the
     * given bean so put overwrites that record instead of adding a second one. With no match, the
     * bean is put with its own id.
     */
    override fun updateNode(mac: String, date: String, sportStepDistanceBean: SportStepDistanceBean?) {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val bean = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, mac)
                .equal(SportStepDistanceBean_.date, date)
                .build().findFirst()
            if (bean != null) {
                sportStepDistanceBean!!.id = bean.id
            }
            nodeBox!!.put(sportStepDistanceBean)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * Same upsert, but the date comes from tNode.date, so the macAddress argument and the bean's
     * own date together pick the record to replace.
     */
    override fun updateNode(macAddress: String, tNode: SportStepDistanceBean?) {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val bean = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, macAddress)
                .equal(SportStepDistanceBean_.date, tNode!!.date)
                .build().findFirst()
            if (bean != null) {
                tNode.id = bean.id
            }
            nodeBox!!.put(tNode)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
    }

    /**
     * True when this member has at least one record for the MAC on any date. It also returns false
     * when the box is null.
     */
    override fun existNode(mac: String): Boolean {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val infoList = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, mac)
                .build().find()
            return ListUtil.isNoEmpty(infoList)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return false
    }

    /**
     * Like existNode(mac), but restricted to a single date.
     */
    override fun existNode(mac: String, date: String): Boolean {
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val infoList = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .equal(SportStepDistanceBean_.macAddress, mac)
                .equal(SportStepDistanceBean_.date, date)
                .build().find()
            return ListUtil.isNoEmpty(infoList)
        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return false
    }

    /**
     * 保存NodeList
     */
    override fun saveNodeList(listNodes: List<SportStepDistanceBean?>?) {
        // Each node is routed by MAC only. If the member has any record for that MAC, updateNode
        // replaces the one with the node's date, or puts the node with its own id when no record
        // has that date. Only a MAC with no records at all goes through insertNode and its json
        // duplicate check. Example: a MAC is stored for day 1 and a node for day 2 arrives;
        // existNode is true, updateNode finds no day 2 record, and the node is put.
        for (node in listNodes!!) {
            val exist: Boolean = existNode(node!!.macAddress)
            if (exist) {
                updateNode(node.macAddress, node)
            } else {
                insertNode(node.macAddress, node)
            }
        }
    }

    /**
     * 获取NodeList
     */
    override fun getNodeList(): List<SportStepDistanceBean> {
        // Returns all of this member's records sorted oldest first by dateLong, the reverse of
        // queryNodeList's order. When nothing is found or the box is null, it returns an empty
        // list, never null.
        if (nodeBox != null) {
            val memberId = LoginUtils.instance.memberId
            val nodes = nodeBox!!.query()
                .equal(SportStepDistanceBean_.memberId, memberId)
                .build().find()

            if (ListUtil.isNoEmpty(nodes)) {
                // sort date
                nodes.sortWith { bean, t1 ->
                    bean.dateLong.compareTo(t1.dateLong)
                }
            }

            return nodes

        } else {
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return ArrayList()
    }
}
