package com.brasavel.connect.http

import com.brasavel.connect.Screens
import com.brasavel.connect.device.entity.BindDeviceResponse
import com.brasavel.connect.device.entity.ProduceDeviceType
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.device.request.BindDeviceRequest
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.RegisterRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.SharedPreferencesUtils
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import stub.backend.BackendServer

/** What the backend and database tests share: a callback that records its reply, and an account and device set up through the app's APIs. */
internal class Reply<T> : IApiSubscriberCallBack<BaseApiResultData<T>>() {
    var result: BaseApiResultData<T>? = null
    var error: ErrorResponse? = null
    var done = false
    override fun onNext(response: BaseApiResultData<T>?) { result = response }
    override fun onError(msg: ErrorResponse?) { error = msg }
    override fun onCompleted() { done = true }

    /** The data of a code-0 reply, once the main looper has delivered it. */
    fun data(): T? {
        waitFor { done }
        assertNull("error ${error?.code} ${error?.message}", error)
        return result!!.data
    }
}

/** Runs the main looper a bounded number of times until [ready], while the call completes on RxJava's io thread. */
internal fun waitFor(ready: () -> Boolean) {
    repeat(200) {
        if (ready()) return
        Thread.sleep(20)
        Screens.idle(50)
    }
    fail("nothing arrived on the main looper")
}

/** Registers [email] with its mail code. */
internal fun register(email: String, password: String) {
    Screens.backend()
    Reply<Any>().also { LoginApi.getInstance().sendVeriﬁcationCode(null, SendCodeRequest().apply { accountType = 1; type = 1; account = email }, it) }.data()
    Reply<UserInfo>().also {
        LoginApi.getInstance().register(null, RegisterRequest().apply {
            account = email; this.password = password; code = BackendServer.emailCode(email)!!
        }, it)
    }.data()
}

/** Registers and logs in, keeping the token and the user as the login screen does. */
internal fun signIn(email: String, password: String = "secret123") {
    register(email, password)
    val info = Reply<LoginInfo>().also {
        LoginApi.getInstance().login(null, LoginRequest().apply { accountType = "1"; account = email; this.password = password }, it)
    }.data()!!
    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "access_token", info.accessToken)
    LoginUtils.getInstance().saveLoginInfo(info)
    LoginUtils.getInstance().saveUserInfo(Reply<UserInfo>().also { LoginApi.getInstance().getUserInfo(null, it) }.data()!!)
}

/** Binds the watch [mac] to the logged-in account as the connect screen does; returns the device id. */
internal fun bind(mac: String, nickname: String): String {
    val product = Reply<MutableList<ProduceDeviceType>>().also { DeviceApi.getInstance().getProduceDeviceList(null, it) }.data()!![0]
    return Reply<BindDeviceResponse>().also {
        DeviceApi.getInstance().bindDevice(null, BindDeviceRequest().apply {
            holderId = LoginUtils.getInstance().memberId; productKey = product.productKey; deviceName = mac; deviceNickname = nickname
        }, it)
    }.data()!!.deviceId
}
