/*
 * Stores and reads step records (StepAllInfoBean) in an ObjectBox box, scoping lookups to the
 * member id from LoginUtils and to a device's macAddress, optionally narrowed by a date string.
 * Most methods build the same query chain on the shared nodeBox, run it, and then return the
 * results, write through put, or remove rows inside a BoxStore transaction. Writes rely on
 * ObjectBox put semantics: updateNode copies an existing row's id onto the incoming bean so put
 * overwrites that row, while insertNode adds a row unless a row with the same key already holds
 * identical json. saveNodeList combines existNode, updateNode and insertNode into an upsert, and
 * delAllNode reuses getNodeList, so it only clears the current member's rows.
 */
package com.brasavel.connect.database.model.imp

import android.util.Log

import com.brasavel.connect.database.bean.StepAllInfoBean
import com.brasavel.connect.database.bean.StepAllInfoBean_
import com.brasavel.connect.database.model.StepAllInfoModel
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class StepAllInfoModelImp :StepAllInfoModel(){
    private val TAG = "SportDayModelImp"

    /**
     * Taken once when the object is constructed, so ObjectBox.boxStore must already be set up
     * before this class is instantiated; every method below shares this one box.
     */
    private var nodeBox =  ObjectBox.boxStore.boxFor(StepAllInfoBean::class.java)

    override fun insertNode(macAddress: String, date: String, tNode: StepAllInfoBean?) {
        if (null != nodeBox) {
            // The member id is read on each call, so rows saved under another member are neither
            // matched nor checked as duplicates.
            val memberId = LoginUtils.instance.getMemberId()
            var listNodes = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).equal(
                StepAllInfoBean_.date,date).build().find()
            if(ListUtil.isNoEmpty(listNodes)){
                for(node in listNodes){
                    // A row counts as a duplicate only when both json strings are non-empty and
                    // equal; an existing row and an incoming bean with the same member, device and
                    // date but different json give two rows, not a skip. tNode is dereferenced
                    // here, so a null tNode throws as soon as any candidate row exists.
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(node.json) && tNode.json.equals(node.json)){
                        LogUtils.d(TAG,"the item has exist in DB.")
                        return
                    }
                }
            }
            LogUtils.d(TAG,"save LoginInfo.")
            // put stores the bean as given: with id 0 ObjectBox assigns a new id and inserts,
            // otherwise the row with that id is replaced.
            nodeBox.put(tNode)
        } else {
            LogUtils.d(TAG,"NodeBox is null")
        }
    }

    override fun insertNode(macAddress: String, tNode: StepAllInfoBean?) {
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            // Same check as the dated overload, but across every date of this device, so identical
            // json stored under any date blocks the insert.
            var listNodes = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).build().find()
            if(ListUtil.isNoEmpty(listNodes)){
                for(node in listNodes){
                    if (StringUtils.isNoEmpty(tNode!!.json) && StringUtils.isNoEmpty(node.json) && tNode.json.equals(node.json)){
                        LogUtils.d(TAG,"the item has exist in DB.")
                        return
                    }
                }
            }
            LogUtils.d(TAG,"save LoginInfo.")
            nodeBox.put(tNode)
        } else {
            LogUtils.d(TAG,"NodeBox is null")
        }
    }

    override fun queryNode(macAddress: String,date:String): StepAllInfoBean? {
        if (null != nodeBox) {
            var queryBuild = nodeBox.query()
            if (null != queryBuild) {
                val memberId = LoginUtils.instance.getMemberId()
                // No ordering is set, so when several rows share member, device and date, this
                // code does not choose which one findFirst returns.
                val queryBuilder2 = queryBuild.equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).equal(StepAllInfoBean_.date,date)
                if (null != queryBuilder2) {
                    val query = queryBuilder2.build()
                    if (null != query) {
                        val node = query.findFirst()
                        if (null != node) {
                            LogUtils.d(TAG,"find first item.")
                            return node
                        } else {
                            LogUtils.d(TAG,"It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } else {
                        LogUtils.d(TAG,"query is null")
                    }
                } else {
                    LogUtils.d(TAG,"queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG,"queryBuild is null")
            }
        } else {
            LogUtils.d(TAG,"nodeBox is null.")
        }
        // Null is returned both when no row matches and when any step of the query chain yields
        // null, so callers cannot tell these cases apart.
        return null
    }

    override fun queryNode(macAddress: String): StepAllInfoBean? {
        if (null != nodeBox) {
            var queryBuild = nodeBox.query()
            if (null != queryBuild) {
                val memberId = LoginUtils.instance.getMemberId()
                // Without a date filter, a row of this device from any date may be returned.
                val queryBuilder2 = queryBuild.equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress)
                if (null != queryBuilder2) {
                    val query = queryBuilder2.build()
                    if (null != query) {
                        val node = query.findFirst()
                        if (null != node) {
                            LogUtils.d(TAG,"find first item.")
                            return node
                        } else {
                            LogUtils.d(TAG,"It isn't find BindDeviceInfo&macAddress = " +macAddress)
                        }
                    } else {
                        LogUtils.d(TAG,"query is null")
                    }
                } else {
                    LogUtils.d(TAG,"queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG,"queryBuild is null")
            }
        } else {
            LogUtils.d(TAG,"nodeBox is null.")
        }
        return null
    }




    override fun queryNodeList(macAddress: String,date:String): MutableList<StepAllInfoBean>? {
        if (null != nodeBox) {
            var queryBuild = nodeBox.query()
            if (null != queryBuild) {
                val memberId = LoginUtils.instance.getMemberId()
                // Sorted by dateLong descending, so index 0 is the newest record for that date. An
                // empty result is reported as null rather than as an empty list.
                val queryBuilder2 = queryBuild.equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).equal(StepAllInfoBean_.date,date).orderDesc(StepAllInfoBean_.dateLong)
                if (null != queryBuilder2) {
                    val query = queryBuilder2.build()
                    if (null != query) {
                        val node = query.find()
                        if (ListUtil.isNoEmpty(node)) {
                            LogUtils.d(TAG,"find first item.")
                            return node
                        } else {
                            LogUtils.d(TAG,"It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } else {
                        LogUtils.d(TAG,"query is null")
                    }
                } else {
                    LogUtils.d(TAG,"queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG,"queryBuild is null")
            }
        } else {
            LogUtils.d(TAG,"nodeBox is null.")
        }
        return null
    }

    override fun queryNodeList(macAddress: String): MutableList<StepAllInfoBean>? {
        if (null != nodeBox) {
            var queryBuild = nodeBox.query()
            if (null != queryBuild) {
                val memberId = LoginUtils.instance.getMemberId()
                // Same as the dated overload but over all dates of the device, still newest
                // dateLong first and null when nothing matches.
                val queryBuilder2 = queryBuild.equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).orderDesc(StepAllInfoBean_.dateLong)
                if (null != queryBuilder2) {
                    val query = queryBuilder2.build()
                    if (null != query) {
                        val node = query.find()
                        if (ListUtil.isNoEmpty(node)) {
                            LogUtils.d(TAG,"find first item.")
                            return node
                        } else {
                            LogUtils.d(TAG,"It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } else {
                        LogUtils.d(TAG,"query is null")
                    }
                } else {
                    LogUtils.d(TAG,"queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG,"queryBuild is null")
            }
        } else {
            LogUtils.d(TAG,"nodeBox is null.")
        }
        return null
    }

    override fun queryNodeListLimit(macAddress: String, limit: Long): MutableList<StepAllInfoBean>? {
        var list = nodeBox.query().equal(StepAllInfoBean_.macAddress, macAddress).build().find()
        for (item in list){
            Log.d(TAG, "queryNodeListLimit: $item")
        }

        if (null != nodeBox) {
            var queryBuild = nodeBox.query()
            if (null != queryBuild) {
                val memberId = LoginUtils.instance.getMemberId()
                val queryBuilder2 = queryBuild.equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).orderDesc(StepAllInfoBean_.dateLong)
                if (null != queryBuilder2) {
                    val query = queryBuilder2.build()
                    if (null != query) {
                        // find(0, limit) skips no rows and takes at most limit of them; with 10
                        // stored rows and limit 7, the 7 with the largest dateLong come back,
                        // newest first.
                        val node = query.find(0,limit)
                        if (ListUtil.isNoEmpty(node)) {
                            LogUtils.d(TAG,"find first item.")
                            return node
                        } else {
                            LogUtils.d(TAG,"It isn't find BindDeviceInfo&macAddress = $macAddress")
                        }
                    } else {
                        LogUtils.d(TAG,"query is null")
                    }
                } else {
                    LogUtils.d(TAG,"queryBuilder2 is null")
                }
            } else {
                LogUtils.d(TAG,"queryBuild is null")
            }
        } else {
            LogUtils.d(TAG,"nodeBox is null.")
        }
        return null
    }


    override fun delNode(macAddress: String,date: String) {
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            var listNodes = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).equal(StepAllInfoBean_.date, date).build().find()
            if (ListUtil.isNoEmpty(listNodes)){
                // All matching rows are removed in one transaction, so either every row for that
                // device and date goes or none does.
                ObjectBox.boxStore.runInTx {nodeBox.remove(listNodes)}
            }else{
                LogUtils.d(TAG,"It isn't find item & key = $macAddress")
            }
        }else{
            LogUtils.d(TAG,"nodeBox is null.")
        }

    }

    override fun delNode(macAddress: String) {
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            var listNodes = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).build().find()
            if (ListUtil.isNoEmpty(listNodes)){
                // Rows are removed one at a time but inside a single transaction, giving the same
                // all-or-nothing result as the dated overload.
                ObjectBox.boxStore.runInTx {
                    for (node in listNodes){
                        nodeBox.remove(node)
                    }
                }

            }else{
                LogUtils.d(TAG,"It isn't find item & key = $macAddress")
            }
        }else{
            LogUtils.d(TAG,"nodeBox is null.")
        }
    }

    override fun delAllNode() {
        // getNodeList filters by member id, so only the current member's rows are removed, across
        // all devices.
        val listNodes = this.getNodeList()
        if (ListUtil.isNoEmpty(listNodes)) {
            for (node in listNodes) {
                // Each removal runs in its own transaction, so a failure partway through leaves
                // the earlier removals committed.
                ObjectBox.boxStore.runInTx { nodeBox.remove(node) }
            }
        }
    }

    override fun updateNode(macAddress: String, date: String, tNode: StepAllInfoBean) {
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            val query = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).equal(StepAllInfoBean_.date, date).build()
            val node = query.findFirst()
            if (null != node){
                // Copying the found row's id onto tNode makes put overwrite that row in place;
                // this changes the caller's bean. With no match, tNode keeps its own id, so put
                // inserts when that id is 0. If several rows share the key, only the first match
                // is overwritten.
                tNode.id = node.id
            }
            nodeBox.put(tNode)
        }else{
            LogUtils.d(TAG,"nodeBox is null.")
        }
    }

    override fun updateNode(macAddress: String, tNode: StepAllInfoBean?) {
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            val query = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).build()
            val node = query.findFirst()
            if (null != node){
                // Without a date, the first row found for this device is overwritten, whatever its
                // date.
                tNode!!.id = node.id
            }
            nodeBox.put(tNode)
        }else{
            LogUtils.d(TAG,"nodeBox is null.")
        }
    }

    override fun existNode(macAddress: String, date: String): Boolean {
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            val listNodes = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).equal(StepAllInfoBean_.date, date).build().find()
            // The full matching list is loaded only to test whether it is non-empty.
            return ListUtil.isNoEmpty(listNodes)
        }else {
            LogUtils.d(TAG,"nodeBox is null.")
        }
        return false
    }

    override fun existNode(macAddress: String): Boolean {
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            val listNodes = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).equal(StepAllInfoBean_.macAddress, macAddress).build().find()
            return ListUtil.isNoEmpty(listNodes)
        }else {
            LogUtils.d(TAG,"nodeBox is null.")
        }
        return false
    }

    /**
     * Each item is matched by device and date, so an existing row for that device and date is
     * overwritten rather than a new one added. If the list holds two items with the same
     * macAddress and date, the first is inserted and the second overwrites it, so only the last
     * one per device and date stays. A null list or a null item throws.
     */
    override fun saveNodeList(listNodes: List<StepAllInfoBean?>?) {
        for (item in listNodes!!){
            if (this.existNode(item!!.macAddress, item.date)){
                this.updateNode(item.macAddress, item.date, item)
            }else{
                this.insertNode(item.macAddress, item.date, item)
            }
        }
    }

    override fun getNodeList(): MutableList<StepAllInfoBean> {
        // Starting from an empty list means callers get an empty list, never null, when nodeBox is
        // null or nothing matches.
        var listNodes = mutableListOf<StepAllInfoBean>()
        if (null != nodeBox) {
            val memberId = LoginUtils.instance.getMemberId()
            listNodes = nodeBox.query().equal(StepAllInfoBean_.memberId, memberId).build().find()
            // Larger dateLong sorts first: comparing 200 with 100 yields -1, so 200 comes before
            // 100. Equal values yield 0 and keep their stored relative order, since sortWith is
            // stable.
            if (ListUtil.isNoEmpty(listNodes)){
                // newest first
                listNodes.sortWith(Comparator<StepAllInfoBean> { stepSportInfo, t1 ->
                   if(stepSportInfo.dateLong > t1.dateLong) -1 else if(stepSportInfo.dateLong < t1.dateLong) 1 else 0
                })
            }
        }else{
            LogUtils.d(TAG, "nodeBox is null.")
        }
        return listNodes
    }
}
