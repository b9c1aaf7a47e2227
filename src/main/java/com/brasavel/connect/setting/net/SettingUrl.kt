/*
 * Holds endpoint path constants referenced from SettingService annotations.
 */
package com.brasavel.connect.setting.net

object SettingUrl {
    const val GET_FILE_SIGN = "ucenter/common/getFileSignature"  //获取文件上传签名
}
