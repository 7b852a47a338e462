/*
 * Detects when the app as a whole moves between foreground and background, and remembers the most
 * recently resumed activity. registerLifecycleCallbacks must run with the Application before
 * topActivity is read, because reading the lateinit property before any activity has resumed
 * throws. When the started-activity count goes from 0 to 1 it posts true on the foreground event,
 * and when the count drops back to 0 it posts false.
 */
package com.renvator.module_common.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.event.EventBus
import app.util.Logger

@SuppressLint("StaticFieldLeak")
object AppLifecycle {

    const val TAG = "AppLifecycle"
    lateinit var topActivity: Activity
        private set
    private var startedCount = 0

    fun registerLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
    }

    class ActivityLifecycleListener: Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // Only the 0→1 transition posts. When switching activities, the new one starts before
            // the old one stops (count 1→2→1), so nothing is posted.
            if (++startedCount == 1) {
                Logger.debugTagged(TAG, "return foreground")
                EventBus.foregroundEvent.post(true)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            if (--startedCount == 0) {
                Logger.debugTagged(TAG, "enter background")
                EventBus.foregroundEvent.post(false)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
