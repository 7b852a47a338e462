package callback

import android.content.Context
import android.view.View

/** One state of a page's status layout (empty, error, loading, …): the view shown for it. */
abstract class StatusProvider {
    /** The state's view; null shows the page's own content. */
    open fun onCreateView(context: Context, onReload: () -> Unit): View? = null
}
