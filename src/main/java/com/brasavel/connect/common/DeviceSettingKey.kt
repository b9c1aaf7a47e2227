/*
 * Names the string keys for device settings such as the last connection, reminders, watch face
 * choice and goals. Each is a const val inlined into callers, so changing a value means
 * recompiling them, and anything stored under the old string is no longer found.
 */
package com.brasavel.connect.common

object DeviceSettingKey {

    const val NOTIFICATION_STATUS="notification"
    // 勿扰开关信息
    const val DISTURB_SWITCH_STATUS = "disturb_switch_status"
    const val LAST_MAC_ADDRESS = "last_mac_address"
    const val LAST_DEVICE_ID = "last_device_id"
    const val LAST_SPEC_ID = "last_specId_id"
    // 久坐开关信息
    const val SEDENTARY_REMIND = "sedentary_remind_info"
    // 切换按钮
    const val SWITCH_BUTTON_INFO = "switch_button_info"
    // 生理周期
    const val PHYSIOLOGY_REMIND = "physiology_remind_info"
    //表盘是否选中和展示在Card上默认的图片路径String
    const val CHECK_WATCH_FACE_IMG_PATH = "check_watch_face_img_path"
    //表盘选中的第一层下标
    const val CHECK_WATCH_FACE_INDEX = "check_watch_face_index"
    /**
     * Every value must stay unique, since two keys with the same string would read and write one
     * shared entry.
     */
    const val CHECK_WATCH_FACE_COLOR_INDEX = "check_watch_face_color_index"
    // 多国语言
    const val MORE_FOREIGN = "moreForeign"
    // 熄屏时间
    const val OFF_SCREEN_TIME = "offScreenTime"
    //推送信息显示
    const val PUSH_MESSAGE_DISPLAY = "pushMessageDisplay"

    //新目标管理
    // 计步目标
    const val STEP_TASK = "stepTask"
    // 睡眠目标
    const val SLEEP_TASK = "sleepTask"
    // 心率最高
    const val HEART_RATE_HIGHEST = "HighestRate"
}
