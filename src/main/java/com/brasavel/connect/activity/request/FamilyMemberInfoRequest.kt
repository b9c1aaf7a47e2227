/*
 * Pairs a HealthPlan with a MemberInfo.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

data class FamilyMemberInfoRequest(val healthPlan: HealthPlan, val memberInfo: MemberInfo) : BaseRequest(){
    /**
     * Uses BaseRequest's toString instead of the data-class one, which would list both properties.
     */
    override fun toString(): String {
        return super.toString()
    }
}
