/*
 * Grows a view from startScale, half size by default, to full size. It returns separate unstarted
 * 300 ms scaleX and scaleY animators that decelerate, and the caller must play them together so
 * the scale stays uniform.
 */
package app.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleTransition @JvmOverloads constructor(private val startScale: Float = DEFAULT_SCALE) : Transition {

    override fun createAnimators(view: View): Array<Animator> {

        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
        }

        return arrayOf(scaleXAnimator, scaleYAnimator)
    }

    companion object {
        const val DEFAULT_SCALE = 0.5f
    }
}
