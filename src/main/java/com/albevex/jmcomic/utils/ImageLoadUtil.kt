/*
 * Loads an image into a view with Glide, showing the default image while loading and when loading
 * fails; showImgWithDefault8 only forwards to showImgWithDefault.
 */
package com.albevex.jmcomic.utils

import android.widget.ImageView
import com.albevex.jmcomic.R
import com.bumptech.glide.Glide

object ImageLoadUtil {
    fun showImgWithDefault(view: ImageView, url: String?) {
        Glide.with(view).load(url).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(view)
    }

    fun showImgWithDefault8(view: ImageView, url: String?) = showImgWithDefault(view, url)
}
