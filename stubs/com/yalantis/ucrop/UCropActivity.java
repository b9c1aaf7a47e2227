// Stands in for PictureSelector's uCrop (com.yalantis.ucrop), which no registry here serves.
// Crops the source image, without a screen of its own, to the largest centred area of the asked
// aspect ratio, scales it down to the maximum result size, writes it to the destination and
// returns the destination with the crop's size and offset. Images of a skipped MIME type are
// returned as they are (the listed ones, and GIF/WebP when
// forbidden). Must be declared in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class UCropActivity extends Activity {
    private static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            String type = getContentResolver().getType(source);
            String[] skip = in.getStringArrayExtra(UCrop.EXTRA_SKIP_CROP_MIME_TYPE);
            boolean skipped = type != null && ((skip != null && Arrays.asList(skip).contains(type))
                    || (in.getBooleanExtra(UCrop.EXTRA_FORBID_CROP_GIF_WEBP, false)
                    && (type.equals("image/gif") || type.equals("image/webp"))));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = skipped;
            Bitmap bitmap;
            try (InputStream stream = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(stream, null, opts);
            }
            if (opts.outWidth <= 0) throw new IllegalArgumentException("Not an image: " + source);
            if (skipped) {
                deliver(source, opts.outWidth, opts.outHeight, 0, 0);
                return;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float rx = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ry = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            if (rx > 0 && ry > 0) {
                if (w * ry > h * rx) w = Math.round(h * rx / ry);
                else h = Math.round(w * ry / rx);
            }
            int x = (bitmap.getWidth() - w) / 2;
            int y = (bitmap.getHeight() - h) / 2;
            Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
            int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (maxW > 0 && maxH > 0 && (w > maxW || h > maxH)) {
                float s = Math.min(maxW / (float) w, maxH / (float) h);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
            }
            boolean png = destination.getPath() != null && destination.getPath().toLowerCase().endsWith(".png");
            try (OutputStream out = getContentResolver().openOutputStream(destination)) {
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            deliver(destination, cropped.getWidth(), cropped.getHeight(), x, y);
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
            finish();
        }
    }

    private void deliver(Uri output, int width, int height, int offsetX, int offsetY) {
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", width / (float) height)
                .putExtra("com.yalantis.ucrop.ImageWidth", width)
                .putExtra("com.yalantis.ucrop.ImageHeight", height)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
        finish();
    }
}
