/*
 * A Canvas-drawn seek bar that keeps max, progress and secondaryProgress in internal fields behind
 * explicit getters and setters, which clamp values and redraw. onTouchEvent turns touches into
 * progress through updateProgressFromTouch and reports start, changes and stop to one
 * OnSeekChangeListener. onDraw paints the track, the buffered fill, the progress fill and the
 * thumb in that order, and onMeasure builds the height from the bar, the padding and the thumb.
 */
package com.renvator.video.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min
import video.R

class VideoSeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Internal fields, so code in this module can write them directly, skipping the setters'
     * clamping and invalidate.
     */
    internal var max = 100

    internal var progress = 0

    internal var secondaryProgress = 0

    fun getMax(): Int = max

    fun getProgress(): Int = progress

    fun getSecondaryProgress(): Int = secondaryProgress

    /**
     * The comparison uses the raw value. The stored max is floored at 0 and both progress values
     * are pulled down to it; from 100, setMax(-5) stores 0 and zeroes both.
     */
    fun setMax(value: Int){
        if(max != value){
            max = value.coerceAtLeast(0)
            progress = progress.coerceAtMost(max)
            secondaryProgress = secondaryProgress.coerceAtMost(max)
            invalidate()
        }
    }

    /**
     * Clamps into 0..max and redraws only on a real change; the listener is never called.
     */
    fun setProgress(value: Int){
        val i =  value.coerceIn(0, max)
        if(progress != i){
            progress = i
            invalidate()
        }
    }

    fun setSecondaryProgress(value: Int){
        val i =  value.coerceIn(0, max)
        if(secondaryProgress != i){
            secondaryProgress = i
            invalidate()
        }
    }

    private var seekListener: OnSeekChangeListener? = null

    // 拖动状态
    private var tracking = false

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x33FFFFFF
        style = Paint.Style.FILL
    }

    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x66FFFFFF
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }

    private val trackRect = RectF()
    private val cornerRadius = 4f

    // Drawable 相关
    private var progressDrawable: Drawable? = null
    private var thumb: Drawable? = null
    private var thumbOffset: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VideoSeekView)

        try {
            // Written to the fields directly, so XML progress values outside 0..max are kept as
            // read.
            max = a.getInt(R.styleable.VideoSeekView_max, 100)
            progress = a.getInt(R.styleable.VideoSeekView_progress, 0)
            secondaryProgress = a.getInt(R.styleable.VideoSeekView_secondaryProgress, 0)
            progressDrawable = a.getDrawable(R.styleable.VideoSeekView_progressDrawable)
            thumb = a.getDrawable(R.styleable.VideoSeekView_thumb)
            thumbOffset = a.getDimensionPixelOffset(R.styleable.VideoSeekView_thumbOffset, 0)
        } finally {
            a.recycle()
        }
    }

    /**
     * 4dp in pixels; half of it rounds the ends of every fill.
     */
    private val barHeight: Float = 4f * resources.displayMetrics.density

    fun setOnSeekBarChangeListener(listener: OnSeekChangeListener?) {
        seekListener = listener
    }

    fun setProgressDrawable(drawable: Drawable?) {
        progressDrawable = drawable
        invalidate()
    }

    fun setThumb(drawable: Drawable?) {
        thumb = drawable
        invalidate()
    }

    /**
     * x is taken relative to paddingLeft over trackWidth, clamped to 0..1, times max and
     * truncated: paddingLeft 10, trackWidth 280, max 100 and x 220 give 210/280 = 0.75, so 75.
     * With max 0 the result is always 0. The field is written directly, so the explicit invalidate
     * does the redraw.
     */
    fun updateProgressFromTouch(x: Float, trackWidth: Int, fromUser: Boolean) {
        val percent = ((x - paddingLeft) / trackWidth).coerceIn(0f, 1f)
        val newProgress = (max * percent).toInt()
        if (progress != newProgress) {
            progress = newProgress
            seekListener?.onProgressChanged(this, newProgress, fromUser)
            invalidate()
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val thumbWidth = thumb?.intrinsicWidth ?: 0
        val halfThumbWidth = thumbWidth / 2f
        // The track is inset by half the thumb at each side; a 20px thumb in a 300px view with
        // padding 10 leaves 260px from x 20 to 280.
        val trackWidth = width - paddingLeft - paddingRight - thumbWidth
        val centerY = height / 2f

        // 计算进度条边界
        val left = paddingLeft + halfThumbWidth
        val top = centerY - barHeight / 2
        val right = left + trackWidth
        val bottom = centerY + barHeight / 2

        // 绘制进度条背景
        progressDrawable?.let {
            // A custom drawable replaces only the background; both fills are still painted over
            // it.
            it.setBounds(
                left.toInt(),
                top.toInt(),
                right.toInt(),
                bottom.toInt()
            )
            it.draw(canvas)
        } ?: run {
            trackRect.set(left, top, right, bottom)
            canvas.drawRoundRect(
                trackRect,
                barHeight / 2,
                barHeight / 2,
                backgroundPaint
            )
        }

        // 绘制副进度（缓冲）
        if (secondaryProgress > 0&&max > 0) {
            // The fraction of max times trackWidth, e.g. 40 of 100 over 260px is 104px.
            val secWidth = (secondaryProgress.toFloat() / max) * trackWidth
            trackRect.set(left, top, left + secWidth, bottom)
            canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, secondaryPaint)
        }

        // 绘制主进度
        if (progress > 0&&max > 0) {
            val progWidth = (progress.toFloat() / max) * trackWidth
            trackRect.set(left, top, left + progWidth, bottom)
            canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, progressPaint)
        }

        // 绘制拇指（自定义drawable）
        thumb?.let {
            // The thumb centre sits where the progress fill ends, shifted right by thumbOffset and
            // centred vertically.
            val percent = if (max > 0) progress.toFloat() / max else 0f
            val thumbX = left + percent * trackWidth
            val thumbHeight = it.intrinsicHeight
            val thumbLeft = (thumbX - halfThumbWidth + thumbOffset).toInt()
            val thumbTop = (centerY - thumbHeight / 2).toInt()
            it.setBounds(
                thumbLeft,
                thumbTop,
                thumbLeft + thumbWidth,
                thumbTop + thumbHeight
            )
            it.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // EXACTLY takes the parent's height and AT_MOST takes the smaller of the two, while width
        // follows getDefaultSize.
        val desiredHeight = (barHeight + paddingTop + paddingBottom +
                (thumb?.intrinsicHeight ?: 0)).toInt()
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> min(desiredHeight, MeasureSpec.getSize(heightMeasureSpec))
            else -> desiredHeight
        }

        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false

        val thumbWidth = thumb?.intrinsicWidth ?: 0
        // Together with paddingLeft in updateProgressFromTouch, this measures the touch from the
        // track's drawn left edge.
        val x = event.x - thumbWidth / 2f
        val trackWidth = width - paddingLeft - paddingRight - thumbWidth

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                tracking = true
                // Keeps a scrolling parent from taking the drag. onProgressChanged fires before
                // onStartTrackingTouch.
                parent?.requestDisallowInterceptTouchEvent(true)
                updateProgressFromTouch(x, trackWidth, true)
                seekListener?.onStartTrackingTouch(this)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (tracking) {
                    updateProgressFromTouch(x, trackWidth, true)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The final position is applied before onStopTrackingTouch; without a prior down,
                // no callback fires.
                if (tracking) {
                    tracking = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    updateProgressFromTouch(x, trackWidth, true)
                    seekListener?.onStopTrackingTouch(this)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnSeekChangeListener {
        fun onStartTrackingTouch(seekBar: VideoSeekView)
        fun onStopTrackingTouch(seekBar: VideoSeekView)
        fun onProgressChanged(seekBar: VideoSeekView, progress: Int, fromUser: Boolean)
    }
}
