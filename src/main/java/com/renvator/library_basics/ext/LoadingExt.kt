package com.renvator.library_basics.ext

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import java.util.WeakHashMap

/** One blocking spinner dialog per activity, shown until hideLoading. */
private val loadingDialogs = WeakHashMap<Activity, Dialog>()

fun showLoading(activity: Activity) {
    if (activity.isFinishing) return
    loadingDialogs.getOrPut(activity) {
        Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
        }
    }.show()
}

fun hideLoading(activity: Activity) {
    loadingDialogs.remove(activity)?.dismiss()
}
