/*
 * Attaches a click listener that blankj ClickUtils debounces, ignoring repeated clicks within 500
 * ms.
 */
package com.renvator.module_common.util

import android.view.View

object ClickThrottle {

    const val DEBOUNCE_INTERVAL_MS = 500L

    fun setThrottledClickListener(view: View, listener: View.OnClickListener?) {
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(arrayOf(view), DEBOUNCE_INTERVAL_MS, listener)
    }
}
