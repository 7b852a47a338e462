package com.renvator.library_basics.ext

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T : View> T.setClickListener(block: (T) -> Unit) {
    setOnClickListener {
        // The cast holds because this listener is only attached to this same view.
        block(it as T)
    }
}

// Disables the view on click and re-enables it after [interval] ms.
fun <T : View> T.clickInterval(interval: Long = 500, block: (T) -> Unit) {
    setOnClickListener {
        // Disabled before block runs, so further taps are ignored until re-enabled.
        isEnabled = false
        block(this)
        // Re-enabling runs in the view's lifecycle scope, so it is cancelled along with that
        // lifecycle. A view with no lifecycle owner, as in a popup, is re-enabled by a post.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(interval)
            enableClick()
        } ?: postDelayed({ enableClick() }, interval)
    }
}

fun <T : View> T.setClickDisabled(block: (T) -> Unit) {
    setOnClickListener {
        // Nothing here re-enables the view; enableClick() must be called.
        isEnabled = false
        block(this)
    }
}

// Shared by all throttled listeners.
var lastClickTime: Long = 0L

fun View.setThrottledClickListener(interval: Long = 500L, action: (View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // With interval 500, taps at 1000 and 1400 ms run only the first; a tap at 1500 runs. The
        // zero check lets the first tap pass.
        if (lastClickTime == 0L || currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            action(it)
        }
    }
}

// Throttled like setThrottledClickListener; the view stays enabled.
fun <T : View> T.clickLock(block: (T) -> Unit) = setThrottledClickListener { block(this) }

fun <T : View> Array<T>.setClickListeners(block: (T) -> Unit) {
    forEach { it.setClickListener(block) }
}

fun <T : View> clicksVararg(vararg views: T, block: (T) -> Unit) {
    views.forEach { it.setClickListener(block) }
}

fun setOnClickListeners(views: Array<View?>, onClick: (View) -> Unit) {
    views.forEach {
        it?.setOnClickListener { onClick(it) }
    }
}

fun setThrottledClickListeners(views: Array<View?>, interval: Long = 500L, onClick: (View) -> Unit) {
    views.forEach {
        it?.setThrottledClickListener(interval) { view ->
            onClick(view)
        }
    }
}

fun View.enableClick() {
    isEnabled = true
}
