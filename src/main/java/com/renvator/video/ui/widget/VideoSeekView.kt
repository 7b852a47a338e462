/*
 * A seek bar drawn straight onto a Canvas. The max, progress and secondaryProgress setters clamp
 * their values and redraw on each change, and onDraw paints a track, a buffered fill, a progress
 * fill and an optional thumb drawable in that order. onTouchEvent turns the finger's x into
 * progress through updateProgressFromTouch and reports start, changes and stop to one
 * OnSeekChangeListener. onMeasure builds the height from the bar, the padding and the thumb.
 */
package com.renvator.video.ui.widget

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
     * The setter floors max at 0 and pulls both progress values down to it, e.g. lowering max from
     * 100 to 40 turns progress 70 into 40.
     */
    var max = 100
        set(value){
            val i = value.coerceAtLeast(0)
            if(field != i){
                field = i
                progress = progress.coerceAtMost(i)
                secondaryProgress = secondaryProgress.coerceAtMost(i)
                invalidate()
            }
        }
    /**
     * Clamped against the current max, so max must be set first. Assigning here redraws only on a
     * real change and never calls the listener.
     */
    var progress = 0
        set(value){
            val i =  value.coerceIn(0, max)
            if(field != i){
                field = i
                invalidate()
            }
        }
    var secondaryProgress = 0
        set(value){
            val i =  value.coerceIn(0, max)
            if(field != i){
                field = i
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
        // Goes through the setters with max first, so XML progress values are clamped against the
        // XML max and not the default 100; recycle in finally runs even if reading fails.
        val a = context.obtainStyledAttributes(attrs, R.styleable.VideoSeekView)

        try {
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
     * 4dp in pixels; half of it is the corner radius of every fill, so each end is fully rounded.
     */
    private val barHeight: Float = 4f * resources.displayMetrics.density

    /**
     * x is taken relative to paddingLeft, divided by trackWidth, clamped to 0..1, scaled by max
     * and truncated: paddingLeft 10, trackWidth 280, max 100 and x 150 give 140/280 = 0.5, so
     * progress is 50. Nothing happens while max is 0, and the listener hears only changed values.
     */
    fun updateProgressFromTouch(x: Float, trackWidth: Int, fromUser: Boolean) {
        if (max != 0) {
            val positionX = x - paddingLeft
            val percent = (positionX / trackWidth).coerceIn(0f, 1f)
            val newProgress = (max * percent).toInt()
            if (progress != newProgress) {
                progress = newProgress
                seekListener?.onProgressChanged(this, progress, fromUser)
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is inset by half the thumb width at each end so the thumb centre reaches both
        // ends; width 300, padding 10 and a 20px thumb leave 260px from x 20 to 280.
        val thumbWidth = thumb?.intrinsicWidth ?: 0
        val halfw = thumbWidth / 2f
        val trackWidth = width - paddingLeft - paddingRight - thumbWidth
        val centerY = height / 2f

        val left = paddingLeft + halfw
        val top = centerY - barHeight / 2
        val right = left + trackWidth
        val bottom = centerY + barHeight / 2
        // A progressDrawable replaces only the background; the buffered and progress fills are
        // still painted over it.
        progressDrawable?.let {
            it.setBounds(
                left.toInt(), top.toInt(), right.toInt(), bottom.toInt()
            )
            it.draw(canvas)
        } ?: run {
            trackRect.set(left, top, right, bottom)
            canvas.drawRoundRect(trackRect, barHeight/2, barHeight/2, backgroundPaint)
        }
        // 绘制副进度（缓冲）
        if (secondaryProgress > 0&&max > 0) {
            // The fill is the fraction of max times trackWidth, e.g. 30 of 100 over 260px is 78px.
            // Secondary is drawn first, so progress covers it.
            val secW = (secondaryProgress.toFloat() / max) * trackWidth
            trackRect.set(left, top, left + secW, bottom)
            canvas.drawRoundRect(trackRect, barHeight/2, barHeight/2, secondaryPaint)
        }

        if (progress > 0&&max > 0) {
            val progWidth = (progress.toFloat() / max) * trackWidth
            trackRect.set(left, top, left + progWidth, bottom)
            canvas.drawRoundRect(trackRect, barHeight/2, barHeight/2, progressPaint)
        }

        // 绘制拇指（自定义drawable）
        thumb?.let {
            // The thumb centre sits where the progress fill ends, moved right by thumbOffset and
            // centred vertically by its intrinsic height.
            val percent = if (max > 0) progress.toFloat() / max else 0f
            val thumbX = left + percent * trackWidth
            val thumbHeight = it.intrinsicHeight
            val thumbLeft = (thumbX - halfw + thumbOffset).toInt()
            val thumbTop = (centerY - thumbHeight / 2).toInt()
            it.setBounds(
                thumbLeft, thumbTop, thumbLeft + thumbWidth, thumbTop + thumbHeight
            )
            it.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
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
        // Subtracting half the thumb here and paddingLeft in updateProgressFromTouch measures the
        // touch from the track's drawn left edge.
        val x = event.x - thumbWidth / 2f
        val trackWidth = width - paddingLeft - paddingRight - thumbWidth

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking the drag. Progress jumps to the touch point
                // first, so onProgressChanged arrives before onStartTrackingTouch.
                tracking = true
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
                // The last position is applied before onStopTrackingTouch; without an earlier
                // down, up and cancel are swallowed with no callback.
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
        fun onStopTrackingTouch(seekBar: VideoSeekView)
        fun onStartTrackingTouch(seekBar: VideoSeekView)
        fun onProgressChanged(seekBar: VideoSeekView, progress: Int, fromUser: Boolean)
    }
}
