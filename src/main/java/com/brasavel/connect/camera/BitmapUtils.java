package com.brasavel.connect.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Turns a photo from the camera with this facing upright for a phone held upright, by the
     * camera's mounting angle (usually 90 for the back camera and 270 for the front one). The
     * source bitmap is recycled when a new one is made.
     */
    public static Bitmap setTakePicktrueOrientation(int facing, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degrees = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                degrees = info.orientation;
                break;
            }
        }
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap as a JPEG (quality 90) to path, replacing the file there.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
    }
}
