/*
 * The constructor puts a frame in the target view's place in its parent and shows the default
 * state. Each showCallback then builds a fresh view from the provider of exactly that class and
 * hides the content while that view is up.
 */
package core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import callback.DialogServiceLocator
import callback.StatusProvider

/**
 * A page's status layout: [loadLayout] holds the content and shows one state's view over it,
 * or the content alone for the success state.
 */
class ActivityServiceProxy<T>(
    private val target: View,
    private val callbacks: List<StatusProvider>,
    defaultCallback: Class<out StatusProvider>,
    private val onReload: (View) -> Unit
) {
    val loadLayout = FrameLayout(target.context)
    var currentCallback: Class<out StatusProvider> = DialogServiceLocator::class.java
        private set
    private var stateView: View? = null

    /**
     * The frame takes the target's place, index and layout params in the parent; a target with no
     * parent leaves the frame unattached, for the caller to add.
     */
    init {
        (target.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(target)
            parent.removeView(target)
            parent.addView(loadLayout, index, target.layoutParams)
        }
        loadLayout.addView(target, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        showCallback(defaultCallback)
    }

    fun showSuccess() = showCallback(DialogServiceLocator::class.java)

    fun showCallback(callback: Class<out StatusProvider>) {
        currentCallback = callback
        stateView?.let { loadLayout.removeView(it) }
        // Matching is by exact class, and the first match in list order wins; with no match, as
        // for success, only the content shows.
        stateView = callbacks.firstOrNull { it.javaClass == callback }
            ?.onCreateView(loadLayout.context) { onReload(target) }
            ?.also { loadLayout.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)) }
        target.visibility = if (stateView == null) View.VISIBLE else View.INVISIBLE
    }
}
