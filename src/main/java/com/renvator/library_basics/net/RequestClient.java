/*
 * Requires an implementer to hand callers a non-null coroutine scope and a non-null StateManager.
 */
package com.renvator.library_basics.net;

import androidx.annotation.NonNull;

import kotlinx.coroutines.CoroutineScope;

/**
 * 请求客户端接口
 */
public interface RequestClient {

    @NonNull
    CoroutineScope getCoroutineScope();

    @NonNull
    StateManager getStateManager();
}
