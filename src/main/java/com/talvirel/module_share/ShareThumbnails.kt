/*
 * Produces thumbnail bytes for share cards. downloadBytes fetches an image on the IO dispatcher.
 * titleBitmap draws a square from the title's first character, which loadThumbnailBytes encodes to
 * PNG bytes and toShareUrl writes to a cache file.
 */
package com.talvirel.module_share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import core.AppContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/** Thumbnails for share cards: a downloaded image, or one drawn from the title's first letter. */
suspend fun downloadBytes(url: String?): ByteArray? {
    if (url.isNullOrBlank()) return null
    // A bad URL or a failed read becomes null instead of an exception.
    return withContext(Dispatchers.IO) { runCatching { URL(url).readBytes() }.getOrNull() }
}

private fun titleBitmap(title: String): Bitmap {
    val bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.rgb(0x3D, 0x7B, 0xF7))
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 64f; textAlign = Paint.Align.CENTER }
    // ascent is negative, so subtracting half of ascent plus descent moves the baseline down until
    // the glyph's box is centred on 60. An empty title draws only the background.
    canvas.drawText(title.take(1), 60f, 60f - (paint.ascent() + paint.descent()) / 2, paint)
    return bitmap
}

suspend fun loadThumbnailBytes(title: String): ByteArray = withContext(Dispatchers.Default) {
    // PNG is lossless, so the quality 100 has no effect.
    ByteArrayOutputStream().also { titleBitmap(title).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}

/** The title's thumbnail as a local file, for targets that take an image path. */
fun String.toShareUrl(): String {
    // Every call uses the same file name, so a later call overwrites the earlier thumbnail. It
    // runs on the caller's thread.
    val file = File(AppContextProvider.getContext().cacheDir, "share_title_thumb.png")
    file.outputStream().use { titleBitmap(this).compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}
