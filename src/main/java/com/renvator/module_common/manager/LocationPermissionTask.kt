/*
 * Boot task "1", whose run starts the network layer through RxHttpManager.initNetwork.
 */
package com.renvator.module_common.manager

import android.Manifest
import androidx.annotation.RequiresPermission
import boot.BootTask
import com.renvator.module_common.config.http.RxHttpManager

/**
 * Initializes the network layer; requires location permissions.
 */
class LocationPermissionTask : BootTask(taskName = TASK_NAME, enabled = true) {

    /**
     * Lets lint require callers to hold both fine and coarse location permissions; it adds no
     * runtime check of its own.
     */
    @RequiresPermission(
        allOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION]
    )
    override fun run(name: String) {
        RxHttpManager.initNetwork()
    }

    companion object {
        const val TASK_NAME = "1"
    }
}
