package animation

import android.view.View

/** An entrance animation run on a view. */
interface ViewAnimation {
    fun animate(view: View)
}
