package com.renvator.module_common.manager

import boot.BootTask
import boot.TaskFactory

/**
 * Boot task factory implementation.
 * Creates boot tasks based on task names during application startup.
 *
 * Task names mapping:
 * - "0": Default task (no-op for unknown names)
 * - "1": Network initialization (requires location permissions)
 * - "2": Refresh layout style configuration
 * - "3": MMKV initialization
 * - "4": Secondary initialization
 */
object BootTaskFactory : TaskFactory {

    override fun createTask(taskName: String): BootTask {
        // Each name must match its task's TASK_NAME. Unknown names, and "0", fall through to
        // DefaultTask, which does nothing.
        return when (taskName) {
            "1" -> LocationPermissionTask()
            "2" -> RefreshStyleTask()
            "3" -> MmkvInitTask()
            "4" -> SecondaryInitTask()
            else -> DefaultTask()
        }
    }
}
