/*
 * Holds notification settings as shared mutable state in a singleton. The init block runs on first
 * access and loads the last connected MAC from LoginUtils together with a default
 * NotificationStatusInfo. initNotificationSetting reloads the status from AppNotificationUtils
 * only when that MAC is non-empty. It then derives the phone and SMS flags and rebuilds
 * notificationMap from the per-package switches. Readers see whatever the latest call with a
 * non-empty MAC left, because an empty MAC resets nothing.
 */
package com.brasavel.connect.util

import android.content.Context
import com.brasavel.connect.setting.entity.NotificationStatusInfo
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import java.util.ArrayList

object NotificationUtils {
    /**
     * Cleared by initNotificationSetting and not filled anywhere in this object.
     */
    var otherPackList: MutableList<String> = ArrayList()
    /**
     * Maps package name to a fixed integer for each package whose switch is on; mutableMapOf keeps
     * insertion order, which follows the order of the checks below.
     */
    var notificationMap = mutableMapOf<String, Int>()
    /**
     * True only when both the master switch and the phone switch are on; isOpenSMS follows the
     * same rule with the SMS switch.
     */
    var isOpenPhone = false
    var isOpenSMS = false
    var macAddress: String = ""
    /**
     * Declared without an initializer; the init block assigns it, so it is always set before use.
     */
    var notificationStatus: NotificationStatusInfo
    fun initNotificationSetting(context: Context){
        LogUtils.i("MyNotificationListenerService initNotificationSetting");
        // Read again on every call, so a MAC recorded after init is picked up.
        macAddress = LoginUtils.getInstance().lastConnectMac
        // With an empty MAC nothing below runs, and the flags, map and list keep their previous
        // contents.
        if (StringUtils.isNoEmpty(macAddress)){
            // Replaces the whole status object; every lookup below reads this new instance.
            notificationStatus = AppNotificationUtils.getNotificationStatusInfo(context);
            // Master switch off forces both flags to false, whatever the individual switches say.
            isOpenPhone = if(notificationStatus.isEnabled) notificationStatus.getPhoneSwitch() else false;
            isOpenSMS = if(notificationStatus.isEnabled) notificationStatus.smsSwitch else false;
            LogUtils.i("MyNotificationListenerService initNotificationSetting isOpenPhone = $isOpenPhone , isOpenSMS = $isOpenSMS");

            // Both collections are emptied before refilling, so a package switched off since the
            // last call drops out; with the master switch off they stay empty.
            notificationMap.clear();
            otherPackList.clear();
            if (notificationStatus.isEnabled){
                // Each check needs the key present and its value exactly true; false, null or a
                // missing key adds nothing.
                if (notificationStatus.getMap()
                        .containsKey("com.tencent.mm") && notificationStatus.getMap()["com.tencent.mm"] == true
                ) {
                    notificationMap["com.tencent.mm"] = 2
                }
                if (notificationStatus.getMap()
                        .containsKey("com.tencent.mobileqq") && notificationStatus.getMap()["com.tencent.mobileqq"] == true
                ) {
                    notificationMap["com.tencent.mobileqq"] = 1
                }
                if (notificationStatus.getMap()
                        .containsKey("com.instagram.android") && notificationStatus.getMap()["com.instagram.android"] == true
                ) {
                    notificationMap["com.instagram.android"] = 13
                }
                if (notificationStatus.getMap()
                        .containsKey("com.google.android.youtube") && notificationStatus.getMap()["com.google.android.youtube"] == true
                ) {
                    notificationMap["com.google.android.youtube"] = 23
                }
                if (notificationStatus.getMap()
                        .containsKey("sk.jurci.messenger") && notificationStatus.getMap()["sk.jurci.messenger"] == true
                ) {
                    notificationMap["sk.jurci.messenger"] = 9
                }
                if (notificationStatus.getMap()
                        .containsKey("com.google.android.gm") && notificationStatus.getMap()["com.google.android.gm"] == true
                ) {
                    // Example: a status map of {com.google.android.gm: true,
                    // com.google.android.youtube: false} leaves notificationMap as
                    // {com.google.android.gm: 19}.
                    notificationMap["com.google.android.gm"] = 19
                }
                if (notificationStatus.getMap()
                        .containsKey("com.snapchat.android") && notificationStatus.getMap()["com.snapchat.android"] == true
                ) {
                    notificationMap["com.snapchat.android"] = 17
                }
                // Package names are matched exactly, so the same app under another package name
                // gets no entry.
                if (notificationStatus.getMap()
                        .containsKey("com.facebook.katana") && notificationStatus.getMap()["com.facebook.katana"] == true
                ) {
                    notificationMap["com.facebook.katana"] = 5
                }
                if (notificationStatus.getMap()
                        .containsKey("com.twitter.android") && notificationStatus.getMap()["com.twitter.android"] == true
                ) {
                    notificationMap["com.twitter.android"] = 6
                }
                if (notificationStatus.getMap()
                        .containsKey("com.whatsapp") && notificationStatus.getMap()["com.whatsapp"] == true
                ) {
                    notificationMap["com.whatsapp"] = 7
                }
                if (notificationStatus.getMap()
                        .containsKey("com.pinterest") && notificationStatus.getMap()["com.pinterest"] == true
                ) {
                    notificationMap["com.pinterest"] = 22
                }
                if (notificationStatus.getMap()
                        .containsKey("com.google.android.talk") && notificationStatus.getMap()["com.google.android.talk"] == true
                ) {
                    notificationMap["com.google.android.talk"] = 10
                }
                if (notificationStatus.getMap()
                        .containsKey("com.linkedin.android") && notificationStatus.getMap()["com.linkedin.android"] == true
                ) {
                    notificationMap["com.linkedin.android"] = 12
                }
                // Keys differ between checks, so no put overwrites an earlier one within a call.
                if (notificationStatus.getMap()
                        .containsKey("com.skype.raider") && notificationStatus.getMap()["com.skype.raider"] == true
                ) {
                    notificationMap["com.skype.raider"] = 8
                }
                if (notificationStatus.getMap()
                        .containsKey("com.tumblr") && notificationStatus.getMap()["com.tumblr"] == true
                ) {
                    notificationMap["com.tumblr"] = 21
                }
                if (notificationStatus.getMap()
                        .containsKey("com.viber.voip") && notificationStatus.getMap()["com.viber.voip"] == true
                ) {
                    notificationMap["com.viber.voip"] = 14
                }
                if (notificationStatus.getMap()
                        .containsKey("jp.naver.line.android") && notificationStatus.getMap()["jp.naver.line.android"] == true
                ) {
                    notificationMap["jp.naver.line.android"] = 11
                }
                if (notificationStatus.getMap()
                        .containsKey("com.google.android.apps.plus") && notificationStatus.getMap()["com.google.android.apps.plus"] == true
                ) {
                    notificationMap["com.google.android.apps.plus"] = 18
                }
                if (notificationStatus.getMap()
                        .containsKey("com.flickr.android") && notificationStatus.getMap()["com.flickr.android"] == true
                ) {
                    notificationMap["com.flickr.android"] = 20
                }
                if (notificationStatus.getMap()
                        .containsKey("com.vkontakte.android") && notificationStatus.getMap()["com.vkontakte.android"] == true
                ) {
                    notificationMap["com.vkontakte.android"] = 16
                }
                // Last of 21 checks; the 21 integers are all distinct, so each value identifies
                // exactly one package.
                if (notificationStatus.getMap()
                        .containsKey("com.kakao.talk") && notificationStatus.getMap()["com.kakao.talk"] == true
                ) {
                    notificationMap["com.kakao.talk"] = 15
                }

            }

        }
    }


    /**
     * Runs once, on first access of the object and after the property initializers above, so the
     * "" given to macAddress is replaced here.
     */
    init {
        macAddress = LoginUtils.getInstance().lastConnectMac;
        // Stays the status until a call with a non-empty MAC; its switch values are whatever
        // NotificationStatusInfo's constructor sets.
        notificationStatus = NotificationStatusInfo()
    }


}
