/*
 * A stateless route marker: every EventHomeRoute equals every other, all share one fixed hash
 * code, and toString yields "EventHome".
 */
package com.renvator.event.ui;

import androidx.annotation.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class EventHomeRoute implements java.io.Serializable {
    public static final int STABILITY_FLAG = 0;
    @NonNull
    public static final EventHomeRoute INSTANCE = new EventHomeRoute();

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // Matching by type rather than identity keeps a deserialized copy equal to INSTANCE, since
        // Java serialization builds new instances.
        return other instanceof EventHomeRoute;
    }

    @Override
    public int hashCode() {
        return 2123663028;
    }

    @NonNull
    @Override
    public String toString() {
        return "EventHome";
    }
}
