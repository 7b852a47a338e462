package app.ui.transition

import android.animation.Animator
import android.view.View

/** Builds the animators that bring a view in. */
interface Transition {
    fun createAnimators(view: View): Array<Animator>
}
