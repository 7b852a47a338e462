/*
 * Fades a view in by animating its alpha from startAlpha, fully transparent by default, to opaque
 * over 300 ms at a constant rate.
 */
package app.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInTransition @JvmOverloads constructor(private val startAlpha: Float = DEFAULT_ALPHA) : Transition {


    override fun createAnimators(view: View): Array<Animator> {
        // Each call builds a new animator and returns it unstarted, so the caller starts it.
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        alphaAnimator.duration = 300L
        alphaAnimator.interpolator = LinearInterpolator()
        return arrayOf(alphaAnimator)
    }

    companion object {
        const val DEFAULT_ALPHA = 0f
    }
}
