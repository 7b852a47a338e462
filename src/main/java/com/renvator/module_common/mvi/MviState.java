package com.renvator.module_common.mvi;

/**
 * MVI 状态的标记接口
 */
public interface MviState {
}
