/*
 * Counts started activities through lifecycle callbacks registered by init, keeps
 * ActivityStackManager in step with activity creation and destruction, and turns changes in the
 * count into foreground and background events for registered listeners. Only a start that brings
 * the count to one fires onForeground, and only a stop that brings it back to zero fires
 * onBackground. The isForeground flag keeps a transition from being reported twice.
 */
package com.renvator.module_common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.ActivityStackManager
import app.util.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks the activity lifecycle and the app's foreground/background state.
 */
object ComponentManager {

    /** Number of started activities. */
    private var startedCount = 0

    /** Whether the app is currently in the foreground. */
    private var isForeground = false

    /**
     * Copy-on-write list, so a listener may add or remove listeners, including itself, during a
     * callback without disturbing the forEach already in progress.
     */
    private val appStateListeners = CopyOnWriteArrayList<AppStateListener>()

    interface AppStateListener {
        fun onBackground()
        fun onForeground()
    }

    /**
     * Each call registers another callback instance on the same shared counter, so calling init
     * twice would count every start and stop twice.
     */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(CoreActivityLifecycleCallbacks())
    }

    fun addAppStateListener(listener: AppStateListener) {
        appStateListeners.add(listener)
    }

    fun removeAppStateListener(listener: AppStateListener) {
        appStateListeners.remove(listener)
    }

    /**
     * Activity lifecycle callbacks for monitoring app lifecycle.
     */
    private class CoreActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // No op
        }

        override fun onActivityPaused(activity: Activity) {
            // No op
        }

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?,
        ) {
            Logger.debug("CoreManager: onActivityCreated===${activity::class.java.simpleName}")
            ActivityStackManager.getInstance().pushActivity(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            Logger.debug("CoreManager: onActivityResumed==${activity::class.java.simpleName}")
        }

        override fun onActivityDestroyed(activity: Activity) {
            Logger.debug("CoreManager: onActivityDestroyed==${activity::class.java.simpleName}")
            ActivityStackManager.getInstance().removeActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            Logger.debug("CoreManager: onActivityStarted==${activity::class.java.simpleName}")
            // Example: A starts (count 1, foreground event). Opening B starts B (2) before A stops
            // (1), so no event fires. Pressing Home stops B (0) and fires the background event.
            startedCount++

            // Check if the application is entering the foreground
            if (startedCount == 1 && !isForeground) {
                isForeground = true
                Logger.debug("CoreManager: App 从后台进入前台")
                onForeground()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--

            // Check if the application is entering the background
            if (startedCount == 0 && isForeground) {
                isForeground = false
                Logger.debug("CoreManager: App 从前台进入后台")
                onBackground()
            }
        }
    }

    /**
     * Handle application moving to background.
     */
    private fun onBackground() {
        appStateListeners.forEach { it.onBackground() }
    }

    /**
     * Handle application moving to foreground.
     */
    private fun onForeground() {
        appStateListeners.forEach { it.onForeground() }
    }
}
