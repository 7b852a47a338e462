package com.renvator.module_common.data.viewmodel

/** 检查用户状态错误处理 */
object CheckUserStatusIgnoreError : (Throwable) -> Unit {

    /**
     * onCancellation callback for the false resume after a failed check.
     */
    override fun invoke(p1: Throwable) {
        // Nothing to do if cancelled.
    }
}
