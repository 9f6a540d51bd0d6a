// Stand-in for Tooltip (com.drake.tooltip): a short system toast.
package com.drake.tooltip

import android.content.Context
import android.widget.Toast

/**
 * This toast is shown from the calling thread, whereas Tooltip's toast posts to the main thread.
 */
fun Context.toast(text: CharSequence?) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
