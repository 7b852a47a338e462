/*
 * Logs the throwable's message and changes no view-model state.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.util.LogUtils

internal suspend fun schoolRelaNameAuthErrorCoroutine(it: Throwable) {
  LogUtils.logString(it.message)
}
