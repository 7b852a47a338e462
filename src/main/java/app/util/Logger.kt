/*
 * Many named entry points (single letters, words and Tagged forms) all funnel into the private out
 * function, which checks the switch and writes one Log.println record. The methods differ only in
 * priority, in whether a tag is passed or defaults, and in whether a Throwable can be attached.
 */
package app.util

import android.util.Log

/**
 * The app's log facade: every call goes to android.util.Log under one tag unless a tag is given,
 * behind one switch (set from the build type at start).
 */
object Logger {
    /**
     * This is the default tag used by v, log(message), debug, info, warn, error and
     * printJsonString when no tag is given.
     */
    private const val TAG = "Bujuan"

    /**
     * The property is read-only from outside, and setEnabled is its one writer.
     */
    @JvmStatic
    var isEnabled: Boolean = true
        private set

    @JvmStatic
    fun init(methodCount: Int) {
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    private fun out(priority: Int, tag: String, message: String?, tr: Throwable? = null) {
        if (!isEnabled) return
        // A null message logs as empty text. A throwable's stack trace follows after a newline in
        // the same record, so e("T", "fail", ex) gives "fail" and then the trace lines.
        Log.println(priority, tag, message.orEmpty() + (tr?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    /**
     * toString runs here before the switch is checked, so a costly toString still runs when
     * logging is off.
     */
    @JvmStatic fun v(message: Any?) = out(Log.VERBOSE, TAG, message?.toString())
    @JvmStatic fun log(message: String?) = out(Log.DEBUG, TAG, message)
    @JvmStatic fun log(tag: String, message: String?) = out(Log.DEBUG, tag, message)
    @JvmStatic fun d(tag: String, message: String?) = out(Log.DEBUG, tag, message)
    @JvmStatic fun de(tag: String, message: String?) = out(Log.DEBUG, tag, message)
    @JvmStatic fun i(tag: String, message: String?) = out(Log.INFO, tag, message)
    @JvmStatic fun w(tag: String, message: String?) = out(Log.WARN, tag, message)
    /**
     * Only e and errorTagged take a Throwable; error(message, tag) cannot carry one.
     */
    @JvmStatic @JvmOverloads fun e(tag: String, message: String?, tr: Throwable? = null) = out(Log.ERROR, tag, message, tr)
    @JvmStatic @JvmOverloads fun debug(message: String?, tag: String = TAG) = out(Log.DEBUG, tag, message)
    @JvmStatic @JvmOverloads fun info(message: String?, tag: String = TAG) = out(Log.INFO, tag, message)
    @JvmStatic @JvmOverloads fun warn(message: String?, tag: String = TAG) = out(Log.WARN, tag, message)
    @JvmStatic @JvmOverloads fun error(message: String?, tag: String = TAG) = out(Log.ERROR, tag, message)
    @JvmStatic fun debugTagged(tag: String, message: String?) = out(Log.DEBUG, tag, message)
    @JvmStatic fun infoTagged(tag: String, message: String?) = out(Log.INFO, tag, message)
    @JvmStatic fun warnTagged(tag: String, message: String?) = out(Log.WARN, tag, message)
    @JvmStatic @JvmOverloads fun errorTagged(tag: String, message: String?, tr: Throwable? = null) = out(Log.ERROR, tag, message, tr)
    @JvmStatic @JvmOverloads fun printJsonString(tag: String = TAG, json: String?) = out(Log.DEBUG, tag, json)
    @JvmStatic fun printJsonStringTagged(tag: String, json: String?) = out(Log.DEBUG, tag, json)
}
