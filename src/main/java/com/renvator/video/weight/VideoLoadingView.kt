/*
 * A ProgressBar that shows an indeterminate loading drawable and starts hidden. show and hide
 * toggle visibility, and show also turns indeterminate mode back on after detaching has turned it
 * off.
 */
package com.renvator.video.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import video.R

@SuppressLint("UseCompatLoadingForDrawables")
class VideoLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        // 强制不确定模式
        isIndeterminate = true

        // 可以在这里设置默认样式（代码方式）
         indeterminateDrawable = context.getDrawable(R.drawable.video_loading)
        visibility = GONE
    }

    fun hide(){
        visibility = GONE
    }

    fun show(){
        if(visibility != VISIBLE){
            visibility = VISIBLE
        }
        if(!isIndeterminate){
            isIndeterminate = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 附加到窗口时，如果需要，可以重新设置动画状态
        if (visibility == VISIBLE) {
            isIndeterminate = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // show, or reattaching while visible, turns indeterminate mode back on.
        isIndeterminate = false
    }
}
