/*
 * Declares the suspend contract for checking and requesting user permissions, either as a set of
 * PermissionType or as a PermissionLevel that stands for such a set. The two non-abstract methods
 * pass a fresh PermissionConfig and take a FragmentActivity where a ComponentActivity is expected.
 */
package com.renvator.module_common.business.user_permission.template

import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.permission.config.PermissionConfig
import permission.PermissionType

@StabilityInferred(parameters = 1)
abstract class UserPermissionTemplate {

    abstract suspend fun checkPermission(permission: PermissionType, activity: FragmentActivity): Boolean

    abstract suspend fun checkPermissions(permissions: Set<PermissionType>, activity: FragmentActivity): Boolean

    abstract suspend fun requestPermissionsWithOptions(permissions: Set<PermissionType>, activity: ComponentActivity, block: suspend () -> Unit, config: PermissionConfig)

    // Same as requestPermissionsWithOptions, using a default PermissionConfig.
    suspend fun requestPermissionsDefault(permissions: Set<PermissionType>, activity: FragmentActivity, block: suspend () -> Unit) {
        // A FragmentActivity is a ComponentActivity, so it passes straight through.
        requestPermissionsWithOptions(permissions, activity, block, PermissionConfig())
    }

    /**
     * A level maps to a set through PermissionLevel.toPermissions, e.g. STANDARD gives
     * LoginRequiredType and BannedType.
     */
    abstract suspend fun checkPermissionsWithLevel(level: PermissionLevel, activity: ComponentActivity, block: suspend () -> Unit, config: PermissionConfig)

    // Same as checkPermissionsWithLevel, using a default PermissionConfig.
    suspend fun requestPermissionLevelDefault(level: PermissionLevel, activity: FragmentActivity, block: suspend () -> Unit) {
        checkPermissionsWithLevel(level, activity, block, PermissionConfig())
    }
}
