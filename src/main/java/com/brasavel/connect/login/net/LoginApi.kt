/*
 * Singleton client for the account and health-plan endpoints. It extends RestClient with the
 * LoginService type and a base URL, and it keeps the service object passed to initService. Every
 * endpoint method builds a call from the request's requestBody, or with no argument, and hands
 * that call, the activity and a typed callback to the inherited baseObservableSetting. Results
 * come back only through the callback, so the methods return nothing.
 */
package com.brasavel.connect.login.net

import android.app.Activity
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.RestClient
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.CheckRegisterRequest
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.RegisterRequest
import com.brasavel.connect.login.request.ResetPasswordRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.login.request.UpdateHealthGoalRequest
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.brasavel.connect.login.response.CheckRegisterResponse

/**
 * The service class and base URL go up to RestClient; this class gets the service instance only
 * through initService.
 */
class LoginApi : RestClient(LoginService::class.java, "https://api-gw-eu.service.example/") {
    companion object {
        /**
         * The getter is renamed to instance() so its JVM signature does not clash with
         * getInstance() below. SYNCHRONIZED lazy creates exactly one LoginApi, even when several
         * threads reach it first at once.
         */
        @get:JvmName("instance")
        val instance: LoginApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginApi() }

        fun getInstance() = instance
    }

    /**
     * Set only in initService; any endpoint method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: LoginService

    override fun initService(service: Any?) {
        // An unchecked cast from Any?: a null or an object of another type throws here, not at the
        // first request.
        this.service = service as LoginService
    }

    /**
     * 获取验证码
     */
    fun sendVeriﬁcationCode(
        activity: Activity?, request: SendCodeRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>
    ) {
        // The callback result is BaseApiResultData<Any>, so the payload is untyped, as it is for
        // logout, logoutAccount and uploadPushInfo.
        baseObservableSetting(activity, service.sendVeriﬁcationCode(request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * 注册
     */
    fun register(
        activity: Activity?, request: RegisterRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UserInfo>>
    ) {
        baseObservableSetting(activity, service.register(request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * 登录
     */
    fun login(
        activity: Activity?, request: LoginRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<LoginInfo>>
    ) {
        baseObservableSetting(activity, service.login(request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * 退出登录
     */
    fun logout(
        activity: Activity?,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>
    ) {
        // logout and logoutAccount send no body and differ only in which service call they wrap.
        baseObservableSetting(activity, service.logout(), iApiSubscriberCallBack)
    }

    /**
     * 取消账号
     */
    fun logoutAccount(
        activity: Activity?,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>
    ) {
        baseObservableSetting(activity, service.logoutAccount(), iApiSubscriberCallBack)
    }

    /**
     * 重置密码
     */
    fun forgetPassword(
        activity: Activity?, request: ResetPasswordRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UserInfo>>
    ) {
        // The ResetPasswordRequest goes to service.forgetPassword, and the result arrives as a
        // UserInfo.
        baseObservableSetting(activity, service.forgetPassword(request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * 用户信息
     */
    fun getUserInfo(
        activity: Activity?,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UserInfo>>
    ) {
        baseObservableSetting(activity, service.getUserInfo(), iApiSubscriberCallBack)
    }


    /**
     * 注册token
     */
    fun uploadPushInfo(
        activity: Activity?, request: UploadPushInfoRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>
    ) {
        baseObservableSetting(activity, service.uploadPushInfo(request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * 编辑个人信息
     */
    fun updateUserInfo(
        activity: Activity?, request: UpdateUserInfoRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UserInfo>>
    ) {
        baseObservableSetting(activity, service.updateUserInfo(request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * 编辑个人信息.空头
     */
    fun updateUserInfo(
        activity: Activity?, request: UpdateUserInfoEmptyHeaderRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UserInfo>>
    ) {
        // Kotlin chooses between the two updateUserInfo overloads by the argument's static type.
        // Both pass requestBody to service.updateUserInfo and share the UserInfo callback type, so
        // they differ only in how each request class builds that body.
        baseObservableSetting(activity, service.updateUserInfo(request.requestBody), iApiSubscriberCallBack)
    }


    /**
     * 获取运动目标
     */
    fun getHealthPlan(
        activity: Activity?,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo>>
    ) {
        baseObservableSetting(activity, service.getHealthPlan(), iApiSubscriberCallBack)
    }


    /**
     * 编辑运动目标
     */
    fun updateHealthPlan(
        activity: Activity?, request: UpdateHealthGoalRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo>>
    ) {
        // Fetch and update both report a HealthPlanInfo, so callers can handle the two results the
        // same way.
        baseObservableSetting(activity, service.updateHealthPlan(request.requestBody), iApiSubscriberCallBack)
    }

    fun checkRegister(
        activity: Activity?, request: CheckRegisterRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<CheckRegisterResponse>>
    ) {
        // Posts a CheckRegisterRequest body and reports a CheckRegisterResponse, the type
        // RegisterContract and ResetPasswordContract expect in checkRegisterSuccess.
        baseObservableSetting(activity, service.checkRegister(request.requestBody), iApiSubscriberCallBack)
    }

}
