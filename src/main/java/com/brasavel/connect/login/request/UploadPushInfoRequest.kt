/*
 * Carries the push channel type, client and registration IDs, client version, time zone, locale
 * and access token uploaded for push notifications.
 */
package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName UploadPushInfoRequest
 * @Description 上传推送相关信息
 */
class UploadPushInfoRequest : BaseRequest() {
    /**
     * 推送类型：1-个推，2未单推，3-umeng
     */
    var pushType = 0

    /**
     * 个推Id
     */
    var clientId: String = ""

    /**
     * 客户版本
     */
    var clientVersion: String = ""

    /**
     * 推送注册ID
     */
    var clientRegId: String = ""

    /**
     * 推送regId
     */
    var pushRegId: String = ""

    /**
     * 时区
     */
    var timeZone: String = ""

    /**
     * 语言地区
     */
    var locale: String = ""
    /**
     * Nullable, unlike the other string fields, though it starts empty.
     */
    var accessToken: String? = ""
}
