/*
 * Grows a view from a starting scale, 0.5 by default, to full size by running X and Y scale
 * animators together for 300 ms.
 */
package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** 缩放进入动画实现 */
class ScaleAnimation @JvmOverloads constructor(
    private val startScale: Float = defaultStartScale
) : ViewAnimation {

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).let { scaleX ->
            ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).let { scaleY ->
                AnimatorSet().apply {
                    playTogether(scaleX, scaleY)
                    // The duration is set on the set, so both child animators run for the same 300
                    // ms.
                    duration = 300
                }.start()
            }
        }
    }

    companion object {

        /** 起点缩放 */
        const val defaultStartScale = 0.5f
    }
}
