/*
 * Implements the template by delegating every method to one UserPermissionExecutor created along
 * with this object. The two Boolean checks call the executor without a config and report whether
 * it ran a flag-setting block. The two block-taking methods pass the caller's block and config
 * through unchanged, so their exceptions propagate.
 */
package com.renvator.module_common.business.user_permission.template

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.cancellation.CancellationException
import app.permission.config.PermissionConfig
import permission.PermissionType
import com.renvator.module_common.business.user_permission.executor.UserPermissionExecutor

/**
 * 用户权限模板具体实现
 */
class UserPermissionTemplateImpl : UserPermissionTemplate() {
    
    /**
     * Built eagerly with the template and not shared with UserPermissionManager's lazily created
     * executor.
     */
    private val executor = UserPermissionExecutor()
    
    override suspend fun checkPermission(permission: PermissionType, activity: FragmentActivity): Boolean {
        // Unlike the manager's versions, failures are not logged: any Exception other than cancellation just yields false.
        return try {
            var granted = false
            executor.checkPermissionsAndExecute(setOf(permission), activity) { granted = true }
            granted
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
    
    override suspend fun checkPermissions(permissions: Set<PermissionType>, activity: FragmentActivity): Boolean {
        return try {
            var granted = false
            // Same flag pattern as checkPermission, applied to the whole set in one executor call.
            executor.checkPermissionsAndExecute(permissions, activity) { granted = true }
            granted
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun requestPermissionsWithOptions(
        permissions: Set<PermissionType>,
        activity: ComponentActivity,
        block: suspend () -> Unit,
        config: PermissionConfig,
    ) {
        executor.checkPermissionsAndExecute(permissions, activity, block, config)
    }

    override suspend fun checkPermissionsWithLevel(
        level: PermissionLevel,
        activity: ComponentActivity,
        block: suspend () -> Unit,
        config: PermissionConfig,
    ) {
        // level.toPermissions() supplies the permission set, so which permissions a level requires
        // is decided by PermissionLevel, not here.
        executor.checkPermissionsAndExecute(level.toPermissions(), activity, block, config)
    }
}
