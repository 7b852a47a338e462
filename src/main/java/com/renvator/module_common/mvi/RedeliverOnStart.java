/*
 * Singleton delivery mode whose subscription id is a fixed string, so every use of this mode
 * reports the same id. The private constructor passes null to DeliveryMode and stops other
 * instances from being made.
 */
package com.renvator.module_common.mvi;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class RedeliverOnStart extends DeliveryMode {
    public static final int $stable = 0;

    @NotNull
    public final static RedeliverOnStart INSTANCE = new RedeliverOnStart();

    @NotNull
    private final static String subscriptionId = "javaClass";

    @Override
    @NotNull
    public String getSubscriptionId() {
        return subscriptionId;
    }

    private RedeliverOnStart() {
        super(null);
    }
}
