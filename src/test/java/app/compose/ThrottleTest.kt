/*
 * Tests Throttle's interval gate using explicit timestamps in milliseconds.
 */
package app.compose

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ThrottleTest {
    @Test
    fun clickPassesOnlyAfterTheIntervalFromTheLastAcceptedOne() {
        val throttle = Throttle()
        assertTrue(throttle.tryAcquire(1000, 500))
        // 1400 is 400 ms after the accepted 1000, so it is refused; 1500 is exactly 500 ms later
        // and passes.
        assertFalse(throttle.tryAcquire(1400, 500))
        assertTrue(throttle.tryAcquire(1500, 500))
    }
}
