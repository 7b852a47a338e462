/*
 * Three StatusProvider subclasses build their views in code without layout files: a centred text,
 * a centred text that calls onReload on tap, and a bare progress bar.
 */
package app.toast.style

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import callback.StatusProvider

/** The app-wide states of a page's status layout: empty (first), error with retry (second), loading (third). */
class ToastStyleFirst : StatusProvider() {
    override fun onCreateView(context: Context, onReload: () -> Unit): View =
        TextView(context).apply { gravity = Gravity.CENTER; text = "暂无数据" }
}

class ToastStyleSecond : StatusProvider() {
    /**
     * A new view is made on each call, and the whole text is the retry tap target.
     */
    override fun onCreateView(context: Context, onReload: () -> Unit): View =
        TextView(context).apply { gravity = Gravity.CENTER; text = "加载失败，点击重试"; setOnClickListener { onReload() } }
}

class ToastStyleThird : StatusProvider() {
    /**
     * onReload goes unused here because the spinner offers no action.
     */
    override fun onCreateView(context: Context, onReload: () -> Unit): View = ProgressBar(context)
}
