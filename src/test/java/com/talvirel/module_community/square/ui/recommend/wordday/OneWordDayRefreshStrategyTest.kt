/*
 * Checks when the word-of-the-day refresh strategy calls its refresh callback. A time tick after a
 * save dated yesterday must refresh exactly once, even though the callback re-enters the check. A
 * save with today's time must add no refresh unless the check falls at midnight.
 */
package com.talvirel.module_community.square.ui.recommend.wordday

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OneWordDayRefreshStrategyTest {
    private fun time(offsetDays: Int) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        .format(System.currentTimeMillis() + offsetDays * 86_400_000L)

    /** F3 word of the day: a time tick after the saved refresh day has passed refreshes once; a same-day save does not, and a refresh that re-enters is not run twice. */
    @Test
    fun refreshesOnACrossedDayOnly() {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication())
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        var refreshes = 0
        lateinit var strategy: OneWordDayRefreshStrategy
        // The callback calls refreshIfNeeded again from inside the refresh, so a count above 1
        // after the tick would show the re-entered check running a second refresh.
        strategy = OneWordDayRefreshStrategy(RuntimeEnvironment.getApplication(), owner.lifecycle) {
            refreshes++
            strategy.refreshIfNeeded()
        }
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        strategy.saveRefreshTime(time(-1))
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        // The broadcast is delivered on the main looper; idling it runs the receiver before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, refreshes)

        strategy.saveRefreshTime(time(0))
        strategy.refreshIfNeeded()
        // A save with today's time needs no refresh, so the count stays at 1; only when isMidnight
        // holds at the check is a second refresh expected.
        assertEquals(if (strategy.isMidnight()) 2 else 1, refreshes)
    }
}
