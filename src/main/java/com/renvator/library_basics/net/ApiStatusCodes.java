/*
 * Shared status codes held as static constants.
 */
package com.renvator.library_basics.net;

import androidx.annotation.NonNull;

/**
 * 基础错误码
 */
public final class ApiStatusCodes {

    @NonNull
    public static final String TOKEN_EXPIRED = "1004";
    /**
     * Same value as the HTTP Unauthorized status.
     */
    public static final int UNAUTHORIZED = 401;

    @NonNull
    public static final ApiStatusCodes INSTANCE = new ApiStatusCodes();
}
