package com.renvator.module_common.mvi;

/**
 * 标记尚未完成的异步状态
 */
public interface Incomplete {
}
