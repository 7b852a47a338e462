/*
 * Fades a view from a starting alpha, 0 by default, up to fully opaque over 300 ms.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

/** 渐显动画实现 */
class FadeAnimation @JvmOverloads constructor(
    private val startAlpha: Float = defaultStartAlpha
) : ViewAnimation {

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
            .setDuration(300)
            .start()
    }

    companion object {

        /** 起点透明度 */
        const val defaultStartAlpha = 0f
    }
}
