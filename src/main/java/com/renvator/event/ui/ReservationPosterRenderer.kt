/*
 * Renders a fixed 750×1100 reservation poster with Android Canvas. It draws a cover area fetched
 * through Glide, then the title, date and year, then a grey box with the registrant and phone, all
 * at fixed coordinates. PosterData carries the strings to draw.
 */
package com.renvator.event.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.graphics.createBitmap
import com.bumptech.glide.Glide

/** Draws the shareable poster of a reservation: the event cover, its title, date and who signed up. */
object ReservationPosterRenderer {

    data class PosterData(
        val title: String?,
        val imageUrl: String?,
        val date: String,
        val year: String,
        val phone: String,
        val child: String,
    )

    private const val WIDTH = 750
    private const val HEIGHT = 1100

    /** Runs off the main thread (the cover is fetched synchronously); a cover that fails to load leaves its area grey. */
    fun render(context: Context, data: PosterData): Bitmap? {
        val poster = createBitmap(WIDTH, HEIGHT)
        val canvas = Canvas(poster)
        canvas.drawColor(Color.WHITE)
        // The cover area runs from x 40 to 710 and y 40 to 460, i.e. 670×420, the size Glide is
        // asked to deliver.
        val coverRect = Rect(40, 40, WIDTH - 40, 460)
        val target = data.imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
            Glide.with(context).asBitmap().load(url).submit(coverRect.width(), coverRect.height())
        }
        // get() blocks until the cover loads; any exception, including a failed load, becomes null
        // and the area is filled grey.
        val cover = target?.let { runCatching { it.get() }.getOrNull() }
        if (cover != null) {
            canvas.drawBitmap(cover, null, coverRect, null)
        } else {
            canvas.drawRect(coverRect, Paint().apply { color = Color.LTGRAY })
        }
        // The Glide target is cleared only after the cover has been drawn, since clearing lets
        // Glide reuse that bitmap.
        target?.let { Glide.with(context).clear(it) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 40f; isFakeBoldText = true }
        canvas.drawText(data.title.orEmpty(), 40f, 530f, paint)
        paint.apply { textSize = 64f }
        canvas.drawText(data.date, 40f, 640f, paint)
        paint.apply { textSize = 32f; isFakeBoldText = false; color = Color.DKGRAY }
        canvas.drawText(data.year, 40f, 690f, paint)
        canvas.drawRoundRect(RectF(40f, 740f, WIDTH - 40f, 900f), 16f, 16f, Paint().apply { color = Color.rgb(245, 245, 245) })
        canvas.drawText("报名人：${data.child}", 70f, 805f, paint)
        canvas.drawText("手机号：${data.phone}", 70f, 865f, paint)
        return poster
    }
}
