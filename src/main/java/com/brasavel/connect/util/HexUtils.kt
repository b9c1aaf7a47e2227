package com.brasavel.connect.util

object HexUtils {

    /**
     * Packs the alarm's week days into one byte: index 0 (Sunday) to 6 (Saturday) of the list
     * become bits 0 to 6, a 1 setting the bit. For example [0,1,0,0,0,1,0] (Monday, Friday) gives
     * 0b0100010 = 34.
     */
    fun getAlarmByte(modeList: List<Int>): Byte {
        var value = 0
        for (index in 0 until minOf(modeList.size, 7)) {
            if (modeList[index] == 1) {
                value = value or (1 shl index)
            }
        }
        return value.toByte()
    }

    /**
     * A heart rate sent as one byte is unsigned, so 0xB4 reads as 180 rather than -76.
     */
    fun getHeartRate(value: Byte): Int = value.toInt() and 0xFF
}
