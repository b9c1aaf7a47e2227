/*
 * Runs as a notification listener service that relays phone events to the connected BLE device
 * through DeviceSettingUtils and carries out the commands that device sends back. Posted
 * notifications, SMS broadcasts and incoming-call broadcasts are checked against per-package
 * switches loaded by initNotificationSetting, then sent as text together with an integer type
 * code. The acknowledgement callbacks clear isSendMessage and queue a vibration command. Active
 * media sessions are scanned at start and then every 15 seconds; the chosen MediaController is
 * watched through MediaControllerCallback and driven by the device's play, skip and volume
 * commands. Volume moves between phone and device as a percentage worked out from the stream index
 * cached in BlueToothCode.musiceVolume.
 */
package com.brasavel.connect.util

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.MediaPlayer
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.ContactsContract
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.SmsMessage
import android.telephony.TelephonyManager

import com.android.internal.telephony.ITelephony
import com.brasavel.connect.R
import com.brasavel.connect.callback.MusicControlListener
import com.brasavel.connect.callback.PushMessageListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.entity.NotificationStatusInfo
import com.yc.pedometer.utils.MusicPushInfo
import com.yc.pedometer.utils.SPUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import kotlin.math.roundToInt

/**
 * Implements both device-callback interfaces and registers itself as their listener in onCreate,
 * so this one instance receives push acknowledgements, call-end, find-phone and music commands.
 * Every lateinit field is assigned in onCreate, so no other callback may run before it.
 */
