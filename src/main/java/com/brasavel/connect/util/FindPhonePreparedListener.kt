/*
 * Logs that a MediaPlayer finished preparing; playback is not started here.
 */
package com.brasavel.connect.util

import android.media.MediaPlayer
import com.valrono.commonlib.util.LogUtils

class FindPhonePreparedListener internal constructor() : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        LogUtils.i("setFindPhone onPrepared")
    }
}
