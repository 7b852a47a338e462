/*
 * Slides a view in from the right by animating translationX from the root view's width to 0 over
 * 400 ms, slowing near the end. With a 1080-pixel root, the view starts 1080 px right of its
 * place.
 */
package app.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromRightTransition : Transition {
    override fun createAnimators(view: View): Array<Animator> {
        val startX = view.rootView.width.toFloat()

        val translationAnimator = ObjectAnimator.ofFloat(view, "translationX", startX, 0f)
        translationAnimator.apply {
            duration = 400L
            interpolator = DecelerateInterpolator(1.8f)
        }

        return arrayOf(translationAnimator)
    }
}
