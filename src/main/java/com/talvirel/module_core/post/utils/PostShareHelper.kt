/*
 * Builds a share card for a comment and draws it to a bitmap. buildShareCommentData inflates the
 * card, fills in the texts and requests its three images, and returns the binding.
 * renderShareBitmap takes that binding and lays the view out at a fixed width. It then draws the
 * view onto a white, scaled canvas, so the fill must come before the render.
 */
package com.talvirel.module_core.post.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.createBitmap
import app.image.ImageLoader2
import com.talvirel.module_core.databinding.CorePostCommentShareLayoutBinding
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse

/** The share card of a comment: the comment, its author, the post and the QR code, drawn to a bitmap. */
object PostShareHelper {

    fun buildShareCommentData(
        context: Context,
        comment: CoreCommonResponse,
        post: CorePostItemResponse,
        qrCode: String?
    ): CorePostCommentShareLayoutBinding {
        // The card is inflated with no parent view, so nothing but the returned binding holds it.
        val binding = CorePostCommentShareLayoutBinding.inflate(LayoutInflater.from(context))
        binding.shareTextOne.text = comment.content
        // The post content is used only when the title is null; an empty title is still shown.
        binding.shareTextTwo.text = post.title ?: post.content
        ImageLoader2.loadAvatar(context, binding.shareImageOne, comment.userAvatarValue)
        ImageLoader2.loadUrl(context, binding.shareImageTwo, post.cover)
        ImageLoader2.loadUrl(context, binding.shareImageThree, qrCode)
        return binding
    }

    /** Lays the card out at 300dp wide and draws it, scaled by [scale]. */
    fun renderShareBitmap(context: Context, card: CorePostCommentShareLayoutBinding, scale: Float): Bitmap {
        val view = card.root
        // 300dp is converted to pixels, so a density of 3.0 gives a width of 900px.
        val width = (300 * context.resources.displayMetrics.density).toInt()
        // The width is exact and the height is unspecified, so the card is as tall as its content
        // needs.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout has to run before draw so that the view and its children have positions and
        // sizes.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // For example, a 900x1200 card at scale 0.5 gives a 450x600 bitmap. coerceAtLeast(1) keeps
        // both sides positive even when the scaled size rounds down to 0.
        val bitmap = createBitmap((view.measuredWidth * scale).toInt().coerceAtLeast(1), (view.measuredHeight * scale).toInt().coerceAtLeast(1))
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // The canvas is scaled after the white fill, so the view drawn at its measured size fills
        // the scaled bitmap.
        canvas.scale(scale, scale)
        view.draw(canvas)
        return bitmap
    }
}
