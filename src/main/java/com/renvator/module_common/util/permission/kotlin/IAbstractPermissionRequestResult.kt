package com.renvator.module_common.util.permission.kotlin

/**
 * A adapter class of {@link IPermissionRequestResult} for Kotlin to call an empty method,
 * so we needn't to override all the methods of interface
 */
abstract class IAbstractPermissionRequestResult: IPermissionRequestResult {
    /**
     * Empty defaults let a subclass override only the callback it needs.
     */
    override fun onGranted(permissions: MutableList<String>, isAllGranted: Boolean) {
    }

    override fun onDenied(permissions: MutableList<String>, isPermanentlyDenied: Boolean) {
    }
}
