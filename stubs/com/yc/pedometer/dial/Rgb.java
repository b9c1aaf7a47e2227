// Stand-in for the watch SDK (simulates a device), not the real SDK: bitmap helpers of the watch-face screens.
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Rgb {
    private static Rgb instance;

    public static synchronized Rgb getInstance() {
        if (instance == null) instance = new Rgb();
        return instance;
    }

    /** The bitmap cut to the oval of a round screen. */
    public Bitmap roundedCornerBitmap(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        c.drawOval(new RectF(0, 0, source.getWidth(), source.getHeight()), p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(source, 0, 0, p);
        return out;
    }

    public Bitmap zoomBitmap(Bitmap source, float scaleX, float scaleY) {
        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /** The file's bytes; none when it cannot be read. */
    public byte[] readBinToByte(Context context, String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            LogD("readBinToByte " + path + ": " + e);
            return new byte[0];
        }
    }

    public static void LogD(String message) {
        Log.d("WatchSdkDial", String.valueOf(message));
    }
}
