package com.albevex.jmcomic.utils

import android.app.Dialog
import android.content.Context
import android.widget.TextView

class LoadingDialog(context: Context) : Dialog(context) {
    val tvText = TextView(context).apply { setPadding(48, 48, 48, 48) }

    init {
        setContentView(tvText)
        setCancelable(false)
    }

    fun setText(msg: String) {
        tvText.text = msg
    }

    companion object {
        fun buildDialog(context: Context) = LoadingDialog(context)
    }
}
