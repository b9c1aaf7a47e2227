/*
 * A started service that requests audio focus through AudioFocusManager when music is already
 * playing, and releases it in onDestroy. onCreate builds the manager before any start command
 * arrives, as the lateinit field requires. Binding is refused by returning null.
 */
package com.brasavel.connect.util

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import com.valrono.commonlib.util.LogUtils

class MusicService:Service() {

    private lateinit var audioFocusManager: AudioFocusManager;

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }
    override fun onCreate() {
        super.onCreate()
        audioFocusManager = AudioFocusManager(this)
    }

    override fun onStart(intent: Intent?, startId: Int) {

    }
    @SuppressLint("ServiceCast")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val audioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        val vIsActive = audioManager.isMusicActive();
        if (vIsActive){
            audioFocusManager.requestFocus();
        }
        LogUtils.i("MusicService vIsActive: $vIsActive");
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        audioFocusManager.releaseAudioFocus();
    }
}
