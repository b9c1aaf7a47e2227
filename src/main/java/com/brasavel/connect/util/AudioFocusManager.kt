/*
 * Requests and abandons audio focus through AudioManager, using the AudioFocusRequest API from
 * Android 8.0 (API 26) on and the deprecated listener calls below it. On newer versions
 * releaseAudioFocus only has an effect after a requestFocus, because it abandons the stored
 * request and does nothing when none is stored. The same object serves as the focus listener on
 * both paths.
 */
package com.brasavel.connect.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.valrono.commonlib.util.LogUtils

/**
 * Takes the music audio focus for the app, so the player that holds it is told to pause, and
 * gives it back on release.
 */
class AudioFocusManager(context: Context) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Holds the request made by requestFocus, because abandonAudioFocusRequest needs that same
     * object. It is null before the first request and again after a release.
     */
    private var focusRequest: AudioFocusRequest? = null

    fun requestFocus(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(this)
                .build()
            focusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        LogUtils.i("AudioFocusManager requestFocus result = $result")
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; any other result returns false even
        // though it is logged.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun releaseAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            focusRequest = null
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * A loss or regain of focus is only logged. Nothing here pauses, ducks or resumes playback.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        LogUtils.i("AudioFocusManager onAudioFocusChange focusChange = $focusChange")
    }
}
