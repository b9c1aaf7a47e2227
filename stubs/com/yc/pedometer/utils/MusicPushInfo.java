// Stand-in for the watch SDK (simulates a device), not the real SDK: the song shown on the watch (playStatus 1 playing, 2 paused; volumePer 0..100).
package com.yc.pedometer.utils;

public class MusicPushInfo {
    public String songName = "";
    public int playStatus, volumePer;
}
