/*
 * Extension helpers that load any Glide-accepted source into an ImageView; loadImageCircle also
 * circle-crops the image and shows the placeholder both while loading and when loading fails.
 */
package com.brasavel.connect

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.valrono.commonlib.util.ContextHolder

var circleRequestOptions: RequestOptions = RequestOptions.circleCropTransform()
fun ImageView.load(any: Any) {
    GlideApp.with(this.context)
        .load(any)
        .into(this)
}

fun ImageView.loadImageCircle(any: Any, placeholder: Int = R.mipmap.default_head) {
    GlideApp.with(ContextHolder.getContext())
        .load(any)
        .apply(
            circleRequestOptions.placeholder(placeholder).error(placeholder)
        )
        .into(this)
}
