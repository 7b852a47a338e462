/*
 * Slides a view in from off-screen left by animating translationX from minus the root width to 0
 * over 400 ms, with strong deceleration.
 */
package app.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromLeftTransition : Transition {
    override fun createAnimators(view: View): Array<Animator> {
        // The width is read when this is called, so before layout it is 0 and the view does not
        // move.
        val rootWidth = view.rootView.width.toFloat()
        val translationX = ObjectAnimator.ofFloat(view, "translationX", -rootWidth, 0f)
        translationX.duration = 400L
        translationX.interpolator = DecelerateInterpolator(1.8f)

        return arrayOf(translationX)
    }
}
