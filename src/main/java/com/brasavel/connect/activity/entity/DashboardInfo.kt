/*
 * Mutable holder for a single dashboard name, empty by default.
 */
package com.brasavel.connect.activity.entity

class DashboardInfo {
     var dashboardName:String = ""
}
