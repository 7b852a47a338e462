/*
 * Boot task "4" that passes the application context to SecondarySdk.init; it is constructed with
 * enabled set to false.
 */
package com.renvator.module_common.manager

import app.common.CommonApplication
import boot.BootTask
import sdk.SecondarySdk

/**
 * Secondary initialization task, disabled by default.
 */
class SecondaryInitTask : BootTask(
    taskName = TASK_NAME,
    enabled = false
) {

    companion object {
        const val TASK_NAME = "4"
    }

    override fun run(name: String) {
        SecondarySdk.init(CommonApplication.appContext)
    }
}
