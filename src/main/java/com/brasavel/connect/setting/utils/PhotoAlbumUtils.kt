/*
 * Opens the PictureSelector library either as a multi-select gallery or as the camera for one
 * image, with optional cropping and compression. Both openAlbumCamera overloads first map the app
 * language to a selector language value, then branch on requestCode. CHOOSE_REQUEST opens the
 * gallery with the Glide image engine, the colour style from getPictureSelectorStyle and a
 * selection limit, and results come back via forResult. Any other requestCode opens the camera,
 * and results come back via forResultActivity under REQUEST_CAMERA. The first overload always
 * compresses and crops only when isCut is true; the second always crops using explicit ratio and
 * size and compresses only when isCompress is true.
 */
package com.brasavel.connect.setting.utils

import android.app.Activity
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.brasavel.connect.R
import com.brasavel.connect.util.GlideEngine
import com.brasavel.connect.util.ImageFileCompressEngine
import com.brasavel.connect.util.ImageFileCropEngine
import com.valrono.commonlib.util.AppUtil

class PhotoAlbumUtils (private val mActivity: Activity) {

    /**
     * Cropping here is all-or-nothing through isCut, with isCircleCut picking the crop shape
     * passed to the crop engine; compression is attached in both branches.
     */
    fun openAlbumCamera(requestCode : Int,choosePicNum: Int,  isCut: Boolean, isCircleCut: Boolean,compressSize: Int) {

        val language = AppUtil.getLanguage()
        // Every when branch overwrites this, and languages not listed fall back to the same value
        // as "en-US".
        var lan = 0
        // Picture selector language codes
        when(language){
            "zh-CN" ->{
                lan = 0
            }
            "ko-KO" ->{
                lan = 3
            }
            "en-US" ->{
                lan = 2
            }
            "ja-JP" ->{
                lan = 6
            }
            "ar" ->{
                lan = 10
            }
            else ->{
                lan = 2
            }
        }

        // Only CHOOSE_REQUEST selects the gallery; any other code, not just REQUEST_CAMERA, opens
        // the camera.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectorStyle: PictureSelectorStyle = getPictureSelectorStyle()
            val model = PictureSelector.create(mActivity)
                .openGallery(1) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine()) //加载图片
                .setSelectorUIStyle(selectorStyle)
                .setLanguage(lan)
                .setCompressEngine(ImageFileCompressEngine() as CompressFileEngine?) //压缩
                .setMaxSelectNum(choosePicNum) //最大选择数量 int
            if (isCut) {
                model.setCropEngine(ImageFileCropEngine(isCircleCut) as CropFileEngine?) //裁剪
            }
            // The gallery result is delivered under CHOOSE_REQUEST whatever requestCode held.
            model.forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            // The camera path gets no image engine, custom style or selection limit, only
            // compression, language and optional crop.
            val model = PictureSelector.create(mActivity)
                .openCamera(SelectMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setCompressEngine(ImageFileCompressEngine() as CompressFileEngine?) //压缩
                .setLanguage(lan)
                .isOriginalControl(false)
            if (isCut) {
                model.setCropEngine(ImageFileCropEngine(isCircleCut) as CropFileEngine?) //裁剪
            }
            // The camera result always comes back as REQUEST_CAMERA, whatever requestCode the
            // caller passed.
            model.forResultActivity(PictureConfig.REQUEST_CAMERA)
        }
    }

    /**
     * Unlike the first overload, a crop engine is always attached. It gets the circle and drag
     * flags, aspect ratio ratioX:ratioY and output size cutWidth by cutHeight. Compression is
     * optional through isCompress.
     */
    fun openAlbumCamera(
        requestCode : Int,choosePicNum: Int,  isCircleCut: Boolean,isDragCrop : Boolean,cutWidth : Int,cutHeight : Int,ratioX : Float,ratioY : Float, isCompress: Boolean) {

        val language = AppUtil.getLanguage()
        // Same language mapping as the first overload; unlisted languages get the "en-US" value.
        var lan = 0
        // Picture selector language codes
        when(language){
            "zh-CN" ->{
                lan = 0
            }
            "ko-KO" ->{
                lan = 3
            }
            "en-US" ->{
                lan = 2
            }
            "ja-JP" ->{
                lan = 6
            }
            "ar" ->{
                lan = 10
            }
            else ->{
                lan = 2
            }
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectorStyle: PictureSelectorStyle = getPictureSelectorStyle()
            val model = PictureSelector.create(mActivity)
                .openGallery(1) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine()) //加载图片
                .setSelectorUIStyle(selectorStyle)
                .setLanguage(lan)
                .setMaxSelectNum(choosePicNum) //最大选择数量 int
            if (isCompress) {
                model.setCompressEngine(ImageFileCompressEngine() as CompressFileEngine?) //压缩
            }
            // Cropping is unconditional here, so every picked image passes through the crop
            // engine.
            model.setCropEngine(ImageFileCropEngine(isCircleCut
                 ,isDragCrop,ratioX ,ratioY ,cutWidth,cutHeight) as CropFileEngine?) //裁剪
            model.forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            val model = PictureSelector.create(mActivity)
                .openCamera(SelectMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setLanguage(lan)
                .isOriginalControl(false)
            if (isCompress) {
                model.setCompressEngine(ImageFileCompressEngine() as CompressFileEngine?) //压缩
            }
            // The camera branch crops with the same parameters as the gallery branch.
            model.setCropEngine(ImageFileCropEngine(
                isCircleCut
                ,isDragCrop,ratioX ,ratioY ,cutWidth,cutHeight) as CropFileEngine?) //裁剪
            // The camera result always comes back as REQUEST_CAMERA, whatever requestCode the
            // caller passed.
            model.forResultActivity(PictureConfig.REQUEST_CAMERA)
        }
    }


    /**
     * Builds a fresh style on each call. Title bar, bottom bars, status bar, list background and
     * navigation bar all use the same colour resource, while the text colours are white.
     */
    private fun getPictureSelectorStyle(): PictureSelectorStyle {
        // 主体颜色
        val colorPrimary = R.color.blue_007
        // 标题栏颜色
        val colorTitleBg = R.color.blue_007
        val mPictureParameterStyle = PictureSelectorStyle()

        // 头部TitleBar 风格
        val mTitleBarStyle = TitleBarStyle()
        // ContextCompat.getColor turns the resource id into a colour int, which is what the style
        // fields store.
        mTitleBarStyle.titleBackgroundColor = ContextCompat.getColor(mActivity, colorTitleBg)

        // 底部NavBar 风格
        val mBottomNavBarStyle = BottomNavBarStyle()
        mBottomNavBarStyle.bottomNarBarBackgroundColor = ContextCompat.getColor(mActivity, colorTitleBg)
        mBottomNavBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(mActivity, R.color.white)
        mBottomNavBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(mActivity, R.color.white)
        mBottomNavBarStyle.bottomSelectNumTextColor = ContextCompat.getColor(mActivity, R.color.white)
        mBottomNavBarStyle.bottomEditorTextColor = ContextCompat.getColor(mActivity, R.color.white)
        mBottomNavBarStyle.bottomPreviewNarBarBackgroundColor = ContextCompat.getColor(mActivity, colorTitleBg)

        // 选择器 风格
        val mSelectMainStyle = SelectMainStyle()
        mSelectMainStyle.statusBarColor = ContextCompat.getColor(mActivity, colorPrimary)
        mSelectMainStyle.mainListBackgroundColor = ContextCompat.getColor(mActivity, colorPrimary)
        mSelectMainStyle.selectNormalTextColor = ContextCompat.getColor(mActivity, R.color.white)
        mSelectMainStyle.selectTextColor = ContextCompat.getColor(mActivity, R.color.white)
        mSelectMainStyle.navigationBarColor = ContextCompat.getColor(mActivity, colorPrimary)

        // The selector only sees the three sub-styles once they are attached to the parent style
        // object.
        mPictureParameterStyle.titleBarStyle = mTitleBarStyle
        mPictureParameterStyle.bottomBarStyle = mBottomNavBarStyle
        mPictureParameterStyle.selectMainStyle = mSelectMainStyle



        return mPictureParameterStyle
    }

}
