/*
 * Slides a view in over 300 ms, starting one root-view width to the right of its resting position.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

/** 从右滑动进入动画实现 */
class SlideInFromRightAnimation : ViewAnimation {

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f)
            .setDuration(300)
            .start()
    }
}
