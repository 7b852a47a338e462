/*
 * Reports whether the soft keyboard is shown and how tall it is, based on the bottom edge of the
 * IME window insets. Callers can get updates in two ways. One is a global layout listener that
 * re-reads the root insets on each layout pass. The other is an insets listener installed on the
 * decor root view. The one-shot queries return 0 or false when the window has no root insets yet.
 */
package app.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object KeyboardObserver {
    
    /**
     * Returns the registered listener so the caller can pass that same instance to
     * removeKeyboardListener. The callback runs on every layout pass, so it can repeat the same
     * state many times.
     */
    fun addKeyboardListener(activity: Activity, onKeyboardStateChanged: (Boolean, Int) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
        val rootView = activity.window.decorView.rootView
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            notifyImeInsets(rootView, onKeyboardStateChanged)
        }
        
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return listener
    }
    
    /**
     * Removal only works for the exact instance returned by addKeyboardListener, taken from the
     * same activity's root view.
     */
    fun removeKeyboardListener(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        val rootView = activity.window.decorView.rootView
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
    
    fun observeImeInsets(activity: Activity, onKeyboardStateChanged: (Boolean, Int) -> Unit) {
        val rootView = activity.window.decorView.rootView
        // A view holds one insets listener, so this replaces any earlier one on the decor root
        // view, including one from a previous call.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            applyImeInsets(onKeyboardStateChanged, view, insets)
        }
    }
    
    private fun applyImeInsets(
        onKeyboardStateChanged: (Boolean, Int) -> Unit,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // For example, a bottom of 0 reports hidden with height 0, and a bottom of 840 reports
        // visible with height 840 px.
        val isKeyboardVisible = imeInsets.bottom > 0
        onKeyboardStateChanged(isKeyboardVisible, imeInsets.bottom)
        // The insets are returned unconsumed so that dispatch to child views still sees them.
        return insets
    }
    
    private fun notifyImeInsets(
        view: View,
        onKeyboardStateChanged: (Boolean, Int) -> Unit
    ) {
        // Root insets are null while the view is detached, and then no callback is made for that
        // pass.
        ViewCompat.getRootWindowInsets(view)?.let { insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isKeyboardVisible = imeInsets.bottom > 0
            onKeyboardStateChanged(isKeyboardVisible, imeInsets.bottom)
        }
    }
    
    fun getKeyboardHeight(activity: Activity): Int {
        val rootView = activity.window.decorView.rootView
        // A missing inset yields 0, which looks the same as a hidden keyboard.
        return ViewCompat.getRootWindowInsets(rootView)?.let { insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            imeInsets.bottom
        } ?: 0
    }
    
    fun isKeyboardShown(activity: Activity): Boolean {
        val rootView = activity.window.decorView.rootView
        return ViewCompat.getRootWindowInsets(rootView)?.let { insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            imeInsets.bottom > 0
        } ?: false
    }
    
    fun isKeyboardShownInView(view: View): Boolean {
        return ViewCompat.getRootWindowInsets(view)?.let { insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            imeInsets.bottom > 0
        } ?: false
    }
}
