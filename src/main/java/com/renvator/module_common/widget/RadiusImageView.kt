/*
 * Rounds or ovals an image view by giving it an outline provider and clipping to that outline, so
 * the shape follows the view's current size whenever the outline is read.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片控件：按 setCornerRadius 给出的半径裁剪图片四角；isOval 时裁成椭圆。
 */
class RadiusImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0

    var isOval = false
        set(value) {
            field = value
            // Rebuilds the outline so that switching isOval takes effect at once, with the radius
            // kept.
            setCornerRadius(cornerRadius)
        }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (isOval) outline.setOval(0, 0, view.width, view.height)
                else outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
            }
        }
        // Clipping is off when the radius is 0 or less and isOval is false, so a plain view draws
        // unclipped.
        clipToOutline = isOval || radius > 0
        invalidateOutline()
    }
}
