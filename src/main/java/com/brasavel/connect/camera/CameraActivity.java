/*
 * Runs a full-screen photo screen on the legacy android.hardware.Camera API. onResume opens the
 * back camera and stacks a CameraPreview with an OverCameraView on top of it, and onPause takes
 * them down again. Once the preview surface reports a change, a self-reposting runnable refocuses
 * at the center every two seconds, and a tap starts a one-off focus at the touched point. A photo
 * can be triggered by the shutter button, by an event-bus CameraEvent, or by the connected
 * device's takePicture callback, and each path ends in takePhoto. Each JPEG is written under
 * DCIM/Camera on a single background scheduler, corrected for the current facing, handed to the
 * media store, and shown as the album thumbnail on the main thread.
 */
package com.brasavel.connect.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.OnClick;

import com.brasavel.connect.R;
import com.brasavel.connect.activity.event.CameraEvent;
import com.brasavel.connect.base.BaseActivity;
import com.brasavel.connect.callback.DeviceCameraListener;
import com.brasavel.connect.common.BlueToothCode;
import com.brasavel.connect.device.utils.DeviceSettingUtils;
import com.brasavel.connect.widget.CircleImageView;
import com.werb.eventbus.Subscriber;
import com.werb.eventbus.ThreadMode;
import com.valrono.commonlib.base.BasePresenter;
import com.valrono.commonlib.util.FileUtil;
import com.valrono.commonlib.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends BaseActivity implements CameraPreview.CameraPreviewListener, DeviceCameraListener {
    private FrameLayout mPreviewLayout;
    private android.hardware.Camera mCamera;
    private OverCameraView mOverCameraView;
    private CameraPreview preview;
    private AppCompatImageView mFlashButton;
    private boolean isFlashing;
    /**
     * Blocks new tap focuses while one is pending; it is cleared by autoFocusCallback or by the
     * 3000 ms fallback runnable, whichever runs first.
     */
    private boolean isFoucing;
    private CircleImageView albumImageView;
    private Runnable mRunnable;

    private DeviceSettingUtils deviceSettingUtils;

    /**
     * Built on the main thread when the activity is constructed, so the posted focus runnables run
     * on the UI thread; onDestroy sets it to null.
     */
    private Handler mHandler = new Handler();
    /**
     * True while mCamera was opened as id 0 with back facing; changeCamera flips it, and savePhoto
     * reads it to pick the orientation correction.
     */
    private boolean isBackCamera = true;

    /**
     * The JPEG bytes most recently passed from the picture callback; they are written and read
     * while holding the activity's monitor.
     */
    private byte[] imageData;

    /**
     * Set in onPause and cleared in onResume; takePhoto and the CameraEvent handler return early
     * while it is true, because mCamera has been released then.
     */
    private boolean isPause = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camre_layout;
    }

    @Override
    public void initParmas(Bundle parms) {
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public void initView() {
        mPreviewLayout = findViewById(R.id.camera_preview_layout);
        mFlashButton = findViewById(R.id.flash_button);
        albumImageView = findViewById(R.id.album_view);

        deviceSettingUtils = DeviceSettingUtils.Companion.getInstance(this);
        // Registers this activity so the device's takePicture callback reaches it; onDestroy
        // clears the listener.
        deviceSettingUtils.setDeviceCameraListener(this);

        // Shake mode is opened only when a Bluetooth device is connected; close_btn and the back
        // press close it under the same check.
        if (BlueToothCode.INSTANCE.isDeviceConnect()) {
            deviceSettingUtils.openShakeMode();
        }

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Camera id 0 is paired with CAMERA_FACING_BACK here, and changeCamera pairs id 1 with
        // front facing.
        mCamera = android.hardware.Camera.open(0);
        preview = new CameraPreview(this, mCamera, android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK);
        preview.setCameraPreviewListener(this);
        mOverCameraView = new OverCameraView(this, preview);
        // The preview is added before the overlay, so the overlay is drawn above it.
        mPreviewLayout.addView(preview);
        mPreviewLayout.addView(mOverCameraView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Stops the center-focus loop before the camera is released below.
        mHandler.removeCallbacks(autoFocusRunnable);
        // Detaching the preview stops and releases the camera in CameraPreview.surfaceDestroyed;
        // release() again is a no-op then, and covers a surface that was never created.
        mPreviewLayout.removeAllViews();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * This is the latest corrected photo, shown as the album thumbnail. The bitmap shown before it
     * is recycled on the main thread once the next one is shown, and it is recycled in onDestroy.
     */
    private Bitmap retBitmap;//返回的图片，用作生成小的缩略图

    /**
     * The bitmap currently set on albumImageView; it is only touched in onNext on the main thread.
     */
    private Bitmap shownBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != retBitmap) {
            retBitmap.recycle();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(autoFocusRunnable);
            mHandler = null;
        }
        // Clears the listener so that later device callbacks no longer reach this activity.
        deviceSettingUtils.setDeviceCameraListener(null);
    }

    /**
     * Runs when a focus request finishes, whether it succeeded or not. It calls
     * preview.initCamera() and then clears the focusing flag and the drawn focus rectangle.
     */
    private android.hardware.Camera.AutoFocusCallback autoFocusCallback = new android.hardware.Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, android.hardware.Camera camera) {
            preview.initCamera();
            isFoucing = false;
            mOverCameraView.setFoucuing(false);
            mOverCameraView.disDrawTouchFocusRect();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN starts a focus, and only when none is pending, so a drag or a second
        // tap during a focus does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isFoucing) {
                float x = event.getX();
                float y = event.getY();
                isFoucing = true;
                // The flag is set even when there is no camera, so the 3000 ms runnable below
                // still resets it.
                if (mCamera != null) {
                    mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y);
                }
                // Fallback that resets the focus state after 3000 ms even if no focus callback
                // comes; if the callback has already run, it only repeats the same reset.
                mRunnable = () -> {
                    isFoucing = false;
                    mOverCameraView.setFoucuing(false);
                    mOverCameraView.disDrawTouchFocusRect();
                };
                mHandler.postDelayed(mRunnable, 3000);
            }
        }
        return super.onTouchEvent(event);
    }

    private void takePhoto() {
        if (isPause) return;
        mCamera.enableShutterSound(true);
        // Only the shutter and JPEG callbacks are passed; the raw and postview callbacks are null.
        mCamera.takePicture(shutterCallback, null, null, (data, camera) -> {
            // Each save thread stores its own shot in imageData under the lock, and savePhoto
            // copies the bytes before the save runs on another thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    synchronized (CameraActivity.this) {
                        imageData = data;
                        savePhoto();
                    }
                }
            }.start();
            // Preview stops after a legacy capture, so it is restarted here as soon as the save
            // thread starts, without waiting for the save to finish.
            mCamera.startPreview();
        });
    }

    Camera.ShutterCallback shutterCallback = () -> {

    };

    private void switchFlash() {
        isFlashing = !isFlashing;
        //动画效果
        mFlashButton.setImageResource(isFlashing ? R.mipmap.flash_open : R.mipmap.flash_close);
        AnimSpring
                .getInstance(mFlashButton)
                .startRotateAnim(0 + 120F, 720 / 2F);
        try {
            Camera.Parameters params = mCamera.getParameters();
            // Torch mode keeps the light on for as long as the preview runs. If the parameters are
            // rejected, only a short toast is shown; isFlashing and the icon have already been
            // flipped by then.
            params.setFlashMode(isFlashing ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(params);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({
            R.id.take_photo_button,
            R.id.flash_button,
            R.id.transform_button,
            R.id.album_view,
            R.id.close_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo_button:
                takePhoto();
                break;
            case R.id.flash_button:
                switchFlash();
                break;
            case R.id.transform_button:
                changeCamera();
                break;
            case R.id.album_view:
                // Launches the device's gallery app as a main entry, not a specific image.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_GALLERY);
                startActivity(intent);
                break;
            case R.id.close_btn:
                if (BlueToothCode.INSTANCE.isDeviceConnect()) {
                    deviceSettingUtils.closeShakeMode();
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (BlueToothCode.INSTANCE.isDeviceConnect()) {
            deviceSettingUtils.closeShakeMode();
        }
        finish();
    }

    private void changeCamera() {
        // The preview is stopped and the views detached before release, and release happens before
        // open, so only one camera is held at a time.
        mCamera.stopPreview();
        mPreviewLayout.removeAllViews();
        mCamera.release();
        // Example: starting on the back camera, the first call opens id 1 as front and sets
        // isBackCamera to false; the next call reopens id 0 as back.
        if (isBackCamera) {
            isBackCamera = false;
            mCamera = android.hardware.Camera.open(1);
            preview = new CameraPreview(this, mCamera, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            preview.setCameraPreviewListener(this);
        } else {
            isBackCamera = true;
            mCamera = android.hardware.Camera.open(0);
            preview = new CameraPreview(this, mCamera, android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK);
            preview.setCameraPreviewListener(this);
        }
        mOverCameraView = new OverCameraView(this, preview);
        mPreviewLayout.addView(preview);
        mPreviewLayout.addView(mOverCameraView);
    }

    final void savePhoto() {
        // Takes the imageData reference once, while the caller holds the lock, so a later shot
        // that replaces imageData does not change this save.
        final byte[] photoData = imageData;
        Observable<Bitmap> observable = Observable.create(emitter -> {
            // The previous result is recycled on the main thread in onNext, once the new one is
            // shown, because only one thumbnail bitmap is kept.
            String savePath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() +
                            File.separator + "Camera" + File.separator;
            // Creates DCIM/Camera if it does not exist yet.
            FileUtil.INSTANCE.checkExistAndCreate(savePath);
            File imgFileDir = new File(savePath);

            //图片文件路径
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The name has one-second resolution, so two shots in the same second get the same
            // path. Saves run one at a time, and each file is handed to the media store first.
            String filename = "IMG_" + timeStampFormat.format(new Date()) + ".jpg";
            String imgFilePath = imgFileDir.getAbsolutePath() + File.separator + filename;
            File imgFile = new File(imgFilePath);

            FileOutputStream fos = null;
            try {
                // If the write fails, the partial file is closed and deleted and fos is set to
                // null, so the finally block skips; onError then shows the failure toast.
                fos = new FileOutputStream(imgFile);
                fos.write(photoData);
            } catch (Exception e) {
                e.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    fos = null;
                }
                imgFile.delete();
                emitter.onError(e);
            }finally {
                // Runs only when the bytes were written. The written file is decoded, rotated for
                // the current facing, and saved over the same path.
                if(fos != null){
                    try {
                        fos.flush();
                        fos.close();
                        // The written file is decoded, corrected, and written back to the same
                        // path, so the file on disk holds the corrected image.
                        retBitmap = BitmapFactory.decodeFile(imgFilePath);
                        if (isBackCamera) {
                            //对照片的纠正和压缩
                            retBitmap = BitmapUtils.setTakePicktrueOrientation(android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK, retBitmap);
                        } else {
                            retBitmap = BitmapUtils.setTakePicktrueOrientation(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT, retBitmap);
                        }
                        BitmapUtils.saveBitmap(retBitmap, imgFilePath);

                        // scanFile copies the file into the media store and deletes it; onNext is
                        // only emitted after that.
                        scanFile(imgFile, filename);
                        emitter.onNext(retBitmap);
                    } catch (IOException e) {
                        // Result code 1 marks the failure for a caller that started this activity
                        // for a result.
                        setResult(1);
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            }
        });
        Observer<Bitmap> observer = new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Bitmap bitmap) {
                Bitmap previous = shownBitmap;
                shownBitmap = bitmap;
                albumImageView.setImageBitmap(bitmap);
                // The same bitmap delivered twice is not recycled, since it is still on screen.
                if (previous != null && previous != bitmap) {
                    previous.recycle();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure in the write, decode, correction or save step ends here as a short
                // toast.
                ToastUtil.showShortToast("图片保存失败");
            }

            @Override
            public void onComplete() {
            }
        };
        // The file work runs on a single shared thread, one save at a time, and onNext is
        // delivered on the main thread because it sets albumImageView.
        observable.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * On API 29 and up, it inserts a MediaStore row with the display name, the MIME type and
     * RELATIVE_PATH set to the top DCIM folder, copies the file's bytes into the returned uri,
     * then deletes the file. Below 29, insertImage adds it, a media scan is requested, and the
     * file is deleted. filename is only used on the older branch, as the title.
     */
    public void scanFile(File file, String filename) {
        String type = getMimeType(file);
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            String fileName = file.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, type);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = getContentResolver();
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // With no row created, the file stays where it was written.
            if (insertUri == null) {
                ToastUtil.showShortToast("图片保存失败");
                return;
            }
            try {
                try (OutputStream os = resolver.openOutputStream(insertUri);
                     FileInputStream inputStream = new FileInputStream(file)) {
                    FileUtils.copy(inputStream, os);
                }
                // The file is deleted only after the copy succeeds; an IOException leaves it in
                // place.
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();

            }
        } else {
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getPath(), filename, "");
                MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
                // A FileNotFoundException from insertImage skips the scan and the delete.
                file.delete();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the type up from the file extension, so a .jpg name gives image/jpeg; the result can
     * be null for an extension the map does not know.
     */
    public static String getMimeType(File file) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        return filenameMap.getContentTypeFor(file.getName());
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveCameraEvent(CameraEvent cameraEvent) {
        // Status 0 takes a photo and 1 finishes the activity; any other value is ignored. Events
        // arrive on the main thread.
        switch (cameraEvent.getECameraStatus()) {
            case 0:
                if (isPause) return;
                takePhoto();
                break;
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void surfaceChanged() {
        // Any pending run is removed first, so only one focus loop stays scheduled; two
        // surfaceChanged calls in a row still leave a single pending run.
        mHandler.removeCallbacks(autoFocusRunnable);
        setAutoFoucu();
    }

    /**
     * 两秒自动对焦
     */
    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                float x = mPreviewLayout.getWidth() / 2;
                float y = mPreviewLayout.getHeight() / 2;
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y);
                setAutoFoucu();
            }
        }
    };

    private void setAutoFoucu() {
        mHandler.postDelayed(autoFocusRunnable, 2000);
    }

    @Override
    public void openShakeModeSuccess() {

    }

    @Override
    public void closeShakeModeSuccess() {

    }

    @Override
    public void takePicture() {
        // The lock only covers posting the call; takePhoto runs later on the main thread, outside
        // the lock.
        synchronized (this) {
            runOnUiThread(this::takePhoto);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
