/*
 * Fronts permission checks by lazily building one Authenticator, one UserPermissionExecutor and
 * one UserPermissionTemplateImpl per manager, then forwarding each request to one of them. Plain
 * and single-permission checks go to the manager's own executor. Config-driven and level-based
 * checks go through the template, which holds a separate executor of its own. The Boolean checks
 * turn whether the block ran into a result and swallow failures other than cancellation. The
 * block-taking methods let failures reach the caller.
 */
package com.renvator.module_common.business.user_permission.manager

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.cancellation.CancellationException
import auth.Authenticator
import authapi.AuthenticatorService
import app.permission.config.PermissionConfig
import permission.PermissionType
import app.util.Logger
import com.renvator.module_common.business.user_permission.executor.UserPermissionExecutor
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.UserPermissionTemplate
import com.renvator.module_common.business.user_permission.template.UserPermissionTemplateImpl

/**
 * 用户权限管理器 - 统一管理所有用户权限相关的操作
 */
class UserPermissionManager {
    
    /**
     * Each lazy uses Kotlin's default synchronized mode, so nothing is built until its getter is
     * first called, and concurrent first calls share one instance.
     */
    private val authenticatorLazy = lazy { Authenticator() }
    private val executorLazy = lazy { UserPermissionExecutor() }
    private val templateLazy = lazy { UserPermissionTemplateImpl() }
    
    /**
     * 获取认证服务
     */
    fun getAuthService(): AuthenticatorService {
        // Returns the same Authenticator instance as getAuthenticator, typed as its
        // AuthenticatorService supertype.
        return getAuthenticator()
    }
    
    /**
     * 获取Authenticator实例
     */
    fun getAuthenticator(): Authenticator = authenticatorLazy.value
    
    /**
     * 获取权限执行器
     */
    fun getExecutor(): UserPermissionExecutor = executorLazy.value
    
    /**
     * 获取权限模板
     */
    fun getTemplate(): UserPermissionTemplateImpl = templateLazy.value
    
    /**
     * 启动权限检查
     */
    suspend fun startPermissionCheck(
        permissions: Set<PermissionType>,
        activity: FragmentActivity,
        block: suspend () -> Unit
    ) {
        Logger.debugTagged("UserPermissionManager", "开始权限检查: $permissions")
        // There is no try/catch here, so anything the executor throws, cancellation included,
        // reaches the caller, and block runs only if the executor decides to run it.
        getExecutor().checkPermissionsAndExecute(permissions, activity, block)
    }
    
    /**
     * 检查单个权限
     */
    suspend fun checkPermission(permission: PermissionType, activity: FragmentActivity): Boolean {
        // The block only records that the check passed. Returns true only if execute runs the
        // block; any Exception other than cancellation is logged and becomes false.
        return try {
            var granted = false
            getExecutor().checkPermissionsAndExecute(setOf(permission), activity) { granted = true }
            granted
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorTagged("UserPermissionManager", "权限检查失败: ${e.message}")
            false
        }
    }
    
    /**
     * 检查权限集合
     */
    suspend fun checkPermissions(permissions: Set<PermissionType>, activity: FragmentActivity): Boolean {
        return try {
            var granted = false
            // Same flag pattern as checkPermission, but the whole set goes to the executor in one
            // call, so the result reflects a single decision covering all of them.
            getExecutor().checkPermissionsAndExecute(permissions, activity) { granted = true }
            granted
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorTagged("UserPermissionManager", "权限检查失败: ${e.message}")
            false
        }
    }
    
    /**
     * 自定义权限检查
     */
    suspend fun customCheckPermissions(
        permissions: Set<PermissionType>,
        activity: ComponentActivity,
        block: suspend () -> Unit,
        config: PermissionConfig = PermissionConfig()
    ) {
        Logger.debugTagged("UserPermissionManager", "开始自定义权限检查: $permissions")
        // Goes through the template, whose executor is a different instance from getExecutor(); a
        // fresh default PermissionConfig is used unless one is passed.
        getTemplate().requestPermissionsWithOptions(permissions, activity, block, config)
    }
    
    /**
     * 根据权限级别检查权限
     */
    suspend fun checkPermissionsWithLevel(
        level: PermissionLevel = PermissionLevel.BASIC,
        activity: ComponentActivity,
        block: suspend () -> Unit,
        config: PermissionConfig = PermissionConfig(),
    ) {
        Logger.debugTagged("UserPermissionManager", "开始权限检查，级别: $level")
        // Because level has a default but activity and block do not, a caller who leaves out level
        // must pass those arguments by name.
        getTemplate().checkPermissionsWithLevel(level, activity, block, config)
    }
}
