package com.brasavel.connect.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Shows the preview of an opened android.hardware.Camera, upright for the screen's rotation, with
 * continuous focus where the camera has it. The camera is released when the surface goes away
 * (the activity pausing, or the view being removed on a lens switch); after that the view does
 * nothing.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public interface CameraPreviewListener {
        void surfaceChanged();
    }

    private static final String TAG = "CameraPreview";

    private Camera camera;
    final int facing;
    private CameraPreviewListener listener;

    public CameraPreview(Context context, Camera camera, int facing) {
        super(context);
        this.camera = camera;
        this.facing = facing;
        getHolder().addCallback(this);
    }

    public void setCameraPreviewListener(CameraPreviewListener listener) {
        this.listener = listener;
    }

    /**
     * Back to continuous focus after a touch focus, which set the mode to auto.
     */
    public void initCamera() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
                camera.cancelAutoFocus();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "initCamera: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(displayOrientation());
            initCamera();
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "surfaceCreated: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(displayOrientation());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "surfaceChanged: " + e.getMessage());
        }
        if (listener != null) {
            listener.surfaceChanged();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The clockwise turn the preview needs, from the camera's mounting and the screen's rotation
     * (the front camera's preview is mirrored, hence its other formula).
     */
    int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int sensorOrientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                sensorOrientation = info.orientation;
                break;
            }
        }
        int degrees = 0;
        if (getContext() instanceof Activity) {
            switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default: break;
            }
        }
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (sensorOrientation + degrees) % 360) % 360;
        }
        return (sensorOrientation - degrees + 360) % 360;
    }
}
