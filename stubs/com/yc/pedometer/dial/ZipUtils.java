// Stand-in for the watch SDK (simulates a device), not the real SDK: unpacks a downloaded watch-face zip.
package com.yc.pedometer.dial;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    public static void UnZipFolder(String zipPath, String outDir) throws IOException {
        File root = new File(outDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                File f = new File(root, e.getName());
                if (!f.getCanonicalPath().startsWith(root.getCanonicalPath())) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { f.mkdirs(); continue; }
                f.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
