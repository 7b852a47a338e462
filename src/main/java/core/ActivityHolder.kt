package core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Tracks the resumed activity and whether any activity is started, from the application's callbacks. */
object ActivityHolder {
    private var application: Application? = null
    private var current: WeakReference<Activity>? = null
    private var startedCount = 0

    @JvmStatic
    fun register(app: Application) {
        if (application === app) return
        // A new Application starts with no activity: no current activity or count is kept from an earlier one.
        application = app
        current = null
        startedCount = 0
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                current = WeakReference(activity)
            }
            override fun onActivityStarted(activity: Activity) { startedCount++ }
            override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) { startedCount-- }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (current?.get() === activity) current = null
            }
        })
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? = current?.get()

    @JvmStatic
    fun currentActivity(): Activity? = getCurrentActivity()

    @JvmStatic
    fun isInBackground(): Boolean = startedCount <= 0

    /** True in the app's own process (its name is the package name). */
    @JvmStatic
    fun isMainProcess(): Boolean {
        val app = application ?: return true
        return Application.getProcessName() == app.packageName
    }

    /** Push registers only in the main process. */
    @JvmStatic
    fun isPushSupported(): Boolean = isMainProcess()
}
