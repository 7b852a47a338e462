package com.renvator.module_common.manager

import boot.BootTask

/**
 * Default boot task - no-op for unknown task names.
 */
class DefaultTask : BootTask(
    taskName = TASK_NAME,
    enabled = true
) {

    companion object {
        /**
         * BootTaskFactory also returns this task for any name it does not recognise.
         */
        const val TASK_NAME = "0"
    }

    override fun run(name: String) {
        // Default task - no-op for unknown task names
    }
}
