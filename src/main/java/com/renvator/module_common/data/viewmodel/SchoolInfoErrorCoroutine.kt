/*
 * Logs only the message of a school info error, not its stack trace.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.util.LogUtils

class SchoolInfoErrorCoroutine(
    private val error: Throwable
) {

    fun run() {
        LogUtils.logString(error.message)
    }
}
