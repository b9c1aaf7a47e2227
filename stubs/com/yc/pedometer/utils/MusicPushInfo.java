// Stand-in for the watch SDK (simulates a device), not the real SDK: the song shown on the watch (playStatus 1 paused, 2 playing, as the app sends it; volumePer 0..100).
package com.yc.pedometer.utils;

public class MusicPushInfo {
    public String songName = "";
    public int playStatus, volumePer;
}
