/*
 * Keeps one non-cancelable spinner dialog per activity and reuses it while it lives; the weak map
 * and weak reference let a gone activity or dialog drop out.
 */
package com.renvator.library_basics.ext

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** One blocking spinner dialog per activity, shown until hideLoading. */
private val loadingDialogs = WeakHashMap<Activity, WeakReference<Dialog>>()

fun showLoading(activity: Activity) {
    if (activity.isFinishing) return
    val dialog = loadingDialogs[activity]?.get() ?: Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }.also { loadingDialogs[activity] = WeakReference(it) }
    dialog.show()
}

fun hideLoading(activity: Activity) {
    // Removing the entry makes the next showLoading build a fresh dialog.
    loadingDialogs.remove(activity)?.get()?.dismiss()
}
