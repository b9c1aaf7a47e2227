/*
 * Mutable data class holding a permission's name, content text, open flag and right-side text, all
 * defaulting to empty or false.
 */
package com.brasavel.connect.setting.entity

data class PermissionInfo(var name: String = "",
                          var content: String = "",
                          var isOpen: Boolean = false,
                          var rightText: String = "")
