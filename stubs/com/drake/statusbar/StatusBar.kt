// Stand-in for StatusBar (com.drake.statusbar): a clear status bar, dark icons with darkMode.
package com.drake.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

fun Activity.immersive(darkMode: Boolean? = null) {
    // Unlike StatusBar's immersive, this does not lay content out under the status bar.
    window.statusBarColor = Color.TRANSPARENT
    if (darkMode == true) window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}
