/*
 * Holds the route path reached after a successful Wx login code, nested in WxLoginRoutes with a
 * shared INSTANCE; the path reuses the /login prefix of AppRoutes.LoginRoutes.
 */
package app.router;

import androidx.annotation.NonNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AuthRoutes {
    public static final int STABILITY = 0;

    @NonNull
    public static final AuthRoutes INSTANCE = new AuthRoutes();

    @StabilityInferred(parameters = 1)
    public static final class WxLoginRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final WxLoginRoutes INSTANCE = new WxLoginRoutes();

        @NonNull
        public static final String LOGIN_WX_SUCCESS_PATH = "/login/loginWXCodeSuccess";
    }
}
