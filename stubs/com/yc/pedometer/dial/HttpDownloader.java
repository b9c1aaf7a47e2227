// Stand-in for the watch SDK (simulates a device), not the real SDK: downloads watch-face files.
package com.yc.pedometer.dial;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.io.InputStream;
import java.net.URL;

public class HttpDownloader {
    /** Saves url as dir/name: 0 when downloaded, 1 when the file was there already, -1 on failure. */
    public static int downloadFile(String url, String dir, String name) {
        File f = new File(dir, name);
        if (f.exists()) return 1;
        File part = new File(dir, name + ".part");
        try {
            new File(dir).mkdirs();
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return part.renameTo(f) ? 0 : -1;
        } catch (Exception e) {
            part.delete();
            return -1;
        }
    }
}
