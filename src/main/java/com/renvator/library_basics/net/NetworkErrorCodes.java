/*
 * Holds the string code for an unknown error as a static constant, next to one shared instance.
 */
package com.renvator.library_basics.net;

import androidx.annotation.NonNull;

public final class NetworkErrorCodes {
    @NonNull
    public static final String UNKNOWN_ERROR = "99999";
    @NonNull
    public static final NetworkErrorCodes INSTANCE = new NetworkErrorCodes();
}
