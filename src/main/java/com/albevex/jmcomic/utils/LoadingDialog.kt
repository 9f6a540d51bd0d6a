/*
 * A ProgressDialog whose setText sets its message; buildDialog only constructs it and does not
 * show it.
 */
package com.albevex.jmcomic.utils

import android.app.ProgressDialog
import android.content.Context

class LoadingDialog(context: Context) : ProgressDialog(context) {
    fun setText(msg: String) = setMessage(msg)

    companion object {
        fun buildDialog(context: Context) = LoadingDialog(context)
    }
}
