/*
 * Blocks a parent's intercept once a drag inside this container turns horizontal, and lets
 * vertical drags pass untouched. onInterceptTouchEvent records the down point, each move measures
 * its distance from that point, and onTouchEvent lifts the block on UP or CANCEL. Every event is
 * still handed to LinearLayout's own handling.
 */
package com.talvirel.module_core.post.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import app.util.Logger
import kotlin.math.abs

/**
 * 帖子线性容器，自定义 LinearLayout 用于处理嵌套滑动冲突
 *
 * 主要功能：
 * - 检测到横向滑动时阻止父视图拦截事件，防止父视图的滑动手势干扰
 * - 纵向滑动时不干预，父视图可正常处理
 * - 记录触摸事件的起始点，用于判断滑动方向
 *
 * @property downX 触摸按下时的 X 坐标
 * @property downY 触摸按下时的 Y 坐标
 * @property logTag 日志标签
 */
@SuppressLint("ClickableViewAccessibility")
class PostLinearContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var downX = 0f
    private var downY = 0f
    private val logTag = "PostLinearContainer"

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.debugTagged(logTag, "[onInterceptTouchEvent] ACTION_DOWN, x=${ev.x}, y=${ev.y}")
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)

                // A drag counts as horizontal when dx exceeds both dy and 10 px; the vertical
                // branch only logs and leaves the parent free.
                if (dx > dy && dx > 10) {
                    Logger.debugTagged(logTag, "[onInterceptTouchEvent] 检测到横向滑动，阻止父 View 拦截, dx=$dx, dy=$dy")
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else if (dy > 10) {
                    Logger.debugTagged(logTag, "[onInterceptTouchEvent] 纵向滑动，允许父 View 处理, dx=$dx, dy=$dy")
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.debugTagged(logTag, "[onTouchEvent] ACTION_UP/CANCEL, 恢复父 View 拦截权限")
                // The block set in onInterceptTouchEvent is lifted here only when this container
                // itself receives the UP or CANCEL.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
