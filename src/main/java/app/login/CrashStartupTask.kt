package app.login

import android.content.Context
import startup.StartupTask
import tombstone.TombstoneHandler

/** Start-up step that records every uncaught crash: TombstoneHandler becomes the default handler. */
class CrashStartupTask : StartupTask {
    override fun onCreate(context: Context) = Thread.setDefaultUncaughtExceptionHandler(TombstoneHandler())

    // First of the steps, so a crash in a later one is recorded too.
    override fun getPriority(): Int = 100

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {}
}
