/*
 * Aligns text to the end while it fits on one line and to the start once it wraps, vertically
 * centered in both cases. The check reruns on every text change and size change.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class AutoGravityTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private fun updateGravity(text: CharSequence?) {
        // Empty or null text keeps whatever gravity was last set.
        if (text.isNullOrEmpty()) {
            return
        }
        paint.measureText(text.toString())
        // Before the first layout, layout is null and counts as zero lines, so the one-line end
        // gravity is chosen.
        gravity = if ((layout?.lineCount ?: 0) > 1) {
            Gravity.CENTER_VERTICAL // 换行
        } else {
            Gravity.END or Gravity.CENTER_VERTICAL // 不换行
        }
    }

    // 当控件尺寸变化时重新布局
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGravity(text)
    }

    // 文本改变时处理
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateGravity(text)
    }
}
