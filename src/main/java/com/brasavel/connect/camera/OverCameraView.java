package com.brasavel.connect.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Laid over the camera preview: a touch starts a focus on that spot, whose frame is drawn here
 * until the focus ends. One focus runs at a time.
 */
public class OverCameraView extends View {

    private static final String TAG = "OverCameraView";
    /** Half the side of the focus area, in px on screen. */
    private static final int FOCUS_HALF_SIZE = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CameraPreview preview;
    private Rect touchFocusRect;
    private boolean isFoucuing;

    public OverCameraView(Context context, CameraPreview preview) {
        super(context);
        this.preview = preview;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.GREEN);
    }

    public void setFoucuing(boolean foucuing) {
        isFoucuing = foucuing;
    }

    /**
     * Focuses and meters on the spot (x, y) of this view with the camera's auto focus, drawing
     * the frame; the callback is called when the focus ends. Ignored while a focus runs.
     */
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        if (isFoucuing) {
            return;
        }
        isFoucuing = true;
        touchFocusRect = new Rect((int) x - FOCUS_HALF_SIZE, (int) y - FOCUS_HALF_SIZE,
                (int) x + FOCUS_HALF_SIZE, (int) y + FOCUS_HALF_SIZE);
        invalidate();
        try {
            Camera.Parameters params = camera.getParameters();
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(toCameraArea(touchFocusRect), 1000));
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(areas);
            }
            if (params.getMaxNumMeteringAreas() > 0) {
                params.setMeteringAreas(areas);
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(params);
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            Log.e(TAG, "setTouchFoucusRect: " + e.getMessage());
            isFoucuing = false;
        }
    }

    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        invalidate();
    }

    /**
     * The camera's focus areas run from -1000 to 1000 across the sensor in each direction. The
     * preview shows the sensor turned by the display orientation (mirrored for the front camera),
     * so the rect on screen is mapped back through that turn.
     */
    private Rect toCameraArea(Rect rect) {
        Matrix matrix = new Matrix();
        matrix.setScale(preview.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
        matrix.postRotate(preview.displayOrientation());
        matrix.postScale(Math.max(getWidth(), 1) / 2000f, Math.max(getHeight(), 1) / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        matrix.invert(matrix);
        RectF area = new RectF(rect);
        matrix.mapRect(area);
        return new Rect(clamp(Math.round(area.left)), clamp(Math.round(area.top)),
                clamp(Math.round(area.right)), clamp(Math.round(area.bottom)));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchFocusRect != null) {
            canvas.drawRect(touchFocusRect, paint);
        }
    }
}
