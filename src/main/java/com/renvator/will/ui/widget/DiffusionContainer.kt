package com.renvator.will.ui.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import com.renvator.will.R

/**
 * Diffusion effect container that applies a shadow/blur effect around its child view.
 *
 * Only supports a single child view. The child's size determines the container's size,
 * with additional space allocated for the shadow effect.
 *
 * Supports customizable shadow properties including expansion, blur, alpha, color and corner radius.
 */
class DiffusionContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Declared before init, because init calls updateShadowPaint, which writes to this paint.
   */
  private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }

  // Cache measured child dimensions
  private var childWidth = 0
  private var childHeight = 0

  private var shadowColor: Int = Color.WHITE
  private var shadowAlpha: Float = 0.3f
  private var shadowBlurRadius: Float = dpToPx(5f)
  private var shadowExpand: Float = dpToPx(5f)
  private var shadowInnerExpand: Float = 0f
  private var shadowFillCenter: Boolean = false
  private var shadowEnabled: Boolean = true
  /**
   * Null means the radius follows half the child's height, which gives pill-shaped ends.
   */
  private var cornerRadius: Float? = null

  init {
    // BlurMaskFilter is only applied on a software layer
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    setWillNotDraw(false)
    clipChildren = false
    clipToPadding = false

    attrs?.let {
      context.obtainStyledAttributes(it, R.styleable.DiffusionContainer).apply {
        try {
          shadowColor = getColor(R.styleable.DiffusionContainer_shadowColor, shadowColor)
          shadowAlpha = getFloat(R.styleable.DiffusionContainer_shadowAlpha, shadowAlpha)
          shadowBlurRadius = getDimension(R.styleable.DiffusionContainer_shadowBlurRadius, shadowBlurRadius)
          shadowExpand = getDimension(R.styleable.DiffusionContainer_shadowExpand, shadowExpand)
          shadowInnerExpand = getDimension(R.styleable.DiffusionContainer_shadowInnerExpand, shadowInnerExpand)
          shadowFillCenter = getBoolean(R.styleable.DiffusionContainer_shadowFillCenter, shadowFillCenter)
          shadowEnabled = getBoolean(R.styleable.DiffusionContainer_shadowEnabled, shadowEnabled)
          // Checked with hasValue so a missing attribute keeps null rather than becoming 0.
          if (hasValue(R.styleable.DiffusionContainer_cornerRadius)) {
            cornerRadius = getDimension(R.styleable.DiffusionContainer_cornerRadius, 0f)
          }
        } finally {
          recycle()
        }
      }
    }

    updateShadowPaint()
  }

  private val shadowPath = Path()

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (childCount == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      return
    }

    // Only the first child is measured and positioned.
    val child = getChildAt(0)
    val params = child.layoutParams
    // Space is reserved on both sides, so this is twice the per-side amount.
    val shadowPadding = if (shadowEnabled) getShadowSpace() * 2 else 0

    val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
    val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
    val parentHeightMode = MeasureSpec.getMode(heightMeasureSpec)
    val parentHeightSize = MeasureSpec.getSize(heightMeasureSpec)

    // The child gets the parent width minus the shadow, so child plus shadow exactly fill it; e.g.
    // a 300 px spec and 40 px padding give a 260 px child.
    if (params.width == LayoutParams.MATCH_PARENT && widthSpecMode != MeasureSpec.UNSPECIFIED) {
      val fixedWidth = (widthSpecSize - shadowPadding).coerceAtLeast(0)
      val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY)
      val childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, shadowPadding, params.height)
      child.measure(childWidthMeasureSpec, childHeightMeasureSpec)

      childWidth = child.measuredWidth
      childHeight = child.measuredHeight

      setMeasuredDimension(
        widthSpecSize,
        resolveSize(childHeight + shadowPadding, heightMeasureSpec)
      )
    } else {
      // Default behavior - measure in all dimensions
      measureChild(child, widthMeasureSpec, heightMeasureSpec)

      // Get the child's measured size
      childWidth = child.measuredWidth
      childHeight = child.measuredHeight

      // Always add shadow padding to the child's size
      setMeasuredDimension(
        resolveSize(childWidth + shadowPadding, widthMeasureSpec),
        resolveSize(childHeight + shadowPadding, heightMeasureSpec)
      )
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    if (childCount > 0) {
      val child = getChildAt(0)

      // Always center child in layout
      val childLeft = (measuredWidth - childWidth) / 2
      // E.g. a 100 px measured height and a 60 px child give childTop 20, so the shadow has room
      // above and below.
      val childTop = (measuredHeight - childHeight) / 2
      val childRight = childLeft + childWidth
      val childBottom = childTop + childHeight

      child.layout(childLeft, childTop, childRight, childBottom)
    }
  }

  /**
   * Per-side space is the expanded outline plus the blur fading beyond it; e.g. 10 px blur and 10
   * px expand give 20. toInt drops fractions.
   */
  private fun getShadowSpace(): Int {
    return (shadowBlurRadius + shadowExpand).toInt()
  }

  fun updateShadowPaint() {
    shadowPaint.color = shadowColor
    // Alpha is set after color because assigning color also replaces alpha. For example, 0.3
    // maps to 76.
    shadowPaint.alpha = (shadowAlpha * 255).toInt()
    if (shadowEnabled && shadowBlurRadius > 0) {
      shadowPaint.maskFilter = BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.NORMAL)
    } else {
      shadowPaint.maskFilter = null
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    if (shadowEnabled && childCount > 0) {
      // Drawn before super so the child paints over the shadow.
      drawShadow(canvas)
    }
    super.dispatchDraw(canvas)
  }

  fun drawShadow(canvas: Canvas) {
    val child = getChildAt(0) ?: return

    // Get child view bounds instead of container bounds
    val childLeft = child.left.toFloat()
    val childTop = child.top.toFloat()
    val childRight = child.right.toFloat()
    val childBottom = child.bottom.toFloat()
    val childHeight = childBottom - childTop
    // E.g. a 48 px tall child with no corner radius and 10 px expand gives radius 24 and
    // expandRadius 34.
    val radius = cornerRadius ?: (childHeight / 2f)

    // Calculate expanded bounds for shadow
    val expandLeft = childLeft - shadowExpand
    val expandTop = childTop - shadowExpand
    val expandRight = childRight + shadowExpand
    val expandBottom = childBottom + shadowExpand

    val expandRadius = (radius + shadowExpand).coerceAtLeast(0f)

    if (shadowFillCenter) {
      // Mode 2: Fill the rectangle directly with blur
      val innerLeft = expandLeft + shadowInnerExpand
      val innerTop = expandTop + shadowInnerExpand
      val innerRight = expandRight - shadowInnerExpand
      val innerBottom = expandBottom - shadowInnerExpand
      // Here the inset shrinks the whole filled shape inward from the expanded outline.
      val ringRadius = (expandRadius - shadowInnerExpand).coerceAtLeast(0f)
      canvas.drawRoundRect(
        innerLeft,
        innerTop,
        innerRight,
        innerBottom,
        ringRadius,
        ringRadius,
        shadowPaint
      )
    } else {
      // Mode 1: Fill the rectangle with a hole in the middle with blur
      val innerLeft = childLeft + shadowInnerExpand
      val innerTop = childTop + shadowInnerExpand
      val innerRight = childRight - shadowInnerExpand
      val innerBottom = childBottom - shadowInnerExpand
      // Here the inset applies to the child's bounds, so a positive value shrinks the hole and
      // lets the shadow reach under the child's edges.
      val innerRadius = (radius - shadowInnerExpand).coerceAtLeast(0f)
      // Create a path for the shadow area (outer rectangle minus inner rectangle)
      shadowPath.reset()
      // EVEN_ODD leaves the area covered by both rectangles unfilled, so only the ring is painted.
      shadowPath.fillType = Path.FillType.EVEN_ODD

      // Add outer rectangle (larger, includes expand)
      shadowPath.addRoundRect(
        expandLeft,
        expandTop,
        expandRight,
        expandBottom,
        expandRadius,
        expandRadius,
        Path.Direction.CW
      )

      // Add inner rectangle - this will be the "hole" with blur at the edges
      // The inner hole is the hollow area that shows the background
      if (innerRight > innerLeft && innerBottom > innerTop) {
        // Added only while the inset leaves a positive width and height; otherwise the outer shape
        // is drawn solid.
        shadowPath.addRoundRect(
          innerLeft,
          innerTop,
          innerRight,
          innerBottom,
          innerRadius,
          innerRadius,
          Path.Direction.CW
        )
      }

      // Draw the shadow path
      canvas.drawPath(shadowPath, shadowPaint)
    }
  }

  /**
   * Called from property initializers; it only needs context, which the super constructor has
   * already set.
   */
  fun dpToPx(dp: Float): Float {
    val metrics = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
  }

  // Shadow styling setters
  fun setShadowColor(color: Int) {
    shadowColor = color
    updateShadowPaint()
    invalidate()
  }

  fun setShadowAlpha(alpha: Float) {
    // Clamped to 0..1 so the paint alpha stays within 0..255.
    shadowAlpha = alpha.coerceIn(0f, 1f)
    updateShadowPaint()
    invalidate()
  }

  fun setShadowBlurRadius(radiusDp: Float) {
    // These setters take dp, while the XML attributes resolve as dimensions in pixels.
    shadowBlurRadius = dpToPx(radiusDp)
    updateShadowPaint()
    requestLayout() // Layout might need to update for new shadow size
  }

  fun setShadowExpand(expandDp: Float) {
    // Expand is not part of the paint, so updateShadowPaint is not needed here.
    shadowExpand = dpToPx(expandDp)
    requestLayout() // Layout might need to update for new shadow size
  }

  fun setShadowInnerExpand(expandDp: Float) {
    // Inner expand changes only the drawn shape, not the reserved space, so a redraw is enough.
    shadowInnerExpand = dpToPx(expandDp)
    invalidate()
  }

  fun setShadowFillCenter(fillCenter: Boolean) {
    shadowFillCenter = fillCenter
    invalidate()
  }

  fun setShadowEnabled(enabled: Boolean) {
    shadowEnabled = enabled
    updateShadowPaint()
    // Disabling drops the shadow padding to 0, so the measured size shrinks.
    requestLayout() // Layout might need to update if shadow enabled state changes size
  }

  fun setCornerRadius(radiusDp: Float?) {
    // Null restores the half-height default radius.
    cornerRadius = radiusDp?.let { dpToPx(it) }
    invalidate()
  }
}
