package com.renvator.library_basics.net;

import annotations.NonNull2;

/**
 * 基础错误码
 */
public final class ApiStatusCodes {

    /**
     * A String, unlike the int UNAUTHORIZED, so compare each with a value of its own type.
     */
    @NonNull2
    public static final String TOKEN_EXPIRED = "1004";
    public static final int UNAUTHORIZED = 401;

    @NonNull2
    public static final ApiStatusCodes INSTANCE = new ApiStatusCodes();
}
