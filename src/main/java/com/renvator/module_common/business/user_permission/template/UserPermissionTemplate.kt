package com.renvator.module_common.business.user_permission.template

import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.permission.config.PermissionConfig
import permission.PermissionType

@StabilityInferred(parameters = 1)
abstract class UserPermissionTemplate {

    abstract suspend fun checkPermission(permissionType: PermissionType, fragmentActivity: FragmentActivity): Boolean

    abstract suspend fun checkPermissions(set: Set<PermissionType>, fragmentActivity: FragmentActivity): Boolean

    abstract suspend fun requestPermissionsWithOptions(set: Set<PermissionType>, componentActivity: ComponentActivity, function1: suspend () -> Unit, permissionConfig: PermissionConfig)

    // Same as requestPermissionsWithOptions, using a default PermissionConfig.
    suspend fun requestPermissionsDefault(set: Set<PermissionType>, fragmentActivity: FragmentActivity, function1: suspend () -> Unit) {
        // A FragmentActivity is accepted here because the abstract method takes its
        // ComponentActivity supertype.
        requestPermissionsWithOptions(set, fragmentActivity, function1, PermissionConfig())
    }

    abstract suspend fun checkPermissionsWithLevel(permissionLevel: PermissionLevel, componentActivity: ComponentActivity, function1: suspend () -> Unit, permissionConfig: PermissionConfig)

    // Same as requestPermissionLevel, using a default PermissionConfig.
    suspend fun requestPermissionLevelDefault(permissionLevel: PermissionLevel, fragmentActivity: FragmentActivity, function1: suspend () -> Unit) {
        checkPermissionsWithLevel(permissionLevel, fragmentActivity, function1, PermissionConfig())
    }
}
