/*
 * Maps a ControlType to a newly constructed control view bound to the given context, so every call
 * returns a fresh instance.
 */
package player

import android.content.Context
import com.renvator.video.ui.control.BaseControlView
import com.renvator.video.ui.control.FullControlView
import com.renvator.video.ui.control.ProgressControlView
import com.renvator.video.ui.control.SimpleControlView

internal object ControlViewFactory {

    fun createControlView(type: ControlType, context: Context): BaseControlView {
        // As an expression without an else branch, this when must cover every ControlType value to
        // compile.
        return when (type) {
            ControlType.FULL -> FullControlView(context)
            ControlType.SIMPLE -> SimpleControlView(context)
            ControlType.PROGRESS -> ProgressControlView(context)
        }
    }

}
