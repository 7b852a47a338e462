/*
 * Boot task "3" that initializes MMKV with the application context; this must run before any code
 * reads or writes MMKV storage.
 */
package com.renvator.module_common.manager

import boot.BootTask
import com.renvator.module_common.util.AppContextHolder
import com.tencent.mmkv.MMKV

/**
 * MMKV initialization task.
 */
class MmkvInitTask : BootTask(
    taskName = TASK_NAME,
    enabled = true
) {

    companion object {
        const val TASK_NAME = "3"
    }

    override fun run(name: String) {
        MMKV.initialize(AppContextHolder.getApplication())
    }
}