class MyNotificationListenerService : PushMessageListener, MusicControlListener,
    NotificationListenerService() {
    /**
     * Set only in initNotificationSetting: true only when the status info is enabled and its phone
     * switch is on. When no device MAC is stored, the value from the last load is kept.
     */
    private var isOpenPhone = false
    /**
     * Same rule as isOpenPhone, using the SMS switch; the receiver checks it before parsing any
     * SMS_RECEIVED broadcast.
     */
    private var isOpenSMS = false
    private lateinit var deviceSettingUtils: DeviceSettingUtils

    /**
     * Maps a package name to the integer type code sent with its text. It is filled only with
     * packages whose switch is exactly true. It must exist before initNotificationSetting runs,
     * because that method clears it.
     */
    private lateinit var notificationMap: MutableMap<String, Int>//通知类型

    /**
     * Main-looper handler. It runs device commands, the delayed vibration commands, the find-phone
     * loop and the 15-second session rescan. onDestroy sets it to null, so any later handler?.
     * call does nothing.
     */
    private var handler: Handler? = null
    /**
     * Player for the find-phone ring. setFindPhone replaces it and onDestroy releases it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Vibration waveform for find-phone; it is assigned in setFindPhone before setVibrator first
     * reads it.
     */
    private lateinit var pattern: LongArray
    private var vibrator: Vibrator? = null

    /**
     * At most one callback is registered at a time: before a new controller's callback is created,
     * the old one is unregistered from the controller it was attached to.
     */
    private var mediaControllerCallback: MediaControllerCallback? = null
    /**
     * Controller of the last active session found with metadata. All transport and volume commands
     * use it and do nothing while it is null; playStopMusic has its own fallback.
     */
    private var mController: MediaController? = null
    private lateinit var am: AudioManager
    /**
     * Stream steps per percent, max/100.0. For a maximum of 15 this is 0.15, so index 9 reports as
     * 9/0.15 = 60 percent, and a 5 percent step is round(0.75) = 1 index.
     */
    private var musiceVolumeAv = 0.0
    /**
     * Percent per stream step, 100.0/max; about 6.67 for a maximum of 15.
     */
    private var percentAv = 0.0
    /**
     * Set to true whenever a text is handed to sendTextToBle and cleared by
     * sendPushMessageSuccess. While it is true, call-state changes do not send the off-hook
     * command.
     */
    private var isSendMessage = false
    /**
     * Set after playStopMusic reports a new state. MediaControllerCallback consumes it to skip one
     * echo of that change, and setPlayStatusSuccess clears it.
     */
    private var isSendPlayStop = false
    /**
     * Set as soon as the device asks for play or pause. The next playing or paused event in
     * MediaControllerCallback clears it instead of reporting.
     */
    private var isWatchcPlayStop = false
    private lateinit var notificationStatus: NotificationStatusInfo
    private var mSessionManager: MediaSessionManager? = null

    private var sessionListener: MediaSessionManager.OnActiveSessionsChangedListener? = null
    private var phoneStateListener: PhoneStateListener? = null
    private var otherPackList = mutableListOf<String>()

    /**
     * Package names of launcher activities, captured once in onCreate and not refreshed
     * afterwards.
     */
    private var packNameList = mutableListOf<String>()
    private var musiceName = ""

    /**
     * Time of the last mapped-app notification handled in onNotificationPosted. It is also updated
     * when a duplicate is dropped, so the one-second window restarts on every repeat.
     */
    private var time = 0L
    /**
     * Package of the default SMS app, or empty when none resolves. Its notifications are excluded
     * from both forwarding paths because SMS text arrives through the SMS_RECEIVED broadcast.
     */
    private var messagePack = ""

    /**
     * Holds the same 21 packages that initNotificationSetting can map. onNotificationPosted keeps
     * all of them off the generic type-4 path, so a listed package whose switch is off is dropped
     * rather than forwarded as another app.
     */
    private var sdkPackList = mutableListOf<String>(
        "com.tencent.mm",
        "com.tencent.mobileqq",
        "com.instagram.android",
        "com.google.android.youtube",
        "sk.jurci.messenger",
        "com.google.android.gm",
        "com.snapchat.android",
        "com.facebook.katana",
        "com.twitter.android",
        "com.whatsapp",
        "com.pinterest",
        "com.google.android.talk",
        "com.linkedin.android",
        "com.skype.raider",
        "com.tumblr",
        "com.viber.voip",
        "jp.naver.line.android",
        "com.google.android.apps.plus",
        "com.flickr.android",
        "com.vkontakte.android",
        "com.kakao.talk"
    )
    /**
     * Title and text of the last forwarded mapped-app message. They are compared with the next
     * notification that arrives within one second to drop repeats.
     */
    private var titleStr = ""
    private var contentStr = ""

    /**
     * Order matters here: the handler and DeviceSettingUtils come first, and notificationMap must
     * be created before initNotificationSetting clears it. Otherwise a stored MAC would make that
     * call hit an uninitialised lateinit.
     */
    override fun onCreate() {
        super.onCreate()
        LogUtils.d("MyNotificationListenerService onCreate")
        // Bound to the main looper, so every posted device command runs on the main thread, the
        // same thread as the receiver and the session callbacks registered from it.
        handler = Handler(mainLooper)
        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        deviceSettingUtils.setPushMessageListener(this)
        deviceSettingUtils.setMusicControlListener(this)
        // A LinkedHashMap keeps insertion order, which follows the fixed order of the blocks in
        // initNotificationSetting.
        notificationMap = LinkedHashMap()
        initNotificationSetting()
        am = getSystemService(AUDIO_SERVICE) as AudioManager
        val streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The music stream index is cached in the shared BlueToothCode field. Volume commands and
        // percentage reports read this cached value instead of asking AudioManager again.
        BlueToothCode.musiceVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        LogUtils.i("MyNotificationListenerService 同步数据 onCreate BlueToothCode.musiceVolume = " + BlueToothCode.musiceVolume)
        musiceVolumeAv = streamMaxVolume / 100.0
        percentAv = 100.0 / streamMaxVolume
        // Two of these actions are system broadcasts. The notification.update and volume.update
        // actions are app-defined names; the receiver uses them to reload settings and to report
        // the volume.
        val filter = IntentFilter().apply {
            addAction("android.provider.Telephony.SMS_RECEIVED")
            addAction("android.intent.action.PHONE_STATE")
            addAction("android.intent.action.NEW_OUTGOING_CALL")
            addAction("android.notification.update")
            addAction("android.volume.update")
        }
        // SMS and phone-state broadcasts come from the telephony process, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(NLServerReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(NLServerReceiver, filter)
        }
        // Reads the launcher-app list through the phoneAllAppPack getter, which queries the
        // package manager on each access.
        packNameList = phoneAllAppPack
        // Resolved once; if the user later changes the default SMS app, the old package stays
        // excluded.
        messagePack = getMessagePackName()
    }

    /**
     * Last connected device MAC. When it is empty, notificationStatus is never loaded, and
     * onNotificationPosted calls initNotificationSetting again on every notification until a MAC
     * appears.
     */
    private var macAddress = ""
    /**
     * Loads the saved notification settings and rebuilds notificationMap from them. It is called
     * from onCreate, from the notification.update broadcast, and from onNotificationPosted while
     * no MAC is known.
     */
    fun initNotificationSetting() {
        LogUtils.i("MyNotificationListenerService initNotificationSetting")
        macAddress = LoginUtils.getInstance().lastConnectMac
        // When there is no MAC, nothing is reset: isOpenPhone, isOpenSMS and notificationMap keep
        // their previous contents.
        if (StringUtils.isNoEmpty(macAddress)) {
            notificationStatus = AppNotificationUtils.getNotificationStatusInfo(this)
            // A disabled status info turns off calls and SMS whatever their own switches say.
            isOpenPhone = if (notificationStatus.isEnabled) {
                notificationStatus.phoneSwitch
            } else {
                false
            }
            isOpenSMS = if (notificationStatus.isEnabled) {
                notificationStatus.smsSwitch
            } else {
                false
            }
            LogUtils.i("MyNotificationListenerService initNotificationSetting isOpenPhone = $isOpenPhone , isOpenSMS = $isOpenSMS")
            // The map is cleared before rebuilding, so an app switched off since the last load
            // drops out.
            notificationMap.clear()
            otherPackList.clear()
            //当前手环具备设置提醒类型
            if (notificationStatus.isEnabled) {
                // Every block below follows one pattern: the package must be a key of the status
                // map and its value must be exactly true (a null value counts as off). Only then
                // is it mapped to its fixed type code. A new app needs both a block here and an
                // entry in sdkPackList.
                if (notificationStatus.map
                        .containsKey("com.tencent.mm")
                ) {
                    val isOpenWeChat = notificationStatus.map
                        .get("com.tencent.mm")
                    if (isOpenWeChat == true) {
                        // The type code is passed unchanged to sendTextToBle as the push type for
                        // this package's text.
                        notificationMap.put(
                            "com.tencent.mm",
                            2
                        )
                    }
                }
                if (notificationStatus.map.containsKey("com.tencent.mobileqq")) {
                    val isOpenQQ = notificationStatus.map["com.tencent.mobileqq"]
                    if (isOpenQQ == true) {
                        notificationMap.put("com.tencent.mobileqq", 1)//QQ
                    }
                }

                if (notificationStatus.map
                        .containsKey("com.instagram.android")
                ) {
                    val isOpenInstagram = notificationStatus.map["com.instagram.android"]
                    if (isOpenInstagram == true) {
                        notificationMap.put(
                            "com.instagram.android",
                            13
                        )
                    }
                }
                if (notificationStatus.map.containsKey(
                        "com.google.android.youtube"
                    )
                ) {
                    val isOpenYouTube = notificationStatus.map
                        .get("com.google.android.youtube")
                    if (isOpenYouTube == true) {
                        notificationMap.put(
                            "com.google.android.youtube",
                            23
                        )
                    }
                }
                if (notificationStatus.map.containsKey("sk.jurci.messenger")) {
                    val isOpenMessenger = notificationStatus.map["sk.jurci.messenger"]
                    if (isOpenMessenger == true) {
                        notificationMap.put(
                            "sk.jurci.messenger",
                            9
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.google.android.gm")
                ) {
                    val isOpenGmail =
                        notificationStatus.map
                            .get("com.google.android.gm")
                    if (isOpenGmail == true) {
                        notificationMap.put(
                            "com.google.android.gm",
                            19
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.snapchat.android")
                ) {
                    val isOpenSnapchat = notificationStatus.map
                        .get("com.snapchat.android")
                    if (isOpenSnapchat == true) {
                        notificationMap.put(
                            "com.snapchat.android",
                            17
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.facebook.katana")
                ) {
                    val isOpenFacebook = notificationStatus.map
                        .get("com.facebook.katana")
                    if (isOpenFacebook == true) {
                        notificationMap.put(
                            "com.facebook.katana",
                            5
                        )
                    }
                }

                if (notificationStatus.map
                        .containsKey("com.twitter.android")
                ) {
                    val isOpenTwitter = notificationStatus.map
                        .get("com.twitter.android")
                    if (isOpenTwitter == true) {
                        notificationMap.put(
                            "com.twitter.android",
                            6
                        )
                    }
                }
                if (notificationStatus.map.containsKey("com.whatsapp")) {
                    val isOpenWhatsApp = notificationStatus.map["com.whatsapp"]
                    if (isOpenWhatsApp == true) {
                        notificationMap.put(
                            "com.whatsapp",
                            7
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.pinterest")
                ) {
                    val isOpenPinterest = notificationStatus.map
                        .get("com.pinterest")
                    if (isOpenPinterest == true) {
                        notificationMap.put(
                            "com.pinterest",
                            22
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.google.android.talk")
                ) {
                    val isOpenHangouts = notificationStatus.map
                        .get("com.google.android.talk")
                    if (isOpenHangouts == true) {
                        notificationMap.put(
                            "com.google.android.talk",
                            10
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.linkedin.android")
                ) {
                    val isOpenLinkedin = notificationStatus.map
                        .get("com.linkedin.android")
                    if (isOpenLinkedin == true) {
                        notificationMap.put(
                            "com.linkedin.android",
                            12
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.skype.raider")
                ) {
                    val isOpenSkype = notificationStatus.map.get("com.skype.raider")
                    if (isOpenSkype == true) {
                        notificationMap.put(
                            "com.skype.raider",
                            8
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.tumblr")
                ) {
                    val isOpenTumblr = notificationStatus.map.get("com.tumblr")
                    if (isOpenTumblr == true) {
                        notificationMap.put(
                            "com.tumblr",
                            21
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.viber.voip")
                ) {
                    val isOpenViber = notificationStatus.map.get("com.viber.voip")
                    if (isOpenViber == true) {
                        notificationMap.put(
                            "com.viber.voip",
                            14
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("jp.naver.line.android")
                ) {
                    val isOpenLine = notificationStatus.map.get("jp.naver.line.android")
                    if (isOpenLine == true) {
                        notificationMap.put(
                            "jp.naver.line.android",
                            11
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.google.android.apps.plus")
                ) {
                    val isOpenGoogleplus = notificationStatus.map
                        .get("com.google.android.apps.plus")
                    if (isOpenGoogleplus == true) {
                        notificationMap.put(
                            "com.google.android.apps.plus",
                            18
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.flickr.android")
                ) {
                    val isOpenFlickr = notificationStatus.map.get("com.flickr.android")
                    if (isOpenFlickr == true) {
                        notificationMap.put(
                            "com.flickr.android",
                            20
                        )
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.vkontakte.android")
                ) {
                    val isOpenVK = notificationStatus.map.get("com.vkontakte.android")
                    if (isOpenVK == true) {
                        notificationMap.put("com.vkontakte.android", 16)
                    }
                }
                if (notificationStatus.map
                        .containsKey("com.kakao.talk")
                ) {
                    val isOpenKakao = notificationStatus.map.get("com.kakao.talk")
                    if (isOpenKakao == true) {
                        notificationMap.put(
                            "com.kakao.talk",
                            15
                        )
                    }
                }

            }
        }
    }

    /**
     * Asks the system to bind the listener again after it is disconnected; requestRebind exists
     * only from API 24, so older versions just stay disconnected.
     */
    override fun onListenerDisconnected() {
        // 通知侦听器断开连接 - 请求重新绑定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(
                ComponentName(
                    this,
                    MyNotificationListenerService::class.java
                )
            )
        }
    }


    /**
     * Each start command rescans media sessions at once and queues one mediaRun, which then
     * reschedules itself every 15 seconds.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("MyNotificationListenerService onStartCommand")
        initMediaSession()
        setTimeMediaSession()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        LogUtils.i("MyNotificationListenerService onBind")
        return super.onBind(intent)
    }

    /**
     * Removal is only logged; nothing is sent to the device when a notification is cleared.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        LogUtils.i("MyNotificationListenerService onNotificationRemoved")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.i("MyNotificationListenerService onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Forwarding takes one of two paths. Packages in notificationMap go through settingSocialMsg
     * with their own type code and a one-second duplicate filter. Other packages whose switch is
     * on go through settingSocialOtherMsg as type 4, and only when both title and text are
     * present.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        extras?.let {
            val packageName = sbn.packageName
            LogUtils.i("MyNotificationListenerService onNotificationPosted packageNmea：$packageName")
            // Missing title or text becomes an empty string instead of null.
            val title = it.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
            val content = it.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
            // Fallback text for when EXTRA_TEXT is not readable as a CharSequence. A missing value
            // prints as "null", which the replace removes, leaving an empty string.
            val content2 = it.get(Notification.EXTRA_TEXT).toString().replace("null", "")
            LogUtils.i("MyNotificationListenerService onNotificationPosted title：$title, content: $content content2: $content2")


            // The default SMS app is skipped even if it also appears in notificationMap, so SMS is
            // never reported twice.
            if (notificationMap.containsKey(packageName) && packageName != messagePack) {
                // Duplicate filter. For example, the same title and text posted at 0, 800 and 1500
                // ms: the first is sent because time starts at 0. At 800 ms the gap is under 1000,
                // time becomes 800, and the match is dropped. At 1500 ms the gap is 700, so it is
                // dropped again.
                if (System.currentTimeMillis() - time > 1000) {
                    if (StringUtils.isNoEmpty(content)) {
                        settingSocialMsg(packageName, title, content)
                        titleStr = title
                        contentStr = content
                    } else if (StringUtils.isNoEmpty(content2)) {
                        settingSocialMsg(packageName, title, content2)
                        titleStr = title
                        contentStr = content2
                    } else {
                        // With neither text form present, only the title is sent; titleStr and
                        // contentStr keep the last real message.
                        settingSocialMsg(packageName, title, "")
                    }
                    time = System.currentTimeMillis()
                } else {
                    // The time is refreshed before the duplicate check, so a steady stream of
                    // identical repeats less than a second apart is never sent again.
                    time = System.currentTimeMillis()
                    if (StringUtils.isNoEmpty(content)) {
                        // When content is empty, the stored pair is compared against content2,
                        // matching whichever text form was sent last time.
                        if (titleStr == title && contentStr == content) {
                            return
                        }
                    } else {
                        if (titleStr == title && contentStr == content2) {
                            return
                        }
                    }
                    if (StringUtils.isNoEmpty(content)) {
                        settingSocialMsg(packageName, title, content)
                        titleStr = title
                        contentStr = content
                    } else if (StringUtils.isNoEmpty(content2)) {
                        settingSocialMsg(packageName, title, content2)
                        titleStr = title
                        contentStr = content2
                    } else {
                        settingSocialMsg(packageName, title, "")
                    }
                }
            }
            // A non-empty MAC here means initNotificationSetting has already assigned the lateinit
            // notificationStatus, so the read below is initialised.
            if (StringUtils.isNoEmpty(macAddress)) {
                if (notificationStatus.isEnabled) {
                    //存在sdk定制app列表，去掉相关app
                    if (!notificationMap.containsKey(packageName) && !sdkPackList.contains(
                            packageName
                        ) && packageName != messagePack
                    ) {
                        LogUtils.i("onNotificationPosted isOpenOthers packageName = $packageName")
                        if (notificationStatus.map
                                .containsKey(packageName)
                        ) {
                            val isOpenOthers = notificationStatus.map.get(packageName)
                            if (isOpenOthers == true) {
                                val title =
                                    it.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
                                val content =
                                    it.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
                                // Both title and text must be non-empty, unlike the mapped path,
                                // which also sends title-only messages.
                                if (StringUtils.isNoEmpty(title) && StringUtils.isNoEmpty(content)) {
                                    LogUtils.i("onNotificationPosted packageName：$packageName")
                                    settingSocialOtherMsg(title, content)
                                }
                            }
                        }
                    }
                }

            } else {
                // While no device MAC is stored, every posted notification retries loading the
                // settings instead of forwarding.
                this.initNotificationSetting()
            }

        }
    }


    /**
     * Cancels the find-phone and media-rescan runnables and drops the handler, then undoes the
     * receiver, media-callback, session-listener and call-state registrations, and finally
     * releases the ring player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacks(vibratorRunnable)
        handler?.removeCallbacks(mediaRun)
        handler = null
        unregisterReceiver(NLServerReceiver)
        // The callback keeps its own controller, so it is unregistered from that one even if
        // mController has moved on.
        mediaControllerCallback?.let { it.mController.unregisterCallback(it) }
        sessionListener?.let { mSessionManager?.removeOnActiveSessionsChangedListener(it) }
        phoneStateListener?.let {
            (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(it, PhoneStateListener.LISTEN_NONE)
        }
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
            it.release()
        }

    }


    /**
     * 消息通知
     * @param packName  包名
     * @param title  标题
     * @param content 内容
     */
    private fun settingSocialMsg(packName: String, title: String, content: String) {
        // Sends the title and the emoji-filtered text joined by one space. For example, title Ann
        // and text hi become "Ann hi"; an empty text leaves "Ann " with a trailing space.
        LogUtils.i("MyNotificationListenerService 消息通知 settingSocialMsg packName = $packName , title = $title , content = $content")
        if (notificationMap.containsKey(packName)) {
            isSendMessage = true
            // The cast cannot fail, because containsKey was checked just above and only Int values
            // are stored.
            val pushType = notificationMap[packName] as Int
            LogUtils.i("MyNotificationListenerService 消息通知 settingSocialMsg notificationMap.containsKey(packName) pushType = $pushType")
            var str = StringUtils.filterEmoji(content)
            LogUtils.i("MyNotificationListenerService 消息通知 settingSocialMsg str = $str")
            deviceSettingUtils.sendTextToBle(
                "$title $str",
                pushType
            )
        }
    }

    /**
     * Generic path for switched-on apps outside notificationMap. It sends type 4 and is skipped
     * entirely while BlueToothCode.isSynchronizing is true. In that case isSendMessage also stays
     * unchanged.
     */
    private fun settingSocialOtherMsg(title: String, content: String) {
        if (!BlueToothCode.isSynchronizing) {
            isSendMessage = true
            LogUtils.i("MyNotificationListenerService 消息通知 settingSocialOtherMsg title = $title , content = $content")
            var str = StringUtils.filterEmoji(content)
            LogUtils.i("MyNotificationListenerService 消息通知 settingSocialOtherMsg str = $str")
            deviceSettingUtils.sendTextToBle(
                "$title $str",
                4
            )
        }

    }


    /**
     * 消息通知
     * @param packName  包名
     * @param phoneNumber  电话号码
     * @param contactName  联系人名字
     * @param content 内容
     */

    private fun settingPhoneMsg(
        packName: String,
        phoneNumber: String,
        contactName: String,
        content: String
    ) {
        // Sends a call or SMS alert, then replaces the call-state listener. isSendMessage is set
        // to true before the packName check, so it is raised even for names other than phone and
        // message.
        LogUtils.i("MyNotificationListenerService 消息通知 settingPhoneMsg packName = $packName , phoneNumber = $phoneNumber , contactName = $contactName , content = $content")
        isSendMessage = true
        // For a call, the device receives the emoji-filtered contact name with type 0, or the bare
        // number when the lookup found nothing. The same string is also saved through SPUtil.
        if (packName == "phone") {
            var contactName2 = phoneNumber
            if (StringUtils.isNoEmpty(contactName)) {
                contactName2 = StringUtils.filterEmoji(contactName)
            }
            LogUtils.i("MyNotificationListenerService 消息通知 settingPhoneMsg phone sendTextToBle pushContent = $contactName2")
            SPUtil.getInstance(ContextHolder.getContext()).setSmsReceivedNumber(contactName2)
            deviceSettingUtils.sendTextToBle(
                contactName2,
                0
            )
        } else if (packName == "message") {
            // For an SMS, the caller's name or number is only saved through SPUtil. The device
            // receives just the filtered message body with type 3.
            var contactName2 = phoneNumber
            if (StringUtils.isNoEmpty(contactName)) {
                contactName2 = StringUtils.filterEmoji(contactName)
            }
            LogUtils.i("MyNotificationListenerService 消息通知 settingPhoneMsg phone sendTextToBle contactName2 = $contactName2")
            SPUtil.getInstance(ContextHolder.getContext()).setSmsReceivedNumber(contactName2)

            LogUtils.i("MyNotificationListenerService 消息通知 settingPhoneMsg phone sendTextToBle")
            LogUtils.i("MyNotificationListenerService 消息通知 settingPhoneMsg message sendTextToBle")
            LogUtils.writeSMSLog("SMS_Log", "MyNotificationListenerService settingPhoneMsg SMS content = $content")
            var str = StringUtils.filterEmoji(content)
            LogUtils.writeSMSLog("SMS_Log", "MyNotificationListenerService settingPhoneMsg SMS filterEmoji str = $str")
            LogUtils.i("MyNotificationListenerService 消息通知 settingPhoneMsg str = $str")
            deviceSettingUtils.sendTextToBle(str, 3)
        }
        // 通过manager对象监听通话的状态
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Unregisters the listener left by the previous alert, so only one call-state listener is
        // active at a time.
        phoneStateListener?.let { manager.listen(it, PhoneStateListener.LISTEN_NONE) }
        // Both idle and off-hook send the same off-hook command. Because the alert just set
        // isSendMessage, nothing is sent until sendPushMessageSuccess clears it.
        val listener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE -> {
                        // 手机闲置状态，没有通话，且无来电
                        if (!isSendMessage) {                //当前没有消息通知时，发送响应通知指令
                            LogUtils.i("MyNotificationListenerService 消息通知 电话挂断")
                            deviceSettingUtils.sendOffHookCommand()
                        }
                    }
                    TelephonyManager.CALL_STATE_OFFHOOK -> {//接听状态
                        if (!isSendMessage) {                //当前没有消息通知时，发送响应通知指令
                            LogUtils.i("MyNotificationListenerService 消息通知 电话接听")
                            deviceSettingUtils.sendOffHookCommand()
                        }
                    }
                }
            }
        }
        // Kept in a field so the next alert and onDestroy can unregister it.
        phoneStateListener = listener
        manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * 通过手机号码在通讯录中查找名字
     * @param phoneNum 手机号码
     * @return 联系人名字，找不到时为空字符串
     */
    fun getContactNameFromPhoneBook(phoneNum: String): String {
        // Returns the display name of the first contact matching the number, or an empty string
        // when the contacts check fails, the cursor is null, or no row matches.
        var contactName = ""
        if (PermissionUtils.checkContactPermission()) {
            val projection = arrayOf(
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER
            )
            // PhoneLookup's filter URI matches by phone-number comparison, not exact text.
            // Uri.encode keeps characters such as + and # from breaking the path segment.
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNum)
            )
            val cursor = contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    contactName =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                }
                cursor.close()
            }
        }

        return contactName
    }

    /**
     * 挂断来电
     */
    private fun rejectCall(context: Context) {
        // On API 28 and above, TelecomManager.endCall is used, which needs the answer-phone-calls
        // permission. Older versions reach the hidden telephony interface by reflection and
        // silently ignore any failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
            telecomManager?.endCall()
        } else {
            try {
                val telephonyManager =
                    getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val methodGetITelephony = telephonyManager.javaClass.getDeclaredMethod("getITelephony")
                methodGetITelephony.isAccessible = true
                val objITelephony = methodGetITelephony.invoke(telephonyManager)
                        as ITelephony
                // endCall is not in every platform's ITelephony, so it is looked up at run time.
                objITelephony.javaClass.getMethod("endCall").invoke(objITelephony)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 设置静音
     */
    private fun toggleRingerMute(context: Context) {
        // Sets the ring stream volume straight to 0 rather than lowering it by steps.
        LogUtils.i("音量 toggleRingerMute")
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_ALLOW_RINGER_MODES);

    }

    /**
     * 初始化 音乐同步
     */
    private fun initMediaSession() {
        // Finds the active media sessions, adopts the last one with metadata as mController,
        // attaches a fresh MediaControllerCallback and sends the song name, play state and volume
        // percentage to the device. It runs again from mediaRun every 15 seconds.
        try {
            LogUtils.i("MyNotificationListenerService initMediaSession")
            // The string equals Context.MEDIA_SESSION_SERVICE.
            mSessionManager =
                getSystemService("media_session") as MediaSessionManager
            // The previous change listener is removed before initSessionListener builds a new one,
            // so repeated rescans do not stack listeners.
            sessionListener?.let { mSessionManager?.removeOnActiveSessionsChangedListener(it) }
            initSessionListener()
            val componentName = ComponentName(
                applicationContext.packageName,
                MyNotificationListenerService::class.java.name
            )
            // getActiveSessions throws SecurityException unless this component is an enabled
            // notification listener. The catch below handles that case by opening the access
            // settings.
            val mediaControllers = mSessionManager!!.getActiveSessions(componentName)
            if (ListUtil.isNoEmpty(mediaControllers)) {
                // Controllers without metadata are skipped. Each later controller with metadata
                // replaces mController, so the last one in the list wins.
                for (mediaController in mediaControllers) {
                    LogUtils.d("MyNotificationListenerService initMediaSession packageName = " + mediaController.packageName)
                    LogUtils.d("MyNotificationListenerService initMediaSession isAppAlive")
                    val mediaMetadata = mediaController.metadata ?: continue
                    mController = mediaController
                    val description = mediaMetadata.description
                    description?.let { description ->
                        LogUtils.i("MyNotificationListenerService getActiveSessions subtitle: " + description.subtitle + ", description: " + description.description + ", title: " + description.title)
                        mediaControllerCallback?.let { it.mController.unregisterCallback(it) }
                        mediaControllerCallback = MediaControllerCallback(this, mediaController)
                        mController!!.registerCallback(mediaControllerCallback!!)
                        musiceName = description.title.toString()
                        val musicPushInfo = MusicPushInfo()
                        musicPushInfo.songName = musiceName
                        val playbackState = mController!!.playbackState
                        if (playbackState != null) {
                            LogUtils.d("MyNotificationListenerService initMediaSession mController.playbackState != null")
                            // Encoding sent to the device: 2 when the session is playing, 1 for
                            // any other state or no state at all.
                            if (playbackState.getState() != PlaybackState.STATE_PLAYING) {
                                musicPushInfo.playStatus = 1
                            } else {
                                musicPushInfo.playStatus = 2
                            }
                        } else {
                            LogUtils.d("MyNotificationListenerService initMediaSession mController.playbackState == null")
                            musicPushInfo.playStatus = 1
                        }
                        // Reports the cached stream index as a percentage; for example, index 9 of
                        // 15 gives round(9/0.15) = 60.
                        musicPushInfo.volumePer = (BlueToothCode.musiceVolume / musiceVolumeAv).roundToInt()
                        LogUtils.d("MyNotificationListenerService sendMusiceData 同步数据 initMediaSession " + " playStatus = " + musicPushInfo.playStatus + " , volumePer = " + musicPushInfo.volumePer)
                        deviceSettingUtils.sendMusiceData(musicPushInfo)
                    }
                    // The change listener is added only after a controller with metadata has been
                    // reached. When no session qualifies, it stays unregistered until a later
                    // rescan finds one.
                    if (sessionListener == null) continue
                    mSessionManager?.addOnActiveSessionsChangedListener(
                        sessionListener!!, componentName
                    )
                }
            }
        } catch (e: Exception) {
            LogUtils.i("MyNotificationListenerService initMediaSession Exception: " + e.message)
            // Opens the notification-access settings screen; FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from a Service context.
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            e.printStackTrace()
        }
    }

    /**
     * Builds the listener for changes in the active session list. It repeats initMediaSession's
     * adoption and reporting for the new list but does not register itself again.
     */
    private fun initSessionListener() {
        sessionListener =
            MediaSessionManager.OnActiveSessionsChangedListener { mediaControllers ->
                if (ListUtil.isNoEmpty(mediaControllers)) {
                    LogUtils.i("MyNotificationListenerService initSessionListener OnActiveSessionsChangedListener size : ${mediaControllers?.size}")
                    for (mediaController in mediaControllers!!) {
                        LogUtils.d("MyNotificationListenerService initSessionListener OnActiveSessionsChangedListener packageName = ${mediaController.packageName}")

                        // As in initMediaSession, only controllers with metadata are adopted, and
                        // the last one in the new list wins.
                        val mediaMetadata = mediaController.metadata ?: continue
                        mController = mediaController
                        val description = mediaMetadata.description
                        description?.let { description ->
                            mediaControllerCallback?.let { it.mController.unregisterCallback(it) }
                            mediaControllerCallback = MediaControllerCallback(this, mediaController)
                            mController?.registerCallback(mediaControllerCallback!!)
                            musiceName = description.title.toString()
                            val musicPushInfo = MusicPushInfo()
                            musicPushInfo.songName = musiceName
                            val playbackState = mController!!.playbackState
                            if (playbackState != null) {
                                LogUtils.d("MyNotificationListenerService initSessionListener OnActiveSessionsChangedListener mController.playbackState != null")
                                if (playbackState.getState() != PlaybackState.STATE_PLAYING) {
                                    musicPushInfo.playStatus = 1
                                } else {
                                    musicPushInfo.playStatus = 2
                                }
                            } else {
                                LogUtils.d("MyNotificationListenerService initSessionListener OnActiveSessionsChangedListener mController.playbackState == null")
                                musicPushInfo.playStatus = 1
                            }
                            musicPushInfo.volumePer = (BlueToothCode.musiceVolume / musiceVolumeAv).roundToInt()
                            LogUtils.d("MyNotificationListenerService initSessionListener OnActiveSessionsChangedListener 同步数据 sendMusiceData " + "playStatus = " + musicPushInfo.playStatus + " , volumePer = " + musicPushInfo.volumePer)
                            deviceSettingUtils.sendMusiceData(musicPushInfo)
                        }

                    }
                }
            }

    }


    /**
     * Initialised when the object is constructed, so it already exists when onCreate registers it.
     * It runs on the main thread because it was registered without a handler.
     */
    private val NLServerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(paramContext: Context, paramIntent: Intent) {
            val action = paramIntent.action ?: return
            LogUtils.i("MyNotificationListenerService NLServerReceiver action: $action")
            // Settings are reloaded before the SMS and call checks below, so those checks use the
            // new switches.
            if (action == "android.notification.update") {
                LogUtils.i("MyNotificationListenerService NLServerReceiver initNotificationSetting")
                this@MyNotificationListenerService.initNotificationSetting()
            }
            LogUtils.d("MyNotificationListenerService NLServerReceiver isOpenSMS = " + isOpenSMS)
            //接受短信
            if (action == "android.provider.Telephony.SMS_RECEIVED" && isOpenSMS) {
                val extras = paramIntent.extras
                if (extras != null) {
                    // Each PDU is one part of a possibly multi-part SMS.
                    val pdus = extras["pdus"] as Array<Any>?
                    var messages = arrayOfNulls<SmsMessage>(pdus!!.size)
                    var phoneNumber = ""
                    var str = ""
                    // The sender address is prefixed once, from the first part, and the bodies of
                    // all parts are joined in order into one string.
                    for (i in pdus.indices) {
                        val bytes = pdus[i] as ByteArray?
                        messages[i] = SmsMessage.createFromPdu(bytes)
                        if (i == 0) {
                            str += messages[i]!!.originatingAddress + ":"
                        }
                        str += messages[i]!!.messageBody
                    }
                    if (StringUtils.isNoEmpty(str)) {
                        // 只按第一个冒号拆分号码和内容，内容里的冒号保留
                        phoneNumber = str.split(":", limit = 2)[0]
                        // For example, sender +4412 with one part "Meet at 10:30" gives
                        // "+4412:Meet at 10:30", which splits into "+4412" and "Meet at 10:30".
                        var messageBody = str.split(":", limit = 2)[1]
                        LogUtils.i("MyNotificationListenerService phoneNumber: $phoneNumber content: $messageBody")
                        if (StringUtils.isNoEmpty(phoneNumber)) {
                            // An empty lookup result makes both branches equivalent:
                            // settingPhoneMsg then falls back to the number.
                            val contactName = getContactNameFromPhoneBook(phoneNumber)
                            if (StringUtils.isNoEmpty(contactName)) {
                                settingPhoneMsg("message", phoneNumber, contactName, messageBody)
                            } else {
                                settingPhoneMsg("message", phoneNumber, "", messageBody)
                            }
                        }
                    }
                }
            }
            LogUtils.d("MyNotificationListenerService NLServerReceiver isOpenPhone = " + isOpenPhone)
            //接受电话来电
            if (action == "android.intent.action.PHONE_STATE" && isOpenPhone) {
                LogUtils.d("MyNotificationListenerService NLServerReceiver 接收来电")
                //获取电话状态和电话号码
                val callState = paramIntent.getStringExtra(TelephonyManager.EXTRA_STATE)
                val inComintCallNumber = paramIntent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)

                if (TelephonyManager.EXTRA_STATE_RINGING == callState
                    && StringUtils.isNoEmpty(inComintCallNumber)
                ) {
                    // Dashes and spaces are removed before the contact lookup; for example,
                    // "555-12 34" becomes "5551234".
                    var phoneNumber = inComintCallNumber!!.replace("-", "").replace(" ", "")
                    if (StringUtils.isNoEmpty(phoneNumber)) {
                        val contactName = getContactNameFromPhoneBook(phoneNumber)
                        if (StringUtils.isNoEmpty(contactName)) {
                            settingPhoneMsg("phone", phoneNumber, contactName, "")
                        } else {
                            settingPhoneMsg("phone", phoneNumber, "", "")
                        }
                    }
                }
                //挂断电话
                if (TelephonyManager.EXTRA_STATE_IDLE == callState) {
                }
            } else if (action == "android.volume.update") {
                //监听音量变化
                this@MyNotificationListenerService.setDeviceVolume()
            }
        }
    }

    /**
     * 获取短信应用的包名
     */
    private fun getMessagePackName(): String {
        // Resolves the default handler of an smsto: ACTION_SENDTO intent and returns its package,
        // or an empty string when nothing resolves.
        var packName: String? = ""
        val uri = Uri.parse("smsto:")
        val sendIntent: Intent = Intent(Intent.ACTION_SENDTO, uri)
        val resolveInfo: ResolveInfo? = packageManager.resolveActivity(
            sendIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            if (StringUtils.isNoEmpty(resolveInfo.activityInfo.packageName))
                packName = resolveInfo.activityInfo.packageName
        }
        return packName!!
    }

    /**
     * 获取打电话的应用的包名
     */
    private fun getPhonePackName(): String {
        // Same approach for ACTION_DIAL, returning the dialer package or an empty string.
        var packName: String? = ""
        val intent = Intent(Intent.ACTION_DIAL)
        val resolveInfo = packageManager.resolveActivity(intent, 0)
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            if (StringUtils.isNoEmpty(resolveInfo.activityInfo.packageName))
                packName = resolveInfo.activityInfo.packageName
        }
        return packName!!
    }

    /**
     * 获取手机上所有带启动入口的App的包名
     */
    private val phoneAllAppPack: MutableList<String>
        /**
         * Recomputed on every access. It adds one entry per launcher activity, so a package with
         * several launcher activities appears several times.
         */
        private get() {
            val packList: MutableList<String> = ArrayList()
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            val resolveInfos = packageManager
                .queryIntentActivities(mainIntent, 0)
            if (ListUtil.isNoEmpty(resolveInfos)) {
                for (resolveInfo in resolveInfos) {
                    val packageName = resolveInfo.activityInfo.packageName
                    packList.add(packageName)
                }
            }
            return packList
        }

    /**
     * Runs only when a text was pending. It clears the flag, which lets call-state changes through
     * again, and asks the device to vibrate 600 ms later.
     */
    override fun sendPushMessageSuccess() {
        if (isSendMessage) {
            LogUtils.i("MyNotificationListenerService 消息通知 sendPushMessageSuccess")
            isSendMessage = false
            handler?.postDelayed({
                deviceSettingUtils.sendQQWeChatVibrationCommand()
            }, 600)
        }
    }

    /**
     * Unlike sendPushMessageSuccess, this does not check or clear isSendMessage before queuing the
     * vibration command.
     */
    override fun sendPhoneCallSuccess() {
        LogUtils.i("MyNotificationListenerService 消息通知 sendPhoneCallSuccess")
        handler?.postDelayed({
            deviceSettingUtils.sendQQWeChatVibrationCommand()
        }, 600)
    }

    override fun sendWatchVibrationSuccess() {
        LogUtils.i("MyNotificationListenerService 消息通知 sendWatchVibrationSuccess")

    }

    /**
     * The device asked to end the current call.
     */
    override fun watchCallEndPhone() {
        LogUtils.i("MyNotificationListenerService 消息通知 watchCallEndPhone")
        rejectCall(this)
    }

    /**
     * Runs on the handler's thread. If playing it pauses and reports 1; if paused it plays and
     * reports 2; a null state plays and reports 2. Any other state sends the info without a
     * transport action and leaves playStatus unset.
     */
    override fun playStopMusic() {
        handler?.post {
            // Raised first so the playback event caused by this command is not echoed back to the
            // device.
            isWatchcPlayStop = true
            LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 playStopMusic")
            if (mController != null) {
                LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 playStopMusic mController")
                val musicPushInfo = MusicPushInfo()
                musicPushInfo.songName = musiceName
                val playbackState = mController!!.playbackState
                if (playbackState != null) {
                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 playStopMusic mController playbackState != null")
                    if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 playStopMusic pause")
                        musicPushInfo.playStatus = 1
                        mController!!.getTransportControls().pause()
                    } else if (playbackState.getState() == PlaybackState.STATE_PAUSED) {
                        LogUtils.writeMusicLog("Music_Control", "MyNotificationListenerService 同步数据 playStopMusic play")
                        musicPushInfo.playStatus = 2
                        mController!!.getTransportControls().play()
                    }
                } else {
                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 playStopMusic mController playbackState == null")
                    musicPushInfo.playStatus = 2
                    mController!!.getTransportControls().play()
                }
                musicPushInfo.volumePer = (BlueToothCode.musiceVolume / musiceVolumeAv).roundToInt()
                LogUtils.writeMusicLog("Music_Control", "MyNotificationListenerService 同步数据 playStopMusic sendMusiceData songName = ${musicPushInfo.songName} , playStatus = ${musicPushInfo.playStatus}")
                deviceSettingUtils.sendMusiceData(musicPushInfo)
                // Marks that the new state has already been reported. MediaControllerCallback
                // skips one more event if this is still set, unless setPlayStatusSuccess clears it
                // first.
                isSendPlayStop = true
            } else {
                // No media session is reachable: MusicService takes the audio focus, which pauses
                // the playing app, and stopping it gives the focus back.
                val musicIntent = Intent(this, MusicService::class.java)
                if (am.isMusicActive) startService(musicIntent) else stopService(musicIntent)
            }
        }
    }

    /**
     * Nothing is reported here; the new track reaches the device through the callback's
     * onMetadataChanged.
     */
    override fun lastMusic() {
        LogUtils.i("MyNotificationListenerService 同步数据 lastMusic")
        handler?.post {
            if (mController != null) {
                val transportControls = mController!!.getTransportControls()
                if (transportControls != null) {
                    transportControls.skipToPrevious()
                }
            }
        }
    }

    override fun nextMusic() {
        LogUtils.i("MyNotificationListenerService 同步数据 nextMusic")
        handler?.post {
            if (mController != null) {
                val transportControls = mController!!.getTransportControls()
                if (transportControls != null) {
                    transportControls.skipToNext()
                }
            }
        }
    }


    /**
     * Lowers the music stream by about 5 percent of its range and reports the new percentage. It
     * works from the cached index, and does nothing while no controller is known.
     */
    override fun volumeDown() {
        LogUtils.i("MyNotificationListenerService 同步数据 volumeDown")
        handler?.post {
            if (mController != null) {
                am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                var currentVolume = BlueToothCode.musiceVolume
                LogUtils.i("MyNotificationListenerService 同步数据 volumeDown currentVolume = $currentVolume")
                // With a maximum of 15, the step is round(0.15 × 5) = 1 index, so index 3 goes to
                // 2. The clamp below keeps it at 0 or above.
                currentVolume -= (musiceVolumeAv * 5).roundToInt()
                if (currentVolume < 0) {
                    currentVolume = 0
                }
                LogUtils.i("MyNotificationListenerService volumeDown musiceVolumeAv = $musiceVolumeAv , currentVolume = $currentVolume")
                BlueToothCode.musiceVolume = currentVolume
                am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND)
                // setVolumeTo reaches sessions that manage their own volume; the AudioManager call
                // above covers local playback.
                mController!!.setVolumeTo(currentVolume, 0)
                setDeviceVolume()
            }
        }
    }


    /**
     * Same as volumeDown in the other direction, clamped to the stream maximum. For example, index
     * 15 of 15 goes to 16 and is clamped back to 15.
     */
    override fun volumeUp() {
        LogUtils.i("MyNotificationListenerService 同步数据 volumeUp")
        handler?.post {
            if (mController != null) {
                val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                var currentVolume = BlueToothCode.musiceVolume
                LogUtils.i("MyNotificationListenerService volumeUp currentVolume = $currentVolume")
                currentVolume += (musiceVolumeAv * 5).roundToInt()
                if (currentVolume > maxVolume) {
                    currentVolume = maxVolume
                }
                BlueToothCode.musiceVolume = currentVolume
                am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND)
                LogUtils.i("MyNotificationListenerService volumeUp musiceVolumeAv = $musiceVolumeAv ,currentVolume = $currentVolume")
                mController!!.setVolumeTo(currentVolume, 0)
                setDeviceVolume()
            }
        }
    }

    /**
     * Clears isSendPlayStop and reports the volume. Removing mediaRun also ends the 15-second
     * rescan loop, because only mediaRun and onStartCommand schedule it.
     */
    override fun setPlayStatusSuccess() {
        LogUtils.i("MyNotificationListenerService 同步数据 setPlayStatusSuccess")
        handler?.post {
            isSendPlayStop = false
            handler?.removeCallbacks(mediaRun)
            setDeviceVolume()
        }

    }

    /**
     * Posted 9 seconds after findPhone to end the ringing and vibration.
     */
    private val stopVibratorRunnable = Runnable {
        LogUtils.i("MyNotificationListenerService stopVibratorRunnable syncPhoneRingStatus")
        stopFindPhone()
    }
    /**
     * Releases any previous player before creating a new one from the raw ring resource, so only
     * one player is held.
     */
    private fun setFindPhone() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.ring1)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // 等待0.1s震动0.2s，再等待0.1s震动0.2s
        pattern = longArrayOf(100, 200, 100, 200)
        LogUtils.i("setFindPhone")
        // Starts playback if the player reports it is prepared; setVibrator also calls start on
        // every loop.
        mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                mp?.start()
            }
        })
    }


    /**
     * Resets any find-phone run in progress, then starts the one-second ring-and-vibrate loop at
     * once and schedules its stop 9 seconds later.
     */
    override fun findPhone() {
        LogUtils.i("MyNotificationListenerService findPhone")
        handler?.removeCallbacks(vibratorRunnable)
        handler?.removeCallbacks(stopVibratorRunnable)
        mediaPlayer?.stop()
        vibrator?.cancel()
        setFindPhone()
        handler?.post(vibratorRunnable)
        handler?.postDelayed(stopVibratorRunnable, 9000)
    }

    /**
     * Initialised when the object is constructed, so findPhone and onDestroy can refer to it even
     * though it is declared further down.
     */
    private val vibratorRunnable = Runnable {
        setVibrator()
    }

    /**
     * Stops the loop and silences the phone; the player is only stopped here and is released by
     * setFindPhone or onDestroy.
     */
    override fun stopFindPhone() {
        LogUtils.i("MyNotificationListenerService stopFindPhone")
        handler?.removeCallbacks(vibratorRunnable)
        handler?.removeCallbacks(stopVibratorRunnable)
        mediaPlayer?.stop()
        vibrator?.cancel()
    }

    /**
     * Plays the 600 ms waveform once (repeat index -1) and reposts itself every 1000 ms, so about
     * nine cycles run before stopVibratorRunnable ends it.
     */
    private fun setVibrator() {
        mediaPlayer?.start()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            vibrator?.vibrate(pattern, -1)
        }
        handler?.postDelayed(vibratorRunnable, 1000)
    }


    /**
     * Attached to one controller; reports state and track changes to the device through the
     * service's deviceSettingUtils and reads and clears the service's suppression flags.
     */
    private class MediaControllerCallback(
        var notificationService: MyNotificationListenerService,
        var mController: MediaController
    ) : MediaController.Callback() {
        private var singerName = ""
        /**
         * Local encoding, the reverse of what is sent: 1 after a playing event, 2 after a paused
         * event, 0 before either has been seen.
         */
        private var playStatus = 0
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService MediaControllerCallback onPlaybackStateChanged")
            if (state != null) {
                // Skip states and any other state leave playStatus unchanged, so after playing, a
                // skip event goes through the playing branch again.
                when (state.getState()) {
                    PlaybackState.STATE_PLAYING -> {
                        playStatus = 1
                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService onPlaybackStateChanged STATE_PLAYING")
                    }
                    PlaybackState.STATE_PAUSED -> {
                        playStatus = 2
                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService onPlaybackStateChanged STATE_PAUSED")
                    }
                    PlaybackState.STATE_SKIPPING_TO_PREVIOUS -> {
                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService onPlaybackStateChanged STATE_SKIPPING_TO_PREVIOUS")
                    }
                    PlaybackState.STATE_SKIPPING_TO_NEXT -> {
                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService onPlaybackStateChanged STATE_SKIPPING_TO_NEXT")
                    }

                }
                // Nothing is sent when the controller has no metadata.
                val mediaMetadata = mController.metadata
                if (mediaMetadata != null) {
                    val description = mediaMetadata.description
                    singerName = description.subtitle.toString()
                    notificationService.musiceName = description.title.toString()
                    // A playing event is reported as 2. The device's own command is skipped first:
                    // isWatchcPlayStop absorbs one event, then isSendPlayStop absorbs the next
                    // unless setPlayStatusSuccess has cleared it. Only after both are clear is the
                    // state sent.
                    when (playStatus) {
                        1 -> {
                            if (!ButtonUtils.isFastMusicPlayDoubleClick(800)) {
                                LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged  playStatus = 1 isFastDoubleClick2")
                                if (!notificationService.isWatchcPlayStop) {
                                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged  playStatus = 1 !notificationService.isWatchcPlayStop")
                                    if (!notificationService.isSendPlayStop) {
                                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged  playStatus = 1 sendMusiceData")
                                        var musicPushInfo = MusicPushInfo()
                                        musicPushInfo.songName = notificationService.musiceName
                                        musicPushInfo.playStatus = 2
                                        notificationService.deviceSettingUtils.sendMusiceData(musicPushInfo)
                                    } else {
                                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged  playStatus = 1 notificationService.isSendPlayStop = true")
                                        notificationService.isSendPlayStop = false
                                    }
                                } else {
                                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged  playStatus = 1 isWatchcPlayStop = true")
                                    notificationService.isWatchcPlayStop = false
                                }
                            }
                        }
                        // A paused event is reported as 1, with the same two flags absorbing
                        // echoes of a device command.
                        2 -> {
                            if (!ButtonUtils.isFastMusicStopDoubleClick(800)) {
                                LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged playStatus = 2 isFastDoubleClick2")
                                if (!notificationService.isWatchcPlayStop) {
                                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged playStatus = 2 !notificationService.isWatchcPlayStop")
                                    if (!notificationService.isSendPlayStop) {
                                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged playStatus = 2 sendMusiceData")
                                        var musicPushInfo = MusicPushInfo()
                                        musicPushInfo.songName = notificationService.musiceName
                                        musicPushInfo.playStatus = 1
                                        notificationService.deviceSettingUtils.sendMusiceData(musicPushInfo)
                                    } else {
                                        LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged  playStatus = 2 notificationService.isSendPlayStop = true")
                                        notificationService.isSendPlayStop = false
                                    }
                                } else {
                                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 sendMusiceData onPlaybackStateChanged playStatus = 2 isWatchcPlayStop = true")
                                    notificationService.isWatchcPlayStop = false
                                }
                            }
                        }
                        else -> {
                            // Before any playing or paused event has been seen, a state change
                            // only reports the volume.
                            if (!ButtonUtils.isFastDoubleClick2(800)) {
                                LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService 同步数据 onPlaybackStateChanged else setDeviceVolume")
                                notificationService.setDeviceVolume()
                            }
                        }
                    }
                }
            }
        }

        /**
         * The argument only acts as a trigger; the name and state are read again from the
         * controller. Playing is reported as 2 and anything else as 1, together with the cached
         * volume percentage.
         */
        override fun onMetadataChanged(metadata: MediaMetadata?) {//音乐信息变化
            LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService MediaControllerCallback onMetadataChanged")
            if (metadata != null) {
                val mediaMetadata = mController.metadata
                if (mediaMetadata != null) {
                    val description = mediaMetadata.description
                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService onMetadataChanged subtitle: " + description.subtitle + ", description: " + description.description + ", title: " + description.title)
                    singerName = description.subtitle.toString()
                    notificationService.musiceName = description.title.toString()
                    val mCurrentVolume = BlueToothCode.musiceVolume
                    val currentVolume = (mCurrentVolume / notificationService.musiceVolumeAv).roundToInt()
                    val musicPushInfo = MusicPushInfo()
                    musicPushInfo.songName = notificationService.musiceName
                    val playbackState = mController.playbackState
                    if (playbackState != null) {
                        if (playbackState.getState() != PlaybackState.STATE_PLAYING) {
                            musicPushInfo.playStatus = 1
                        } else {
                            musicPushInfo.playStatus = 2
                        }
                    } else {
                        musicPushInfo.playStatus = 1
                    }
                    musicPushInfo.volumePer = currentVolume
                    LogUtils.writeMusicLog("Music_Control","MyNotificationListenerService onMetadataChanged sendMusiceData")
                    notificationService.deviceSettingUtils.sendMusiceData(musicPushInfo)
                }
            }

        }
    }

    /**
     * Converts the cached stream index into a percentage and sends it; for example, index 9 of 15
     * becomes round(9/0.15) = 60.
     */
    fun setDeviceVolume() {
        val mCurrentVolume = BlueToothCode.musiceVolume
        val volume = (mCurrentVolume / musiceVolumeAv).roundToInt()
        LogUtils.i("MyNotificationListenerService setDeviceVolume musiceVolumeAv = $musiceVolumeAv , BlueToothCode.musiceVolume = ${BlueToothCode.musiceVolume} ," + "volume = $volume")
        deviceSettingUtils.controlBandMusicVolume(true, volume)
    }

    private fun setTimeMediaSession() {
        // Queues one rescan 15 seconds from now; mediaRun calls this again to keep the loop going.
        handler?.postDelayed(mediaRun, 15000)
    }

    /**
     * Rescans only while notification access is granted, yet always reschedules, so the loop keeps
     * polling until onDestroy or setPlayStatusSuccess removes it.
     */
    private val mediaRun = Runnable {
        if (PermissionUtils.checkNotifySetting(this)) {
            initMediaSession()
        }
        setTimeMediaSession()
    }

}
