/*
 * Configures and starts a UCrop crop screen for the picture selector. The constructors set the
 * crop shape, whether the frame can be dragged freely, the aspect ratio and an optional largest
 * output size. onStartCrop turns these into options through buildOptions and starts UCrop from the
 * given fragment with its request code. Thumbnails are loaded with Glide at 180 by 180 pixels.
 */
package com.brasavel.connect.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

class ImageFileCropEngine : CropFileEngine {
    /**
     * The defaults are a free-drag, 1:1, square crop with no limit on output size.
     */
    private var isDragCrop = true
    private var ratioX: Float = 1f
    private var ratioY: Float = 1f
    private var isCircleCut: Boolean = false
    /**
     * A width of 0 means no output limit; see the check in buildOptions.
     */
    private var width = 0//最大裁剪宽度
    private var height: Int = 0//最大裁剪高度

    constructor() : super()

    constructor(isCircleCut: Boolean) : this() {
        this.isCircleCut = isCircleCut
    }

    constructor(
        isCircleCut: Boolean,
        isDragCrop: Boolean,
        ratioX: Float,
        ratioY: Float,
        width: Int,
        height: Int
    ) : this() {
        this.isCircleCut = isCircleCut
        this.isDragCrop = isDragCrop
        this.ratioX = ratioX
        this.ratioY = ratioY
        this.width = width
        this.height = height
    }

    override fun onStartCrop(
        fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int
    ) {
        val options = buildOptions()
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.withOptions(options)
        uCrop.setImageEngine(object : UCropImageEngine {
            override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return
                }
                // The guard returns early when the context cannot serve a Glide request. After it,
                // the context is treated as non-null.
                Glide.with(context!!).load(url).override(180, 180).into(imageView!!)
            }

            override fun loadImage(
                context: Context?,
                url: Uri?,
                maxWidth: Int,
                maxHeight: Int,
                call: UCropImageEngine.OnCallbackListener<Bitmap>?
            ) {
            }
        })
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }

    /**
     * build UCrop.Options
     */
    fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setHideBottomControls(true) //底部控件
        //拖拽裁剪
        options.setFreeStyleCropEnabled(isDragCrop)
        options.setShowCropFrame(true) //裁剪边框
        // The grid is shown only for square crops; a circular crop hides it and dims the area
        // outside the circle.
        options.setShowCropGrid(!isCircleCut) //裁剪栅格
        options.setCircleDimmedLayer(isCircleCut) //圆形/方形
        options.withAspectRatio(ratioX, ratioY)
        options.isCropDragSmoothToCenter(false)
        // 跳过不支持裁剪的类型
        options.setSkipCropMimeType(*getNotSupportCrop())
        options.isForbidCropGifWebp(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)
        // Height is used only when width is non-zero. For example, (800, 600) caps the result at
        // 800 by 600, while width 0 ignores height.
        if (0 != width) { //设置裁剪大小
            options.withMaxResultSize(width, height)
        }
        return options
    }

    private fun getNotSupportCrop(): Array<String> {
        return arrayOf(
            PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()
        )
    }
}
