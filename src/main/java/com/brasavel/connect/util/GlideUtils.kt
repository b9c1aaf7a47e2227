package com.brasavel.connect.util

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Image loading through Glide: from a URL, from a file path, a circle-cropped URL, and a GIF from
 * the app's resources. Where given, the placeholder shows while loading and the error image
 * when loading fails.
 */
object GlideUtils {

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun loadImage(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(placeholder).error(error))
            .into(imageView)
    }

    fun loadFileImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context).load(File(path)).into(imageView)
    }

    fun loadFileImage(context: Context, path: String, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
        Glide.with(context).load(File(path))
            .apply(RequestOptions().placeholder(placeholder).error(error))
            .into(imageView)
    }

    fun loadCircleImage(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
        Glide.with(context).load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
            .into(imageView)
    }

    fun loadGifImage(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        Glide.with(context).asGif().load(resId).into(imageView)
    }
}
