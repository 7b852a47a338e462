package app.compose;

import androidx.annotation.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class Throttle {
    public static final int STABILITY_VERSION = 8;

    public @Nullable Long lastTimestamp = null;

    /**
     * Returns true and records {@code now} when no time was recorded yet or at least
     * {@code intervalMs} has passed since the recorded time; otherwise returns false.
     */
    public final boolean tryAcquire(long now, long intervalMs) {
        // A rejected call leaves the stored time alone: with interval 500 and a call accepted at
        // 1000, 1400 fails and 1500 passes.
        if (lastTimestamp == null || now - lastTimestamp >= intervalMs) {
            lastTimestamp = now;
            return true;
        }
        return false;
    }
}
