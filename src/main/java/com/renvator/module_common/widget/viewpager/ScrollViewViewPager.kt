/*
 * A ViewPager that swipes between pages only when scrollEnabled is set. While the flag is off it
 * neither intercepts nor consumes touches, so children still receive them. setCurrentItem calls
 * are not affected by the flag.
 */
package com.renvator.module_common.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmOverloads

/**
 * 可控ViewPager
 * 
 * 提供可控制的ViewPager，可以通过scrollEnabled属性控制是否可以滑动
 */
class ScrollViewViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    
    /**
     * Defaults to false, so a freshly inflated pager does not page by swiping.
     */
    var scrollEnabled: Boolean = false
    
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }
    
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }
}
