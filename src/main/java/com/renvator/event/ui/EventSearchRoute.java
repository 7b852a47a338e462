package com.renvator.event.ui;

import annotations.Nullable2;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NonNull2;

@StabilityInferred(parameters = 1)
public final class EventSearchRoute {
    public static final int STABILITY_FLAG = 0;
    @NonNull2
    public static final EventSearchRoute INSTANCE = new EventSearchRoute();

    /**
     * Every instance equals every other and all share one fixed hash, so a fresh EventSearchRoute
     * matches INSTANCE as a key.
     */
    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this == other) return true;
        return other instanceof EventSearchRoute;
    }

    @Override
    public int hashCode() {
        return 1036047933;
    }

    @NonNull2
    @Override
    public String toString() {
        return "EventSearch";
    }
}
