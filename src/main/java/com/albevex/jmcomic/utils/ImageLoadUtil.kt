package com.albevex.jmcomic.utils

import android.widget.ImageView
import com.albevex.jmcomic.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

// The default image shows while a picture loads and when it fails.
object ImageLoadUtil {
    fun showImgWithDefault(view: ImageView, url: String) {
        Glide.with(view).load(url).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(view)
    }

    // The same with corners rounded by 8dp.
    fun showImgWithDefault8(view: ImageView, url: String?) {
        val radius = (8 * view.resources.displayMetrics.density).toInt()
        Glide.with(view).load(url).transform(RoundedCorners(radius))
            .placeholder(R.drawable.default_img).error(R.drawable.default_img).into(view)
    }
}
