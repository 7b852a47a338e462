package lifecycle

import android.app.Application
import startup.StartupTask

/** Hands the application's lifecycle to the registered start-up steps, higher priority first. */
object AppLifecycleManager {
    private val tasks = mutableListOf<StartupTask>()

    @JvmStatic
    fun register(task: StartupTask) {
        tasks.add(task)
        tasks.sortByDescending { it.getPriority() }
    }

    @JvmStatic
    fun init() = tasks.forEach { it.onAttach() }

    @JvmStatic
    fun onCreate(application: Application) = tasks.forEach { it.onCreate(application) }

    @JvmStatic
    fun onTrimMemory(level: Int) = tasks.forEach { it.onTrimMemory(level) }

    @JvmStatic
    fun onLowMemory() = tasks.forEach { it.onLowMemory() }

    @JvmStatic
    fun onTerminate() = tasks.forEach { it.onTerminate() }
}
