/*
 * Fades the state views of a StateLayout in and out over duration milliseconds. The exception is a
 * container's first switch to loading, whose view is added and removed without animation.
 */
package app.statelayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drake.statelayout.StateChangedHandler
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import java.lang.ref.WeakReference

open class FadeStateCallback(var duration: Long = 400) : StateChangedHandler {
    /**
     * Held weakly so the handler does not keep a layout alive; it remembers the container whose
     * first loading view has been added.
     */
    private var containerRef = WeakReference<StateLayout>(null)

    override fun onRemove(container: StateLayout, state: View, status: Status, payload: Any?) {
        // 容器首次进入加载状态时不使用渐变动画
        if (container != containerRef.get() && status == Status.LOADING) {
            super.onRemove(container, state, status, payload)
            return
        }

        state.animate()
            .setDuration(duration)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The state view is removed only after the fade-out finishes.
                    StateChangedHandler.onRemove(container, state, status, payload)
                }
            })
            .start()
    }

    override fun onAdd(container: StateLayout, state: View, status: Status, payload: Any?) {
        if (container != containerRef.get() && status == Status.LOADING) {
            // Recording the container makes its later loading states animate.
            containerRef = WeakReference(container)
            StateChangedHandler.onAdd(container, state, status, payload)
            return
        }
        super.onAdd(container, state, status, payload)
        // Set to 0 after adding, so the view starts invisible and fades up to 1.
        state.alpha = 0f
        state.animate()
            .setDuration(duration)
            .alpha(1f)
            .start()
    }
}
