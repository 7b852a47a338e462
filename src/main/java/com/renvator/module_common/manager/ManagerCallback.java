/*
 * Listener for task output: either a plain message, or a named event plus an extra string.
 */
package com.renvator.module_common.manager;

import org.jetbrains.annotations.NotNull;

public interface ManagerCallback {
    /**
     * 任务消息
     */
    void onMessage(@NotNull String message);
    /**
     * 任务事件
     */
    void onEvent(@NotNull String event, @NotNull String extra);
}
