/*
 * A dialog in the given style whose content is the given layout, set once at construction.
 */
package com.albevex.jmcomic.dial

import android.app.Activity
import android.app.Dialog

class CustomDialog(activity: Activity, styleRes: Int, layoutRes: Int) : Dialog(activity, styleRes) {
    init {
        setContentView(layoutRes)
    }
}
