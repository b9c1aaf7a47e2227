package com.brasavel.connect.services

import android.app.Notification
import android.content.ContentUris
import android.provider.MediaStore
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Environment
import android.os.Process
import android.os.UserHandle
import android.os.Vibrator
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.camera.Camera2Activity
import com.brasavel.connect.camera.CameraActivity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.launcher.WelcomActivity
import com.brasavel.connect.setting.entity.NotificationStatusInfo
import com.brasavel.connect.util.AutoService
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.MusicService
import com.brasavel.connect.util.MyNotificationListenerService
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.SimulatedWatch
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowTelecomManager
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.util.DataSource

/**
 * The jobs the watch drives on the phone, with the simulated watch connected: notifications, SMS and calls to the
 * watch, music control, find phone, remote camera, auto-reconnect, and the app following a changed system language.
 */
@RunWith(AppTestRunner::class)
class WatchServicesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        BlueToothCode.isSynchronizing = false
        Ends.calls = 0
        Transport.heard.clear()
        Controller.volumes.clear()
        Shutter.shots = 0
    }

    /** Connects the simulated watch as the app's link does. */
    private fun connect() {
        Screens.idle(100)
        BLEServiceOperate.getInstance(app).connect(SimulatedWatch.getMac())
        Screens.idle(500)
        assertTrue(BlueToothCode.isDeviceConnect())
    }

    /** A tap on a view; the looper then runs, as ButterKnife lets the next click through only after that. */
    private fun click(screen: android.app.Activity, id: Int) {
        assertTrue(screen.findViewById<View>(id).performClick())
        Screens.idle(100)
    }

    /** The texts the watch was sent, as "type text". */
    private fun texts() = SimulatedWatch.getCommands().filter { it.startsWith("sendTextToBle ") }.map {
        val words = it.removePrefix("sendTextToBle ")
        words.substringAfterLast(' ') + " " + words.substringBeforeLast(' ')
    }

    /** The notification listener as the system binds it, for the watch of the notification settings given. */
    private fun listener(settings: NotificationStatusInfo): MyNotificationListenerService {
        LoginUtils.getInstance().saveLastConnectMac(SimulatedWatch.getMac())
        SharedPreferencesUtils.setParam(app, "notification" + SimulatedWatch.getMac(), GsonUtil.toJson(settings))
        return Robolectric.buildService(MyNotificationListenerService::class.java).create().startCommand(0, 1).get()
    }

    /** The system posts a notification of [pkg]; the looper then runs [after] ms. */
    private fun post(service: MyNotificationListenerService, pkg: String, title: String, text: String, after: Long = 1100) {
        val n = Notification.Builder(app, "chat").setContentTitle(title).setContentText(text).setSmallIcon(R.mipmap.app_logo).build()
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 10001, 0, n, UserHandle.getUserHandleForUid(10001), null, System.currentTimeMillis()))
        Screens.idle(after)
    }

    /** A GSM SMS-DELIVER PDU from [from] (digits) with a 7-bit [body] of plain ASCII. */
    private fun smsPdu(from: String, body: String): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(0); out.write(0x04); out.write(from.length); out.write(0x81)
        (from + if (from.length % 2 == 1) "F" else "").chunked(2).forEach { out.write(Integer.parseInt(it.reversed(), 16)) }
        out.write(0); out.write(0)
        out.write(byteArrayOf(0x62, 0x10, 0x71, 0x00, 0x00, 0x00, 0x00))
        out.write(body.length)
        var acc = 0L
        var bits = 0
        for (c in body) {
            acc = acc or (c.code.toLong() shl bits); bits += 7
            while (bits >= 8) { out.write((acc and 0xFF).toInt()); acc = acc shr 8; bits -= 8 }
        }
        if (bits > 0) out.write((acc and 0xFF).toInt())
        return out.toByteArray()
    }

    /** Forwarding: an app switched on goes with its type, a repeat within a second does not, nor one switched off or not chosen; SMS and a ringing call go; the watch ends the call. */
    @Test
    @Config(shadows = [Ends::class])
    fun notificationsSmsAndCallsReachTheWatch() {
        connect()
        val service = listener(NotificationStatusInfo().apply {
            map = mutableMapOf("com.whatsapp" to true, "com.tencent.mm" to false, "org.example.chat" to true)
        })
        post(service, "com.whatsapp", "Ann", "Lunch?", after = 100)
        post(service, "com.whatsapp", "Ann", "Lunch?")
        post(service, "com.tencent.mm", "Bob", "Off app")
        post(service, "org.example.chat", "Cid", "Other app")
        post(service, "org.example.quiet", "Dan", "Not chosen")
        assertEquals(listOf("7 Ann Lunch?", "4 Cid Other app"), texts())
        // Each acknowledged push makes the watch vibrate, 600 ms later.
        assertEquals(2, SimulatedWatch.getCommands().count { it.startsWith("sendQQWeChatVibrationCommand") })

        app.sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", arrayOf<Any>(smsPdu("5550123", "Call me: now"))))
        Screens.idle(100)
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE")
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "555-0199"))
        Screens.idle(100)
        assertEquals(listOf("3 Call me: now", "0 5550199"), texts().drop(2))

        SimulatedWatch.endCall()
        Screens.idle(100)
        assertEquals(1, Ends.calls)
        service.onDestroy()
    }

    /** A watch, with calls and SMS switched off in its settings, gets neither. */
    @Test
    fun smsAndCallsSwitchedOffStayOnThePhone() {
        connect()
        listener(NotificationStatusInfo().apply { phoneSwitch = false; smsSwitch = false })
        app.sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", arrayOf<Any>(smsPdu("5550123", "Hi"))))
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE")
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550199"))
        Screens.idle(100)
        assertEquals(listOf<String>(), texts())
    }

    /** Music: the playing title and state go to the watch; its keys act on the active session; with no session MusicService takes the focus. */
    @Test
    @Config(shadows = [Transport::class, Controller::class])
    fun watchControlsTheActiveMediaSession() {
        connect()
        val controller = MediaController(app, MediaSession(app, "player").sessionToken)
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Song").build())
        // Paused, so play is among the allowed actions: the watch is told "paused" (1).
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f)
            .setActions(PlaybackState.ACTION_PLAY or PlaybackState.ACTION_SKIP_TO_NEXT).build())
        shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(controller)
        val am = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)

        listener(NotificationStatusInfo())
        Screens.idle(100)
        assertEquals(listOf("Blue Song", 1), listOf(SimulatedWatch.getSetting("songName"), SimulatedWatch.getSetting("musicStatus")))

        SimulatedWatch.musicPlayPause()
        SimulatedWatch.musicNext()
        SimulatedWatch.musicPrevious()
        Screens.idle(200)
        assertEquals(listOf("play", "next", "previous"), Transport.heard)
        val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The watch is told "playing" (2) at the volume of the phone's music stream.
        assertEquals("sendSongInformationToBle Blue Song 2 ${Math.round(5 * 100.0 / max)}", SimulatedWatch.getCommands().first { it.startsWith("sendSongInformationToBle Blue Song 2") })

        SimulatedWatch.volumeUp()
        Screens.idle(100)
        val up = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        assertTrue(up > 5)
        assertEquals(Math.round(up * 100.0 / max).toInt(), SimulatedWatch.getSetting("volume"))
        SimulatedWatch.volumeDown()
        Screens.idle(100)
        assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(listOf("$up/0", "5/0"), Controller.volumes)

        // Without a reachable session, play/pause of music playing elsewhere takes the audio focus through MusicService.
        shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).clearControllers()
        val bare = listener(NotificationStatusInfo())
        shadowOf(am).setIsMusicActive(true)
        SimulatedWatch.musicPlayPause()
        Screens.idle(100)
        var started: Intent?
        do started = shadowOf(app).nextStartedService while (started != null && started.component?.className != MusicService::class.java.name)
        assertNotNull(started)
        Robolectric.buildService(MusicService::class.java, started).create().startCommand(0, 1)
        assertEquals(android.media.AudioManager.AUDIOFOCUS_GAIN, shadowOf(am).lastAudioFocusRequest.durationHint)
        bare.onDestroy()
    }

    /** Find phone: rings and vibrates, again each second, until the watch stops it. */
    @Test
    fun findPhoneRingsUntilTheWatchStopsIt() {
        connect()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.ring1}"), ShadowMediaPlayer.MediaInfo(3000, 0))
        val players = mutableListOf<android.media.MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        listener(NotificationStatusInfo())
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

        SimulatedWatch.findPhone()
        Screens.idle(2500)
        assertTrue(players.single().isPlaying)
        assertTrue(vibrator.isVibrating)
        SimulatedWatch.stopFindPhone()
        Screens.idle(100)
        assertFalse(players.single().isPlaying)
        assertTrue(vibrator.isCancelled)
    }

    /** Remote camera from the device settings: shake mode on the watch, its shutter and shake and the button reach the capture, flash, gallery, close. */
    @Test
    fun remoteCameraTakesPhotosOnTheWatchsShutter() {
        connect()
        // CameraX's default provider, which the manifest merge of camera-camera2 would declare (the build has no merge).
        runCatching { androidx.camera.lifecycle.ProcessCameraProvider.configureInstance(androidx.camera.camera2.Camera2Config.defaultConfig()) }
        // The phone's back and front cameras, with the characteristics CameraX reads to bind (output formats BLOB, PRIVATE and YUV; a size within the screen).
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val lens = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(lens).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(lens).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            shadowOf(lens).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(lens).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 320, 240))
            shadowOf(lens).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply { for (f in listOf(0x21, 0x22, 0x23)) addOutputSize(f, Size(320, 240)) }.build())
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, lens)
        }
        val camera = Robolectric.buildActivity(Camera2Activity::class.java).setup().get()
        Screens.idle(100)
        assertEquals(true, SimulatedWatch.getSetting("cameraMode"))
        val dir = File(camera.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera")
        // Each capture first makes the photo's folder; the shadow cameras deliver no image, so no picture is saved.
        for (press in listOf({ SimulatedWatch.pressShutter() }, { SimulatedWatch.shake() }, { click(camera, R.id.take_photo_button) })) {
            dir.deleteRecursively()
            press()
            Screens.idle(100)
            assertTrue(dir.isDirectory)
        }
        click(camera, R.id.flash_button)
        assertEquals(R.mipmap.flash_open, shadowOf(camera.findViewById<ImageView>(R.id.flash_button).drawable).createdFromResId)
        // The lens switch rebuilds the use cases, so CameraX must run on the app's Kotlin runtime. As a user sees the
        // preview first, it waits until CameraX has handed the screen its camera (on its own threads), then the looper runs the screen's listener.
        androidx.camera.lifecycle.ProcessCameraProvider.getInstance(camera).get(10, java.util.concurrent.TimeUnit.SECONDS)
        Screens.idle(100)
        click(camera, R.id.transform_button)
        click(camera, R.id.album_btn)
        assertTrue(shadowOf(camera).nextStartedActivity.hasCategory(Intent.CATEGORY_APP_GALLERY))
        click(camera, R.id.close_btn)
        assertEquals(false, SimulatedWatch.getSetting("cameraMode"))
        assertTrue(camera.isFinishing)
    }

    /** The older camera screen: the watch's shutter and the button take a picture saved to the gallery and shown as the thumbnail; flash and lens. */
    @Test
    @Config(shadows = [Shutter::class])
    fun legacyCameraSavesThePhotoToTheGallery() {
        connect()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // A tap on the upper left of the portrait preview focuses the sensor's lower left, as the back camera is mounted turned by 90°.
        val lens = CameraActivity::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(camera) as Camera
        shadowOf(lens.parameters).setMaxNumFocusAreas(1)
        val overlay = CameraActivity::class.java.getDeclaredField("mOverCameraView").apply { isAccessible = true }.get(camera) as View
        assertTrue(overlay.width > 0 && overlay.height > 0)
        camera.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, overlay.width / 4f, overlay.height / 4f, 0))
        val area = lens.parameters.focusAreas.single().rect
        assertTrue("$area", area.centerX() < -250 && area.centerY() > 250)
        val gallery = ByteArrayOutputStream()
        shadowOf(camera.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
        assertEquals(true, SimulatedWatch.getSetting("cameraMode"))
        SimulatedWatch.pressShutter()
        Screens.idle(100)
        assertEquals(1, Shutter.shots)
        val album = camera.findViewById<ImageView>(R.id.album_view)
        repeat(40) { if (shadowOf(album.drawable).createdFromResId == R.mipmap.default_head) { Thread.sleep(50); Screens.idle(50) } }
        assertTrue(album.drawable is BitmapDrawable && shadowOf(album.drawable).createdFromResId != R.mipmap.default_head)
        val saved = shadowOf(camera.contentResolver).insertStatements.single().contentValues
        assertEquals(listOf("image/jpeg", Environment.DIRECTORY_DCIM), listOf(saved.getAsString("mime_type"), saved.getAsString("relative_path")))
        assertTrue(saved.getAsString("_display_name").matches(Regex("IMG_\\d{8}_\\d{6}\\.jpg")))
        // The photo is copied into the gallery and the file first written is deleted.
        assertTrue(gallery.size() > 0)
        assertEquals(0, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").list()!!.size)
        click(camera, R.id.take_photo_button)
        assertEquals(2, Shutter.shots)

        click(camera, R.id.flash_button)
        assertEquals(R.mipmap.flash_open, shadowOf(camera.findViewById<ImageView>(R.id.flash_button).drawable).createdFromResId)
        click(camera, R.id.transform_button)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
    }

    /** Auto-reconnect: AppApplication starts the service; the dashboard's broadcast after a lost link makes it ask for a reconnect until connected. */
    @Test
    fun autoServiceAsksForReconnectUntilConnected() {
        var started: Intent?
        do started = shadowOf(app).nextStartedService while (started != null && started.component?.className != AutoService::class.java.name)
        assertNotNull(started)
        Robolectric.buildService(AutoService::class.java, started).create().startCommand(0, 1)
        fun reconnects() = shadowOf(app).broadcastIntents.count { it.action == "reconnect.broadcast" }

        BlueToothCode.setAutoConnect(true)
        app.sendBroadcast(Intent("broad.bluetooth.AutoConnectAction"))
        Screens.idle(100)
        assertEquals(1, reconnects())
        assertFalse(BlueToothCode.isAutoConnect())
        Screens.idle(35_000)
        assertEquals(2, reconnects())
        connect()
        Screens.idle(70_000)
        assertEquals(2, reconnects())
    }

    /** Language: a changed system language restarts the app at its start screen, in a new task. */
    @Test
    fun appRestartsWhenTheSystemLanguageChanges() {
        Robolectric.buildActivity(WelcomActivity::class.java).setup()
        RuntimeEnvironment.setQualifiers("fr")
        val welcome = Robolectric.buildActivity(WelcomActivity::class.java).setup().get()
        Screens.idle(100)
        val restart = shadowOf(welcome).nextStartedActivity
        assertEquals(WelcomActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals("fr", SharedPreferencesUtils.getParam(app, "current_language", ""))
    }
}

/** The telecom service ends the ringing call. */
@Implements(TelecomManager::class)
class Ends : ShadowTelecomManager() {
    @Implementation
    override fun endCall(): Boolean { calls++; return true }

    companion object { @JvmField var calls = 0 }
}

/** The camera takes the picture: the shutter, then a small JPEG. */
@Implements(Camera::class)
class Shutter : ShadowCamera() {
    @Implementation
    protected fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, postview: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        shots++
        shutter?.onShutter()
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
        jpeg?.onPictureTaken(out.toByteArray(), null)
    }

    companion object { @JvmField var shots = 0 }
}

/** The session's transport controls, as the player receives them. */
@Implements(className = "android.media.session.MediaController\$TransportControls")
class Transport {
    @Implementation fun play() { heard.add("play") }
    @Implementation fun pause() { heard.add("pause") }
    @Implementation fun skipToNext() { heard.add("next") }
    @Implementation fun skipToPrevious() { heard.add("previous") }

    companion object { @JvmField val heard = mutableListOf<String>() }
}

/** The session's volume, as the player is asked to set it ("volume/flags"). */
@Implements(MediaController::class)
class Controller : ShadowMediaController() {
    @Implementation
    fun setVolumeTo(value: Int, flags: Int) { volumes.add("$value/$flags") }

    companion object { @JvmField val volumes = mutableListOf<String>() }
}

