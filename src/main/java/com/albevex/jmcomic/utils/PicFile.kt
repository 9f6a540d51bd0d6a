/*
 * Locates files in the shared Pictures folder. downloadImage copies a URL's bytes to a path on a
 * new thread, returns at once and only prints failures.
 */
package com.albevex.jmcomic.utils

import android.os.Environment
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

// null when the Pictures folder can't be made
fun PicFile(name: String): File? {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    return if (dir.isDirectory || dir.mkdirs()) File(dir, name) else null
}

/**
 * Without this name, both functions compile to the same static PicFile(String) and clash.
 */
@JvmName("picFileOf")
fun String.PicFile() = PicFile(this)

fun String.downloadImage(path: String) {
    thread {
        try {
            URL(this).openStream().use { input -> File(path).outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
