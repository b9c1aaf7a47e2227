/*
 * Shared contract that every model here extends. Single-node operations take a MAC address string
 * as the key. The list operations read, save or clear the whole store.
 */
package com.brasavel.connect.database.model

interface BoxBaseOpModel<TNode> {
    fun insertNode(macAddress: String, tNode: TNode?)
    fun updateNode(macAddress: String, tNode: TNode?)
    fun existNode(macAddress: String): Boolean
    fun queryNode(macAddress: String): TNode?
    fun delNode(macAddress: String)
    fun delAllNode()
    fun getNodeList(): List<TNode?>?
    fun saveNodeList(listNodes: List<TNode?>?)
}
