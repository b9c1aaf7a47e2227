/*
 * Keeps the current session. The access token, the member id, and the last device MAC, device id
 * and spec id all live in SharedPreferences, while login and user records go to the database
 * models. Each device key ends with the current memberId, so those values follow whichever member
 * saveUserInfo stored last. Before any member is stored, the keys end in an empty suffix. There is
 * one shared instance, created lazily under a lock.
 */
package com.brasavel.connect.util

import com.brasavel.connect.database.bean.LoginBean
import com.brasavel.connect.database.bean.UserBean
import com.brasavel.connect.database.model.LoginInfoModel
import com.brasavel.connect.database.model.UserInfoModel
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.SharedPreferencesUtils

class LoginUtils {

    companion object {
        val instance: LoginUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginUtils()
        }

        /**
         * The instance property already produces a JVM getter called getInstance, so this function
         * is renamed to avoid a signature clash.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    // Property forms of the getters below, as most callers read them.
    val accessToken @JvmName("accessTokenValue") get() = getAccessToken()
    /**
     * Each JvmName keeps a property getter from clashing with the matching get function of the
     * same JVM name.
     */
    val memberId @JvmName("memberIdValue") get() = getMemberId()
    val lastConnectMac @JvmName("lastConnectMacValue") get() = getLastConnectMac()
    val lastDeviceId @JvmName("lastDeviceIdValue") get() = getLastDeviceId()
    val lastSpecId @JvmName("lastSpecIdValue") get() = getLastSpecId()
    val userInfo @JvmName("userInfoValue") get() = getUserInfo()

    private var loginInfoModel: LoginInfoModel =
        LoginInfoModel.getInstance() as LoginInfoModel
    private var userInfoModel: UserInfoModel =
        UserInfoModel.getInstance() as UserInfoModel

    /**
     * 保存登录信息至数据库
     */
    fun saveLoginInfo(loginInfo: LoginInfo) {
        val loginBean = LoginBean()
        loginBean.accessToken = loginInfo.accessToken
        loginBean.setLoginInfo(loginInfo)
        loginBean.timetramp = System.currentTimeMillis()
        // Login records are keyed by access token, and timetramp holds the time of saving in
        // milliseconds.
        loginInfoModel.insertNode(loginInfo.accessToken, loginBean)
    }

    /**
     * 获取当前用户token
     */
    fun getAccessToken(): String =
        SharedPreferencesUtils.getParam(
            ContextHolder.getContext(), "access_token", ""
        ) as String

    /**
     * 获取当前用户id
     */
    fun getMemberId(): String =
        SharedPreferencesUtils.getParam(ContextHolder.getContext(), "memberId", "") as String

    /**
     * 获取最后连接成功蓝牙设备mac
     */
    fun getLastConnectMac(): String {
        val memberId = getMemberId()
        // Example: memberId "42" reads "last_mac_address42", the same key that saveLastConnectMac
        // builds with its template.
        val mac = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(), "last_mac_address" + memberId, ""
        ) as String
        return mac
    }

    /**
     * 保存 当前操作设备mac
     */
    fun saveLastConnectMac(mac: String) {
        val memberId = getMemberId()
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(),
            "last_mac_address$memberId",
            mac
        )
    }

    /**
     * 清除 当前操作设备mac
     */
    fun clearLastConnectMac() {
        val memberId = getMemberId()
        // Clears only the entry for the current member, so other members' saved MACs stay in
        // place.
        SharedPreferencesUtils.clear("last_mac_address$memberId")
    }

    /**
     * 获取当前 设备id
     */
    fun getLastDeviceId(): String {
        val memberId = getMemberId()
        val deviceId = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(), "last_device_id$memberId", ""
        ) as String
        return deviceId
    }

    /**
     * 保存 设备id
     */
    fun saveLastDeviceId(deviceId: String) {
        val memberId = getMemberId()
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(), "last_device_id$memberId", deviceId
        )
    }

    /**
     * 清除 当前操作设备id
     */
    fun clearLastDeviceId() {
        val memberId = getMemberId()
        SharedPreferencesUtils.clear("last_device_id$memberId")
    }

    /**
     * 保存当前设备 specId
     */
    fun saveLastSpecId(specId: String) {
        // The key prefix is "last_specId_id". The get and clear methods must use exactly this
        // spelling.
        val memberId = getMemberId()
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(), "last_specId_id$memberId", specId
        )
    }

    /**
     * 获取当前设备 specId
     */
    fun getLastSpecId(): String {
        val memberId = getMemberId()
        val specId = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(), "last_specId_id$memberId", ""
        ) as String
        return specId
    }

    /**
     * 清除 当前操作设备 specId
     */
    fun clearLastSpecId() {
        val memberId = getMemberId()
        SharedPreferencesUtils.clear("last_specId_id$memberId")
    }

    /**
     * 获取用户信息从数据库
     */
    fun getUserInfo(): UserInfo {
        // Reads the same "memberId" preference that getMemberId returns.
        val memberId = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "memberId",
            ""
        ) as String
        val userBean = userInfoModel.queryNode(memberId)
        // Requires a stored user for the current memberId. Before saveUserInfo has run for that
        // member, !! throws NullPointerException.
        return userBean!!.userInfo
    }

    /**
     * 保存用户信息到数据库
     */
    fun saveUserInfo(userInfo: UserInfo) {
        val userBean = UserBean()
        // saveUserInfo takes the member id from userInfo and writes it to the "memberId"
        // preference after the database write. From then on, every member-keyed device value
        // switches to this member.
        userBean.memberId = userInfo.memberId
        userBean.userInfo = userInfo
        userBean.timetramp = System.currentTimeMillis()
        // Acts as an upsert: a new member is inserted, an existing one is overwritten.
        if (!userInfoModel.existNode(userBean.memberId)) {
            userInfoModel.insertNode(userBean.memberId, userBean)
        } else {
            userInfoModel.updateNode(userBean.memberId, userBean)
        }
        //保存用户当前id
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(),
            "memberId",
            userInfo.memberId
        )
    }

    /**
     * 更新用户信息到数据库
     */
    fun updateUserInfo(userInfo: UserInfo) {
        val userBean = UserBean()
        val memberId = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "memberId",
            ""
        ) as String
        // Uses the stored memberId, not userInfo.memberId, and updates without first checking that
        // a record exists.
        userBean.memberId = memberId
        userBean.userInfo = userInfo
        userBean.timetramp = System.currentTimeMillis()
        userInfoModel.updateNode(userBean.memberId, userBean)
    }
}
