/*
 * Predicate over Message tasks; returning true lets a task through the filter.
 */
package com.renvator.module_common.manager;

import org.jetbrains.annotations.NotNull;

import message.Message;

public interface ManagerFilter {
    /**
     * 用以实现对任务的过滤
     * @param task 任务对象
     */
    boolean accept(@NotNull Message task);
}
