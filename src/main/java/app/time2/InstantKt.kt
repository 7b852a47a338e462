/*
 * Converts between kotlin.time.Instant and java.time.Instant by copying epoch seconds and
 * nanoseconds, keeping full precision.
 */
package app.time2

import java.time.Instant
import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

@ExperimentalTime
@SinceKotlin("2.1")
public fun kotlin.time.Instant.toInstant(): Instant {
    // The Int nanosecond field is widened to fit the Long adjustment parameter.
    return Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())
}
@ExperimentalTime
@SinceKotlin("2.1")
public fun java.time.Instant.toTimestamp(): kotlin.time.Instant {
    return kotlin.time.Instant.fromEpochSeconds(this.epochSecond, this.nano)
}
