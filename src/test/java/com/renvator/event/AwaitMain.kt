package com.renvator.event

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: runs the main looper in 50 ms steps until [done] holds (at most 5 s). */
fun awaitMain(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}
