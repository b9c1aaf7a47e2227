// Stand-in for the watch SDK (simulates a device), not the real SDK: composes a custom watch face (background + time in a colour) and sends it to the watch.
package com.yc.pedometer.dial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.io.InputStream;

public class PicUtils {
    private static PicUtils instance;
    private String dialType = "1", folderDial = "", assetDir = "";
    private int pathStatus, color = Color.WHITE;
    private float timeX = 0.5f, timeY = 0.35f;   // centre of the time, as parts of the screen
    private Bitmap background;
    private byte[] dialData;

    public static synchronized PicUtils getInstance() {
        if (instance == null) instance = new PicUtils();
        return instance;
    }

    public void setDialType(String type) { dialType = type; }
    public void setFolderDial(String folder) { folderDial = folder; }
    public void setPathStatus(int status) { pathStatus = status; }
    /** The face built into the app's assets, in dial/<type>_<W>x<H>/. */
    public void setAssetDialPathType(String type, String dpi) { assetDir = "dial/" + type + "_" + dpi.replace('*', 'x'); }

    public void resetDialBackgroundAndColor() {
        background = null;
        color = Color.WHITE;
    }

    public void resetCustomViewPosition() {
        timeX = 0.5f;
        timeY = 0.35f;
    }

    public Bitmap getDefaultPreviewAssetPath(Context context) {
        try (InputStream in = context.getAssets().open(assetDir + "/preview.png")) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b != null) return b;
        } catch (Exception ignored) {
        }
        return blank();
    }

    /** The preview of an unpacked face: a file named preview*, else its first image. */
    public Bitmap getDefaultPreviewSDPath(String folder) {
        File[] files = folder == null ? null : new File(folder).listFiles();
        File pick = null;
        for (int i = 0; files != null && i < files.length; i++) {
            String n = files[i].getName().toLowerCase();
            if (n.startsWith("preview") || pick == null && (n.endsWith(".png") || n.endsWith(".jpg"))) pick = files[i];
        }
        Bitmap b = pick == null ? null : BitmapFactory.decodeFile(pick.getPath());
        return b != null ? b : blank();
    }

    public Bitmap getDialDefaultPreview(Context context) {
        return pathStatus == 0 ? getDefaultPreviewAssetPath(context) : getDefaultPreviewSDPath(folderDial);
    }

    /** The face as the watch will show it: the background (or the default preview) with the time in the colour. */
    public Bitmap changeDialBackgroundAndColor(Context context, Bitmap newBackground, boolean colorChanged, int newColor) {
        if (newBackground != null) background = newBackground;
        if (colorChanged) color = newColor;
        int[] size = screen();
        Bitmap out = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        c.drawBitmap(background != null ? background : getDialDefaultPreview(context), null, new Rect(0, 0, size[0], size[1]), null);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextSize(size[1] / 5f);
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText("10:08", size[0] * timeX, size[1] * timeY, p);
        return "2".equals(dialType) ? Rgb.getInstance().roundedCornerBitmap(out) : out;   // type 2: round screen
    }

    /** Turns the face into the watch's pixel data (RGB565, big-endian); false without a face. */
    public boolean dealWithCustomDialData(Activity activity, Bitmap preview) {
        if (preview == null) return false;
        int[] size = screen();
        int[] px = new int[size[0] * size[1]];
        Bitmap.createScaledBitmap(preview, size[0], size[1], true).getPixels(px, 0, size[0], 0, 0, size[0], size[1]);
        byte[] data = new byte[px.length * 2];
        for (int i = 0; i < px.length; i++) {
            int v = (Color.red(px[i]) >> 3) << 11 | (Color.green(px[i]) >> 2) << 5 | Color.blue(px[i]) >> 3;
            data[2 * i] = (byte) (v >> 8);
            data[2 * i + 1] = (byte) v;
        }
        dialData = data;
        return true;
    }

    /** Sends what dealWithCustomDialData made; false when there is nothing. */
    public boolean syncCustomDialData(Context context) {
        if (dialData == null) return false;
        WriteCommandToBLE.getInstance(context).sendOnlineDialData(dialData);
        return true;
    }

    private static int[] screen() {
        SPUtil sp = SPUtil.getInstance(null);
        int w = sp.getResolutionWidth(), h = sp.getResolutionHeight();
        return w > 0 && h > 0 ? new int[]{w, h} : new int[]{240, 240};
    }

    private static Bitmap blank() {
        int[] size = screen();
        Bitmap b = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        return b;
    }
}
