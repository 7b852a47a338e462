/*
 * Keeps a set of open compare pages so that a new compare page can replace them. Pages are only
 * reachable by finishAll after register and until unregister. openCompare first finishes every
 * registered page and then starts a fresh SchoolCompareActivity.
 */
package com.renvator.school.ui.compare

import android.app.Activity
import android.content.Intent

/**
 * 学校对比页跳转器。
 *
 * 每次跳转前先关闭已存在的对比页实例（finish），
 * 再使用 Intent 启动新的对比页。
 */
object CompareNavigator {
    private val activities = mutableSetOf<SchoolCompareActivity>()

    fun register(activity: SchoolCompareActivity) {
        activities.add(activity)
    }

    fun unregister(activity: SchoolCompareActivity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // Loops over a copy of the set, so a register or unregister call made during the loop
        // cannot change what is being iterated.
        activities.toList().forEach { act ->
            if (!act.isFinishing && !act.isDestroyed) {
                act.finish()
            }
        }
    }

    fun openCompare(source: Activity) {
        // Opening from a compare page does nothing, so that page is neither finished nor started
        // again.
        if (source is SchoolCompareActivity) return
        finishAll()
        source.startActivity(Intent(source, SchoolCompareActivity::class.java))
    }
}
