package com.brasavel.connect.callback

/**
 * 控制音乐的各种回调
 */
interface MusicControlListener {

    /**
     * 音乐播放或暂停的回调
     */
    fun playStopMusic()

    /**
     * 音量减的回调
     */
    fun volumeDown()

    /**
     * 设置播放状态成功
     */
    fun setPlayStatusSuccess()

    /**
     * 点击下一首音乐的回调
     */
    fun nextMusic()

    /**
     * 点击上一首音乐的回调
     */
    fun lastMusic()

    /**
     * 音量加的回调
     */
    fun volumeUp()

    /**
     * 手表查找手机的回调
     */
    fun findPhone()

    /**
     * 停止查找手机的回调
     */
    fun stopFindPhone()
}
