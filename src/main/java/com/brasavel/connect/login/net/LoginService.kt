/*
 * Declares the Retrofit endpoints for the account, login, push and health plan calls. Each method
 * returns an RxJava Observable of a BaseApiResultData wrapper, so nothing is sent until it is
 * subscribed to. Paths are relative and resolve against the base URL of the Retrofit instance that
 * builds this interface. Bodies are raw RequestBody values that the caller has already encoded.
 */
package com.brasavel.connect.login.net

import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.response.CheckRegisterResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface LoginService {

    @GET(LoginUrl.GET_USERINFO)
    fun getUserInfo(): Observable<BaseApiResultData<UserInfo>>

    @PUT(LoginUrl.UPDATE_INFO)
    fun updateUserInfo(@Body request: RequestBody): Observable<BaseApiResultData<UserInfo>>

    @POST(LoginUrl.REGISTER)
    fun register(@Body request: RequestBody): Observable<BaseApiResultData<UserInfo>>

    @POST(LoginUrl.SEND_VERIFICATE)
    fun sendVeriﬁcationCode(@Body request: RequestBody): Observable<BaseApiResultData<Any>>

    /**
     * The path is written inline rather than taken from LoginUrl, so a change to the account route
     * prefix there does not reach this call.
     */
    @POST("account/member/regCheck")
    fun checkRegister(@Body request: RequestBody): Observable<BaseApiResultData<CheckRegisterResponse>>

    @POST(LoginUrl.LOGIN)
    fun login(@Body request: RequestBody): Observable<BaseApiResultData<LoginInfo>>

    @POST(LoginUrl.LOGOUT)
    fun logout(): Observable<BaseApiResultData<Any>>

    /**
     * Posts to the unregister path, not LoginUrl.LOGOUT, with no body, and the result data is
     * untyped.
     */
    @POST("account/member/unregister")
    fun logoutAccount(): Observable<BaseApiResultData<Any>>

    @POST(LoginUrl.FORGET_PASSWORD)
    fun forgetPassword(@Body request: RequestBody): Observable<BaseApiResultData<UserInfo>>

    @PUT(LoginUrl.UPDATE_PUSH_INFO)
    fun uploadPushInfo(@Body request: RequestBody): Observable<BaseApiResultData<Any>>

    @GET(LoginUrl.GET_HEALTH_PLAN)
    fun getHealthPlan(): Observable<BaseApiResultData<HealthPlanInfo>>

    @PUT(LoginUrl.UPDATE_HEALTH_PLAN)
    fun updateHealthPlan(@Body request: RequestBody): Observable<BaseApiResultData<HealthPlanInfo>>
}
