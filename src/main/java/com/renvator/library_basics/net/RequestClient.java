package com.renvator.library_basics.net;

import annotations.NonNull2;

import kotlinx.coroutines.T_2;

/**
 * 请求客户端接口
 */
public interface RequestClient {

    /**
     * Implementations must never return null from either method.
     */
    @NonNull2
    T_2 getDispatcher();

    @NonNull2
    StateManager getScope();
}
