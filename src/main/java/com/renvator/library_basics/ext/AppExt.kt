/*
 * Tracks activities in a process-wide list in the order they are registered, and finishes them
 * singly, by exact class or all at once. Callers must call addActivity and removeActivity
 * themselves. The last element is treated as the top activity. The remaining helpers look up the
 * version name, the package name and the name of the current process.
 */
package com.renvator.library_basics.ext

import app.appContext
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.LinkedList

@JvmField
val activities = LinkedList<Activity>()

fun addActivity(activity: Activity) {
    activities.add(activity)
}

fun finishActivity(activity: Activity) {
    if (!activity.isFinishing) {
        activity.finish()
    }
    activities.remove(activity)
}

fun finishActivityByClass(cls: Class<*>) {
    if (activities.isEmpty()) return
    // This compares the exact runtime class, so a subclass of cls does not match. Only the first
    // match is finished and removed.
    val index = activities.indexOfFirst {
        it::class.java == cls
    }
    if (index == -1) return
    val activity = activities[index]
    if (!activity.isFinishing) {
        activity.finish()
    }
    activities.removeAt(index)
}

fun finishAllActivities() {
    activities.forEach {
        if (!it.isFinishing) {
            it.finish()
        }
    }
    // The list is cleared after the loop instead of removing inside forEach, which would throw
    // ConcurrentModificationException.
    activities.clear()
}

fun getVersionName(context: Context): String {
    return try {
        val packageManager = context.packageManager
        val packInfo = packageManager.getPackageInfo(
            context.packageName,
            0
        )
        // If the version name is null, "" is returned.
        packInfo.versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }
}

fun getTopActivity(): Activity? {
    // On an empty list this returns null rather than letting last throw NoSuchElementException.
    return if (activities.isNotEmpty()) activities.last else null
}

@Deprecated("Useless")
fun noOp() {
}

fun getProcessName(): String? {
    val pid = Process.myPid()
    val mActivityManager =
        appContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Finds the running process whose pid equals this process's pid. If none matches, the function
    // returns null.
    for (appProcess in mActivityManager.runningAppProcesses) {
        if (appProcess.pid == pid) {
            return appProcess.processName
        }
    }
    return null
}

fun getPackageName(context: Context): String {
    try {
        return context.packageManager.getPackageInfo(context.packageName, 0).packageName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return ""
}

fun removeActivity(activity: Activity) {
    activities.remove(activity)
}
