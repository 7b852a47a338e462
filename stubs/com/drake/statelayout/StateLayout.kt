// StateLayout stand-in: the container whose state views (loading, empty, error, content) come and go.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/** Adds and removes a StateLayout's state views; the companion does it without animation. */
interface StateChangedHandler {
    fun onRemove(container: StateLayout, state: View, status: Status, payload: Any?) {
        container.removeView(state)
    }

    fun onAdd(container: StateLayout, state: View, status: Status, payload: Any?) {
        if (state.parent == null) container.addView(state)
    }

    companion object : StateChangedHandler
}
