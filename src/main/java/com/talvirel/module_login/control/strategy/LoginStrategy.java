/*
 * Declares the lifecycle a login strategy implements: start, login, cancel, finish and stop. Two
 * static helpers call login through a default-argument bitmask. When the mask bit tested below is
 * set, the callback is replaced with null.
 */
package com.talvirel.module_login.control.strategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.talvirel.module_login.data.response.LoginParams;
import com.renvator.module_common.callback.UserTokenCallback;

public interface LoginStrategy{

    // Calls login with the callback left out when bit 2 of the mask is set.
    static void callLoginWithDefaults(LoginStrategy strategy, LoginParams params, UserTokenCallback callback,
            int mask, Object handler) {
        // A non-null handler is rejected before login is reached, so only a null handler ever
        // leads to a call.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
        }
        // Example: mask 2 or 3 passes null, while mask 0 or 1 passes the given callback through.
        strategy.login(params, (mask & 2) != 0 ? null : callback);
    }

    void start();


    void login(@NotNull LoginParams params, @Nullable UserTokenCallback callback);

    void cancel();


    void finish();


    void stop();

    final class DefaultImpls {
        /**
         * Forwards every argument unchanged, so the handler and mask rules above apply here too.
         */
        public static void loginWithDefaults(LoginStrategy strategy, LoginParams params, UserTokenCallback callback,
                int mask, Object handler) {
            LoginStrategy.callLoginWithDefaults(strategy, params, callback, mask, handler);
        }
    }
}
