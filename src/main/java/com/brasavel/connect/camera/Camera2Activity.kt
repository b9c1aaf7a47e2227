/*
 * Runs a CameraX preview and still-capture screen whose shutter can also be fired by a connected
 * device or by a CameraEvent on the event bus. initView requests the camera provider
 * asynchronously, and once it arrives bindCameraUseCases binds a preview and an ImageCapture to
 * the chosen lens and starts a repeating centre autofocus. Every capture path ends in takePhoto,
 * which writes a JPEG into the app's DCIM/Camera folder, shows it as the album thumbnail and then
 * copies it to the shared media store on a background thread. Flash, lens and rotation live in
 * fields that each rebind reads again. onDestroy detaches the device listener, stops the focus
 * timer and orientation listener, and unbinds the camera.
 */
package com.brasavel.connect.camera

import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.event.CameraEvent
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.DeviceCameraListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.util.GlideUtils
import com.brasavel.connect.widget.CircleImageView
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class Camera2Activity : BaseActivity(), DeviceCameraListener {

    private lateinit var deviceSettingUtils: DeviceSettingUtils
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Read both by setFlash for the live use case and by bindCameraUseCases, so switching lens
     * keeps the chosen flash mode.
     */
    private var isFlashing = false
    /**
     * Set in onResume and onPause; only receiveCameraEvent checks it, so bus captures are dropped
     * while paused.
     */
    private var isPause = false
    /**
     * False selects the back lens; the transform button toggles it and then rebinds.
     */
    private var front = false
    private var mCameraControl: CameraControl? = null
    /**
     * Repeating autofocus subscription, replaced on every bind and disposed before a capture and
     * in onDestroy.
     */
    private var mTimerDisposable: Disposable? = null
    /**
     * Kept so onDestroy can disable the sensor listener.
     */
    private var orientationListener: OrientationEventListener? = null


    override fun getLayoutId() = R.layout.activity_camre_two_layout

    override fun initView() {
        findViewById<FocusView>(R.id.focus_view).setParam(-1, getResourcesColor(R.color.light_green_4fc), 3, -1, -1)
        intCamera()
        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        deviceSettingUtils.setDeviceCameraListener(this)
        // Shake mode is opened only when a device is connected; the back key and the close button
        // close it again under the same check.
        if (BlueToothCode.isDeviceConnect()) {
            deviceSettingUtils.openShakeMode()
        }
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    /**
     * Null until the first bind completes, so takePhoto returns early and setFlash and the
     * orientation listener change nothing. Each bind replaces it.
     */
    private var imageCapture: ImageCapture? = null

    private fun intCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        val capture = this
        // The listener runs on the main executor, so binding and view lookups happen on the UI
        // thread. A failure in get or in binding is only logged and leaves the camera unbound.
        cameraProviderFuture.addListener({
            try {
                // Used to bind the lifecycle of cameras to the lifecycle owner
                cameraProvider = cameraProviderFuture.get()

                bindCameraUseCases()
            } catch (e: Exception) {
                LogUtils.d("wld________", e.toString())
            }
        }, ContextCompat.getMainExecutor(this))

        // Turns the device tilt in degrees into a Surface rotation for captured images only. For
        // example, 100 falls in 45..134 and gives ROTATION_270. Values of 315 and up, below 45,
        // and ORIENTATION_UNKNOWN (-1) all give ROTATION_0.
        val mOrientationListener: OrientationEventListener = object : OrientationEventListener(capture) {
            override fun onOrientationChanged(orientation: Int) {
                LogUtils.d("Camera2Activity onOrientationChanged orientation = $orientation")
                val rotation = if (45 <= orientation && orientation <= 134) {
                    Surface.ROTATION_270
                } else if (135 <= orientation && orientation <= 224) {
                    Surface.ROTATION_180
                } else if (225 <= orientation && orientation <= 314) {
                    Surface.ROTATION_90
                } else {
                    Surface.ROTATION_0
                }
                // A rebind resets the rotation to the display rotation until the next orientation
                // event arrives.
                imageCapture?.targetRotation = rotation
            }
        }
        mOrientationListener.enable()
        orientationListener = mOrientationListener
    }

    private fun bindCameraUseCases() {
        val screenAspectRatio = Tools.aspectRatio(this)

        // display is null while the view is unattached; 0 is the value of Surface.ROTATION_0.
        val rotation = findViewById<PreviewView>(R.id.previewView).display?.rotation ?: 0

        val preview: Preview = Preview.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setFlashMode(if (isFlashing) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

        // Removes the previous preview and capture, so rebinding for the other lens replaces them
        // rather than adding to them.
        cameraProvider!!.unbindAll()

        val cameraSelector: CameraSelector = CameraSelector.Builder().requireLensFacing(
                if (!front) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
        )
                .build()
        // Ties camera start and stop to this activity's lifecycle.
        val camera = cameraProvider!!.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        preview.setSurfaceProvider(findViewById<PreviewView>(R.id.previewView).surfaceProvider)
        mCameraControl = camera.cameraControl
        // Restarts the periodic focus against the new camera control.
        autoFocusTimer()
    }

    /**
     * The disposable is not cleared after dispose, and disposing it again does nothing, so
     * repeated calls are harmless.
     */
    private fun autoFocusCancel() {
        if (mTimerDisposable != null) {
            mTimerDisposable?.dispose()
        }
    }

    private fun autoFocusTimer() {
        autoFocusCancel()
        // Fires at once and then every 3 seconds on RxJava's computation scheduler, and is moved
        // to the main thread. On a 1080x2340 screen it focuses at (540, 1170).
        mTimerDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { autoFocus(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2) }
    }

    private fun autoFocus(x: Int, y: Int) {
        // The factory is sized to the screen, so pixel coordinates normalise against it: the
        // screen centre becomes (0.5, 0.5).
        val factory = SurfaceOrientedMeteringPointFactory(ScreenUtils.getScreenWidth().toFloat(), ScreenUtils.getScreenHeight().toFloat())
        val point = factory.createPoint(x.toFloat(), y.toFloat())
        // Autofocus only, no AE or AWB. The 3-second auto-cancel matches the timer period.
        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .setAutoCancelDuration(3, TimeUnit.SECONDS)
                .build()
        // mCameraControl is only set by bindCameraUseCases; before the first bind there is nothing
        // to focus.
        val future = mCameraControl?.startFocusAndMetering(action) ?: return
        // Runs on the main thread so the FocusView is updated there. A failed or cancelled future,
        // for example one replaced by a newer focus request, hides the indicator.
        future.addListener(Runnable {
            try {
                val result = future.get()
                if (result.isFocusSuccessful) {
                    findViewById<FocusView>(R.id.focus_view).showFocusView(x, y)
                } else {
                    findViewById<FocusView>(R.id.focus_view).hideFocusView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<FocusView>(R.id.focus_view).hideFocusView()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto(photoFile: String) {
        // A capture before any camera is bound does nothing.
        val imageCapture = imageCapture ?: return
        // Periodic focus is not restarted after the capture; it resumes only on the next
        // bindCameraUseCases.
        autoFocusCancel()
        val file = File(photoFile)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        // Both callbacks run on the main thread. On error the failure is only logged and no
        // thumbnail or media-store copy happens.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                Log.e("wld_____", "Photo capture failed: ${exc.message}", exc)
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                GlideUtils.loadFileImage(this@Camera2Activity, photoFile, findViewById<CircleImageView>(R.id.album_btn))
                // scanFile does stream copying and content-resolver work, so it runs on its own
                // thread. On Q and later it deletes the private file once copied.
                Thread { scanFile(file, file.name) }.start()
            }
        })
    }

    /**
     * Closes shake mode when connected, then finishes without calling super.
     */
    override fun onBackPressed() {
        if (BlueToothCode.isDeviceConnect()) {
            deviceSettingUtils.closeShakeMode()
        }
        finish()
    }

    @OnClick(R.id.transform_button, R.id.take_photo_button, R.id.flash_button, R.id.album_btn, R.id.close_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.close_btn -> {
                if (BlueToothCode.isDeviceConnect()) {
                    deviceSettingUtils.closeShakeMode()
                }
                finish()
            }
            R.id.flash_button -> {
                isFlashing = !isFlashing
                findViewById<AppCompatImageView>(R.id.flash_button).setImageResource(if (isFlashing) R.mipmap.flash_open else R.mipmap.flash_close)
                setFlash()
            }
            R.id.take_photo_button -> {
                takePhoto(getPictureTempPath())
            }

            R.id.transform_button -> {
                // Rebinding rebuilds imageCapture for the other lens and restarts the focus timer.
                front = !front
                bindCameraUseCases()
            }
            R.id.album_btn -> {
                // Launches the gallery app through its category; it does not open the captured
                // file.
                val intent = Intent()
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_APP_GALLERY)
                startActivity(intent)
            }
        }
    }

    private fun getPictureTempPath(): String {
        // getExternalFilesDir returns null when shared storage is unavailable, and !! then throws.
        // The result looks like <app files>/DCIM/Camera/IMG_yyyyMMdd_HHmmss_SSS.jpg.
        val path: String = getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.path + File.separator + "Camera" + File.separator
        FileUtil.checkExistAndCreate(path)
        val dir = File(path)
        // The name has millisecond resolution, so captures within the same second get separate
        // paths.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        return dir.absolutePath + File.separator + imageFileName
    }

    private fun setFlash() {
        // Changing flashMode on the bound use case affects the next capture without a rebind. The
        // value is read back only for logging.
        imageCapture?.flashMode = if (isFlashing) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        val flashModel = imageCapture?.flashMode
        when (flashModel) {
            ImageCapture.FLASH_MODE_ON -> LogUtils.d("Camera2Activity setFlash FLASH_MODE_ON")
            ImageCapture.FLASH_MODE_OFF -> LogUtils.d("Camera2Activity setFlash FLASH_MODE_OFF")
            else -> LogUtils.d("Camera2Activity setFlash FLASH_MODE_UNKNOWN")
        }
    }

    /**
     * On Q and later, this inserts a MediaStore row under DCIM, streams the file into it and
     * deletes the private copy. On IOException it removes the partly written row. If insert
     * returns null, nothing happens and the file stays. Below Q, insertImage copies the image and
     * the media scan indexes the private path, and the file is kept. name is used only on that
     * branch.
     */
    fun scanFile(file: File, name: String) {
        val mimeType = getMimeType(file)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileNameToSave = file.name
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameToSave)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }
            val uri = this@Camera2Activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                try {
                    val outputStream = this@Camera2Activity.contentResolver.openOutputStream(uri)
                    outputStream!!.use { out ->
                        val inputStream: InputStream = FileInputStream(file)
                        inputStream.use { FileUtils.copy(it, out) }
                    }
                    file.delete()
                } catch (e: IOException) {
                    e.printStackTrace()
                    this@Camera2Activity.contentResolver.delete(uri, null, null)
                }
            }
        } else {
            try {
                MediaStore.Images.Media.insertImage(this@Camera2Activity.contentResolver, file.path, name, "")
                val paths = arrayOf(file.path)
                MediaScannerConnection.scanFile(this@Camera2Activity, paths, null, null)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun getMimeType(file: File): String {
        val URLFileName: String = file.name
        // Looks the type up by file extension through the JDK's file name map; a name ending in
        // ".jpg" gives "image/jpeg".
        val fileNameMap = URLConnection.getFileNameMap()
        return fileNameMap.getContentTypeFor(URLFileName)
    }

    /**
     * A shake mode confirmation needs no change on this screen.
     */
    override fun openShakeModeSuccess() {

    }

    override fun closeShakeModeSuccess() {

    }

    /**
     * The device callback may arrive on another thread, so the capture is posted to the UI thread.
     * The lock covers only the posting. This path does not check isPause.
     */
    override fun takePicture() {
        synchronized(this@Camera2Activity) {
            this@Camera2Activity.runOnUiThread { takePhoto(getPictureTempPath()) }
        }
    }

    /**
     * Only ACTION_DOWN events that reach the activity refocus at the touch point, alongside the
     * timer.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            autoFocus(event.x.toInt(), event.y.toInt())
        }
        return super.onTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so device callbacks stop reaching this activity once it is
        // destroyed.
        deviceSettingUtils.setDeviceCameraListener(null)
        autoFocusCancel()
        orientationListener?.disable()
        // The provider is null if its future never completed.
        cameraProvider?.unbindAll()
    }

    @Subscriber(mode = ThreadMode.MAIN)
    fun receiveCameraEvent(cameraEvent: CameraEvent) {
        // 0: take a photo, 1: close the camera
        when (cameraEvent.eCameraStatus) {
            // Capture requests are ignored while paused. Event 1 finishes without closing shake
            // mode.
            0 -> if (!isPause) {
                takePhoto(getPictureTempPath())
            }
            1 -> finish()
        }
    }

}
