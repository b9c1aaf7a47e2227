/*
 * Writes debug text files into a WearLogText folder under the inner storage path. Each write is
 * also echoed through LogUtils.i, and nothing happens at all unless LogUtils.isWrite is on.
 * writeToText appends single timestamped entries, while writeWatchText dumps one page of
 * watch-face market results at a time into a file that changes with the date.
 */
package com.brasavel.connect.util

import com.brasavel.connect.device.entity.WatchFaceMarketInfo
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.FileUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import java.io.File

object WriteLogUtils {

    /**
     * Does nothing unless LogUtils.isWrite is true. The file name carries the time down to the
     * minute, so each new minute starts a new file under WearLogText.
     */
    fun writeToText(fileName: String, str: String) {
        if (LogUtils.isWrite) {
            LogUtils.i(str)
            // Each entry is a separator line, then a timestamp to the second, then the text. The
            // timestamp in the file name only goes to the minute.
            FileUtils.writeTxtToFile(
                "=====================================================" + "\n" + DateUtils.getFormatedDateYMDHMS(
                    System.currentTimeMillis()
                ) + ": " + str + "\n",
                FileUtil.getInnerSDCardPath() + "/WearLogText/",
                fileName + "_" + DateUtils.getFormaterYMDHM(System.currentTimeMillis()) + ".txt"
            )
        }

    }

    fun writeWatchText(
        page: Int,
        dialCount: Int,
        dialSecCount: Int,
        fileName: String,
        list: List<WatchFaceMarketInfo>
    ) {
        // An empty page writes nothing, not even its header.
        if (LogUtils.isWrite && ListUtil.isNoEmpty(list)) {

            val dirStr: String =
                FileUtil.getInnerSDCardPath() + "/WearLogText/"
            val fileStr =
                fileName + "_" + DateUtils.getFormatedDateYMD(System.currentTimeMillis()) + ".txt"


            val file = File(dirStr + fileStr)

            // Loading page 1 deletes that day's file, so a new listing starts from the first page
            // instead of following an earlier one.
            if (page == 1 && file.exists()) {
                file.delete()
            }


            // The header line marks the page number so pages can be told apart within the shared
            // file.
            var txt0 =
                "第 " + page + " 页  ==========================================================="
            FileUtils.writeTxtToFile(txt0, dirStr, fileStr)
            LogUtils.i("WriteLogUtils $txt0")
            for (i in list.indices) {
                val info = list[i]
                val txt =
                    "position = " + i + " , imageUrl = " + info.imageUrl + " , fileUrl = " + info.fileUrl + " \n"
                LogUtils.i("WriteLogUtils $txt")
                FileUtils.writeTxtToFile(txt, dirStr, fileStr)
            }
        }
    }
}
