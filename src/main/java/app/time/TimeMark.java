/*
 * Time mark whose default behavior lives in TimeMarkDefaults. Passed and not-passed depend only on
 * the sign of elapsedNow, and minus routes through the mark's own plus with the negated duration,
 * so plus is the one shift an implementation must get right.
 */
package app.time;

import kotlin.SinceKotlin;
import kotlin.WasExperimental;

import org.jetbrains.annotations.NotNull;

/**
 * A point on a time line that reports the time elapsed since it
 * and can be shifted by a duration.
 */
@WasExperimental(
    markerClass = {ExperimentalTimeApi.class}
)
@SinceKotlin(
    version = "1.9"
)
public interface TimeMark {
    long elapsedNow();

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    @NotNull
    TimeMark plus(long duration);

    @NotNull
    TimeMark minus(long duration);
    

    public static final class TimeMarkDefaults {
        public static boolean isPassed(@NotNull TimeMark $this) {
            // Zero elapsed counts as passed because 0 is not negative; an elapsed value of -5 is
            // negative, so that mark has not passed.
            return !DurationOps.isNegative($this.elapsedNow());
        }

        public static boolean isNotPassed(@NotNull TimeMark $this) {
            return DurationOps.isNegative($this.elapsedNow());
        }

        @NotNull
        public static TimeMark plusDefault(@NotNull TimeMark $this, long duration) {
            return new AdjustedMark($this, duration, null);
        }

        @NotNull
        public static TimeMark minusDefault(@NotNull TimeMark $this, long duration) {
            return $this.plus(DurationOps.negate(duration));
        }

    }

}
