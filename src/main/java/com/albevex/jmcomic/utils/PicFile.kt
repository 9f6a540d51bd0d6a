package com.albevex.jmcomic.utils

import android.os.Environment
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

// A file of that name in the public Pictures folder; null when the folder can't be made.
fun PicFile(name: String): File? {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    return if (dir.isDirectory || dir.mkdirs()) File(dir, name) else null
}

@JvmName("picFileOf")
fun String.PicFile() = PicFile(this)

// Saves the picture at this URL to path, off the main thread.
fun String.downloadImage(path: String) {
    thread {
        try {
            URL(this).openStream().use { input -> File(path).outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
