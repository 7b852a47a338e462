package startup

import android.content.Context

/** A part's start-up step; AppLifecycleManager calls it along the application's lifecycle. */
interface StartupTask {
    fun onAttach() {}
    fun onCreate(context: Context)
    fun onTerminate() {}
    fun getPriority(): Int
    fun onLowMemory()
    fun onTrimMemory(level: Int)
}
