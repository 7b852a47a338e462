/*
 * Singleton time source whose readings are nanoseconds since startNanos, captured once when the
 * class initializes. markNow wraps the current reading in a mark; plusDuration and minusDuration
 * shift a reading by a duration, and elapsedSince measures from a reading to now, each through
 * SaturatingMath in the NANOSECONDS scale. Readings passed in are expected to come from readNanos,
 * so they share the same start point.
 */
package app.time;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

/**
 * A time source that measures time with {@link System#nanoTime()},
 * relative to the moment this class was initialized.
 */
@SinceKotlin(
    version = "1.3"
)
public final class SystemTimeSource implements TimeSourceTypes.ComparableSource {

    @NotNull
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    public static final long startNanos = System.nanoTime();

    /**
     * For example, a startNanos of 1000 and a current nanoTime of 1500 give 500.
     */
    private final long nanosSinceStart() {
        return System.nanoTime() - startNanos;
    }

    @Override
    public ComparableMark markNow() {
        return TimeSourceTypes.MonotonicSource.ValueMark.wrap(readNanos());
    }

    public long readNanos() {
        return TimeSourceTypes.MonotonicSource.ValueMark.ofReading(nanosSinceStart());
    }

    public final long plusDuration(long m, long duration) {
        return TimeSourceTypes.MonotonicSource.ValueMark.ofReading(SaturatingMath.addDuration(m, TimeScale.NANOSECONDS, duration));
    }

    public final long minusDuration(long m, long duration) {
        return SaturatingMath.difference(m, duration, TimeScale.NANOSECONDS);
    }

    public final long elapsedSince(long m) {
        return SaturatingMath.elapsed(nanosSinceStart(), m, TimeScale.NANOSECONDS);
    }

    @Override
    @NotNull
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
