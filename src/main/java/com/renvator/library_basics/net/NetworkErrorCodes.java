package com.renvator.library_basics.net;

import annotations.NonNull2;

public final class NetworkErrorCodes {
    /**
     * A String, not an int, so it never equals BaseBasicResponse's int code directly.
     */
    @NonNull2
    public static final String UNKNOWN_ERROR = "99999";
    @NonNull2
    public static final NetworkErrorCodes INSTANCE = new NetworkErrorCodes();
}
