package app.util

import android.util.Log

/** The app's log facade: android.util.Log behind one switch (set from the build type at start). */
object Logger {
    private const val TAG = "Bujuan"

    @Volatile
    private var enabled = true

    @JvmStatic fun init(level: Int) { enabled = level > 0 }
    @JvmStatic fun setEnabled(on: Boolean) { enabled = on }
    @JvmStatic fun isEnabled(): Boolean = enabled

    @JvmStatic fun v(message: Any?) { if (enabled) Log.v(TAG, message.toString()) }
    @JvmStatic fun d(tag: String, message: String?) { if (enabled) Log.d(tag, message.toString()) }
    @JvmStatic fun i(tag: String, message: String?) { if (enabled) Log.i(tag, message.toString()) }
    @JvmStatic fun w(tag: String, message: String?) { if (enabled) Log.w(tag, message.toString()) }
    @JvmStatic fun e(tag: String, message: String?) { if (enabled) Log.e(tag, message.toString()) }
    @JvmStatic fun de(tag: String, message: String?) = d(tag, message)

    @JvmStatic fun log(message: String?) = d(TAG, message)
    @JvmStatic fun log(tag: String, message: String?) = d(tag, message)

    @JvmStatic @JvmOverloads fun debug(message: String?, tag: String = TAG) = d(tag, message)
    @JvmStatic @JvmOverloads fun info(message: String?, tag: String = TAG) = i(tag, message)
    @JvmStatic @JvmOverloads fun warn(message: String?, tag: String = TAG) = w(tag, message)
    @JvmStatic @JvmOverloads fun error(message: String?, tag: String = TAG) = e(tag, message)

    @JvmStatic fun debugTagged(tag: String, message: String?) = d(tag, message)
    @JvmStatic fun infoTagged(tag: String, message: String?) = i(tag, message)
    @JvmStatic fun warnTagged(tag: String, message: String?) = w(tag, message)
    @JvmStatic fun errorTagged(tag: String, message: String?) = e(tag, message)

    @JvmStatic fun printJsonString(tag: String, json: String?) = d(tag, json)
    @JvmStatic fun printJsonStringTagged(tag: String, json: String?) = d(tag, json)
}
