/*
 * Slides a view up into place over 300 ms, starting one measured view height below it.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

/** 上滑进入动画实现 */
class SlideUpAnimation : ViewAnimation {

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
            .setDuration(300)
            .start()
    }
}
