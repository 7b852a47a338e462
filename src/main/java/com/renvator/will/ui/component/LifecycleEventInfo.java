/*
 * Immutable holder for a single boolean flag, with value-based equals, hashCode and toString; the
 * copy methods return a new instance and never change the existing one.
 */
package com.renvator.will.ui.component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LifecycleEventInfo {
    public static final int $stable = 0;
    public final boolean isFirst;

    /**
     * Bit 0 of mask set means the argument was omitted, and the current isFirst is kept. marker
     * is ignored.
     */
    public static LifecycleEventInfo copy$default(LifecycleEventInfo lifecycleEventInfo, boolean isFirst, int mask, Object marker) {
        // Example: copy$default(info, false, 1, null) ignores the passed false because bit 0 is
        // set, so the result carries info's own flag.
        if ((mask & 1) != 0) {
            isFirst = lifecycleEventInfo.isFirst;
        }
        return lifecycleEventInfo.copy(isFirst);
    }

    public final boolean getIsFirst() {
        return this.isFirst;
    }

    @NotNull
    public final LifecycleEventInfo copy(boolean isFirst) {
        return new LifecycleEventInfo(isFirst);
    }

    /**
     * Returns the same field as getIsFirst.
     */
    public final boolean isFirstEvent() {
        return this.isFirst;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Equality rests only on the flag, so any two instances built with the same value are
        // equal and share a hash code.
        return (other instanceof LifecycleEventInfo) && this.isFirst == ((LifecycleEventInfo) other).isFirst;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isFirst);
    }

    @Override
    @NotNull
    public String toString() {
        return "LifecycleEventInfo(isFirst=" + this.isFirst + ")";
    }

    public LifecycleEventInfo(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
