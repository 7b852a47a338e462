/*
 * Draws a CardView whose four corners each have their own radius, and can paint a blurred shadow
 * shape that extends past its edges. Construction reads radii, shadow sizes and color from styled
 * attributes and zeroes CardView's own radius and elevation. When all radii are equal and
 * positive, clipping goes through the view outline. Otherwise draw() renders into an offscreen
 * layer and masks it with roundPath. roundPath is only rebuilt by updateClipPath, which
 * setCornerRadii and onSizeChanged call.
 */
package com.renvator.module_common.widget.cardview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.cardview.widget.CardView
import common.R

class CustomCornerCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    var topLeftRadius = 0f

    var topRightRadius = 0f

    var bottomRightRadius = 0f

    var bottomLeftRadius = 0f

    var topShadowSize = 0f

    var bottomShadowSize = 0f

    var leftShadowSize = 0f

    var rightShadowSize = 0f

    var shadowColor = 0x33000000

    /**
     * The paint takes shadowColor's default value before init reads attributes, so drawShadow sets
     * the color again on every call.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = shadowColor
        isAntiAlias = true
    }

    /**
     * DST_IN keeps the pixels already drawn only where the mask path is opaque, so content outside
     * roundPath becomes transparent.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val roundPath = Path()

    private val shadowPath = Path()

    private val bounds = RectF()

    /**
     * True only when all four radii are equal; updateUniformCorners must run before updateOutline
     * reads it.
     */
    private var uniformCorners = false

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCornerCardView, 0, 0).apply {
            try {
                topLeftRadius = getDimension(R.styleable.CustomCornerCardView_topLeftRadius, 0f)
                topRightRadius = getDimension(R.styleable.CustomCornerCardView_topRightRadius, 0f)
                bottomRightRadius = getDimension(R.styleable.CustomCornerCardView_bottomRightRadius, 0f)
                bottomLeftRadius = getDimension(R.styleable.CustomCornerCardView_bottomLeftRadius, 0f)
                
                topShadowSize = getDimension(R.styleable.CustomCornerCardView_topShadowSize, 0f)
                bottomShadowSize = getDimension(R.styleable.CustomCornerCardView_bottomShadowSize, 0f)
                leftShadowSize = getDimension(R.styleable.CustomCornerCardView_leftShadowSize, 0f)
                rightShadowSize = getDimension(R.styleable.CustomCornerCardView_rightShadowSize, 0f)
                shadowColor = getColor(R.styleable.CustomCornerCardView_shadowColor, shadowColor)
            } finally {
                recycle()
            }
        }
        // Zeroing CardView's own rounding and elevation stops its built-in corners and shadow from
        // drawing alongside the custom ones.
        radius = 0f
        cardElevation = 0f
        updateUniformCorners()
        updateOutline()
    }

    /**
     * The shadow rect grows past each edge by that side's size, using the same corner radii as the
     * content. For example, width 100 with left 4 and right 6 spans -4 to 106.
     */
    fun drawShadow(canvas: Canvas) {
        if (topShadowSize == 0f && bottomShadowSize == 0f && 
            leftShadowSize == 0f && rightShadowSize == 0f) {
            return
        }

        val w = width.toFloat()
        val h = height.toFloat()

        shadowPath.reset()
        val shadowRect = RectF(
            -leftShadowSize,
            -topShadowSize,
            w + rightShadowSize,
            h + bottomShadowSize
        )
        shadowPath.addRoundRect(shadowRect, floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        ), Path.Direction.CW)

        // The blur of 8 with zero offset is cleared again after drawing, so it does not stay on
        // the paint.
        shadowPaint.clearShadowLayer()
        shadowPaint.color = shadowColor
        shadowPaint.setShadowLayer(
            8f,
            0f,
            0f,
            shadowColor
        )
        canvas.drawPath(shadowPath, shadowPaint)
        shadowPaint.clearShadowLayer()
    }

    /**
     * Integer radii are used as float pixels, then the flag, outline, mask path and both
     * invalidations are refreshed in that order.
     */
    fun setCornerRadii(
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int
    ) {
        this.topLeftRadius = topLeft.toFloat()
        this.topRightRadius = topRight.toFloat()
        this.bottomRightRadius = bottomRight.toFloat()
        this.bottomLeftRadius = bottomLeft.toFloat()
        updateUniformCorners()
        updateOutline()
        updateClipPath()
        invalidateOutline()
        invalidate()
    }

    fun updateUniformCorners() {
        uniformCorners = topLeftRadius == topRightRadius &&
                topRightRadius == bottomRightRadius &&
                bottomRightRadius == bottomLeftRadius
    }

    // Equal corners can be clipped by the outline; otherwise a software layer is used for path masking.
    fun updateOutline() {
        // Because the corners are uniform, a positive top-left radius means every corner is
        // positive. Equal zero radii take the else branch.
        if (uniformCorners && topLeftRadius > 0) {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val w = view.width
                    val h = view.height
                    // Before layout the size is zero, so no outline shape is set.
                    if (w == 0 || h == 0) return
                    outline.setRoundRect(0, 0, w, h, topLeftRadius)
                }
            }
        } else {
            clipToOutline = false
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    fun updateClipPath() {
        val w = width.toFloat()
        val h = height.toFloat()
        
        // Before layout roundPath is left unchanged; onSizeChanged rebuilds it once a size exists.
        if (w == 0f || h == 0f) return

        roundPath.reset()
        bounds.set(0f, 0f, w, h)
        
        roundPath.addRoundRect(
            bounds,
            floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            ),
            Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        // Masking applies only when outline clipping is off and at least one corner is rounded.
        // For example, radii 8,8,0,0 are not uniform, so clipToOutline is false and this branch
        // runs.
        if (!clipToOutline && (topLeftRadius > 0 || topRightRadius > 0 || 
                bottomRightRadius > 0 || bottomLeftRadius > 0)) {
            // The offscreen layer limits the DST_IN mask to this view's own pixels before
            // restoreToCount composites them back.
            val saveCount = canvas.saveLayer(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                null
            )
            super.draw(canvas)
            // Keep only the content inside the rounded path.
            canvas.drawPath(roundPath, maskPaint)
            canvas.restoreToCount(saveCount)
        } else {
            super.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The save and restore keep any canvas changes made while drawing the shadow from reaching
        // CardView's own onDraw.
        canvas.save()
        drawShadow(canvas)
        canvas.restore()
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change rebuilds the mask path and asks the outline provider to recompute its
        // shape.
        updateClipPath()
        invalidateOutline()
    }
}
