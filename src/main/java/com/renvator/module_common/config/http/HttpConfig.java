/*
 * Holds string constants for HTTP requests: the key names channel, app, userToken and
 * userTokenHead, and the standard Accept and Content-Type header names, each paired with
 * application/json. INSTANCE is one shared object, but the constants are static, so reading them
 * needs no instance.
 */
package com.renvator.module_common.config.http;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class HttpConfig {
    public static final int $stable = 0;

    @NotNull
    public static final HttpConfig INSTANCE = new HttpConfig();

    @NotNull
    public static final String CHANNEL = "channel";

    @NotNull
    public static final String APP = "app";

    @NotNull
    public static final String USER_TOKEN = "userToken";

    @NotNull
    public static final String USER_TOKEN_HEAD = "userTokenHead";

    @NotNull
    public static final String ACCEPT = "Accept";

    @NotNull
    public static final String ACCEPT_JSON = "application/json";

    @NotNull
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * Same text as ACCEPT_JSON but declared as a separate constant, so changing one leaves the
     * other unchanged.
     */
    @NotNull
    public static final String CONTENT_TYPE_JSON = "application/json";
}
