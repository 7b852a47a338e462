/*
 * Success or failure listener: onSuccess receives a non-null UserTokenInfoResponse, and onFailure
 * receives a non-null Throwable.
 */
package com.renvator.module_common.callback;

import com.renvator.module_common.data.response.UserTokenInfoResponse;

import org.jetbrains.annotations.NotNull;

public interface UserTokenCallback {
    void onSuccess(@NotNull UserTokenInfoResponse accountToken);
    void onFailure(@NotNull Throwable throwable);
}
