// ArcFast rounded-view stand-in: a view that reads corner radii from its XML attributes and clips
// its drawing to them (a temporary config, when set, wins).
package com.arc.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.renvator.bujuan.R
import rounded.RoundedConfig

interface RoundedView {
    var _config: RoundedConfig
    var _temporarilyConfig: RoundedConfig?

    fun initRoundedConfig(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedView)
        val radius = a.getDimension(R.styleable.RoundedView_rounded_radius, 0f)
        _config = RoundedConfig(
            a.getDimension(R.styleable.RoundedView_rounded_radius_top_left, radius),
            a.getDimension(R.styleable.RoundedView_rounded_radius_top_right, radius),
            a.getDimension(R.styleable.RoundedView_rounded_radius_bottom_right, radius),
            a.getDimension(R.styleable.RoundedView_rounded_radius_bottom_left, radius)
        )
        a.recycle()
    }

    fun onDrawBefore(canvas: Canvas) {
        val view = this as View
        val c = _temporarilyConfig ?: _config
        val radii = floatArrayOf(
            c.topLeftRadius, c.topLeftRadius, c.topRightRadius, c.topRightRadius,
            c.bottomRightRadius, c.bottomRightRadius, c.bottomLeftRadius, c.bottomLeftRadius
        )
        canvas.save()
        canvas.clipPath(Path().apply {
            addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radii, Path.Direction.CW)
        })
    }

    fun onDrawAfter(canvas: Canvas) {
        canvas.restore()
    }
}
