/*
 * Slides a view up into place by animating translationY from its own height to 0 over 400 ms, with
 * milder deceleration.
 */
package app.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpTransition() : Transition {

    override fun createAnimators(view: View): Array<Animator> {
        // measuredHeight stays 0 until the view is measured, and then the view would not move.
        val startY = view.measuredHeight.toFloat()

        val translationAnimator = ObjectAnimator.ofFloat(view, "translationY", startY, 0f)
        translationAnimator.duration = 400L
        translationAnimator.interpolator = DecelerateInterpolator(1.3f)

        return arrayOf(translationAnimator)
    }
}
