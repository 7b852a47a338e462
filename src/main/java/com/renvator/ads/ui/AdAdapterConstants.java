/*
 * Holds a single public string constant, TAG, for other classes to share.
 */
package com.renvator.ads.ui;

import org.jetbrains.annotations.NotNull;

public final class AdAdapterConstants {
    @NotNull
    public static final String TAG = "AdAdapter";
}
