package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The stack of live activities, oldest first; the app's lifecycle callbacks push and remove them. */
class ActivityStackManager private constructor() {
    private val stack = ArrayList<Activity>()

    fun pushActivity(activity: Activity) {
        stack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        stack.remove(activity)
    }

    fun getActivityStack(): List<Activity> = stack.toList()

    fun currentActivity(): Activity? = stack.lastOrNull()

    fun finishCurrentActivity() {
        stack.lastOrNull()?.finish()
    }

    /** Finishes the activities above the newest one of [cls]; with none of that class, nothing. */
    fun finishUntilClass(cls: Class<out Activity>) {
        val index = stack.indexOfLast { cls.isInstance(it) }
        if (index < 0) return
        stack.subList(index + 1, stack.size).toList().forEach { it.finish() }
    }

    /** Starts the launcher activity in a new task and finishes every other activity. */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        stack.toList().forEach { it.finish() }
    }

    companion object {
        @get:JvmName("instance")
        val instance: ActivityStackManager by lazy { ActivityStackManager() }

        @JvmStatic
        fun getInstance(): ActivityStackManager = instance
    }
}
