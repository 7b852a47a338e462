/*
 * Runs a suspend action only when the account passes every requested check. Each PermissionType
 * maps to a check on accountChecker, and all checks run at the same time on the IO dispatcher. If
 * any result is not Granted, the first Denied result's permissions and UiState go to the config
 * callbacks and, unless intercepted, to UserPermissionHelper.handleAction. The three checks differ
 * only in the predicate they call and in the message and UiState attached to the denial.
 */
package com.renvator.module_common.business.user_permission.executor

import account.AccountChecker
import account.DefaultAccountChecker
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import user.auth.UserPermissionHelper
import app.permission.config.PermissionConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import model.PermissionResult
import permission.PermissionType
import app.picture.picker.UiState

class UserPermissionExecutor {
    private val userPermissionHelper = UserPermissionHelper()
    /**
     * Every check reads account state through this single instance.
     */
    val accountChecker: AccountChecker = DefaultAccountChecker() // 使用默认实现


    /**
     * 并行权限检查并执行操作
     */
    suspend fun checkPermissionsAndExecute(
        requiredPermissions: Set<PermissionType>,
        activity: ComponentActivity,
        action: suspend () -> Unit,
        config: PermissionConfig = PermissionConfig()
    ) {
        // withContext waits for every async child, so results holds one entry per permission, in
        // the set's iteration order; awaitAll rethrows if any check fails.
        val results = withContext(Dispatchers.IO) {
            requiredPermissions.map { permission ->
                async { checkPermission(permission, activity) }
            }.awaitAll()
        }

        // An empty set yields no results, so any is false and the action runs. A result that is
        // neither Granted nor Denied also goes to handleFailure, where it triggers nothing.
        if (results.any { it !is PermissionResult.Granted }) {
            handleFailure(results, activity, config)
        } else {
            // The success callback fires before action, and action runs after withContext has
            // returned, so it is not on the IO dispatcher.
            config.successCallback?.invoke()
            action()
        }
    }

    /**
     * checkPermissionsAndExecute 方法重载，简化调用（不传递 config 参数）
     */
    suspend fun checkPermissionsAndExecute(
        requiredPermissions: Set<PermissionType>,
        activity: FragmentActivity,
        action: suspend () -> Unit
    ) {
        // Delegates with a new default PermissionConfig, equal to the other overload's default
        // argument.
        checkPermissionsAndExecute(
            requiredPermissions = requiredPermissions,
            activity = activity,
            action = action,
            config = PermissionConfig()
        )
    }

    /**
     * 检查单个权限（并行执行时使用）
     */
    private suspend fun checkPermission(
        permission: PermissionType,
        activity: ComponentActivity
    ): PermissionResult {
        // This when has no else branch, so each new PermissionType needs its own branch here.
        return when (permission) {
            PermissionType.LoginRequiredType -> checkLogin(activity)
            PermissionType.BannedType -> checkBanned(activity)
            PermissionType.RealNameRequiredType -> checkRealName(activity)
        }
    }

    /**
     * 检查是否被封禁
     */
    private suspend fun checkBanned(activity: ComponentActivity): PermissionResult {

        val isNotBanned = accountChecker.isNotBanned()

        return if (isNotBanned) {
            PermissionResult.Granted
        } else {
            // Each denial names only its own type. Banned maps to Idle, login to Loading and real
            // name to Failed, and that UiState is what handleAction later receives.
            PermissionResult.Denied(
                permissions = setOf(PermissionType.BannedType),
                message = "账号已被封禁",
                uiState = UiState.Idle
            )
        }
    }

    /**
     * 检查登录状态
     */
    private suspend fun checkLogin(activity: ComponentActivity): PermissionResult {

        val isLoggedIn = accountChecker.isLoggedIn()

        return if (isLoggedIn) {
            // 已经登录
            PermissionResult.Granted
        } else {
            // 未登录
            PermissionResult.Denied(
                permissions = setOf(PermissionType.LoginRequiredType),
                message = "请先登录",
                uiState = UiState.Loading
            )
        }
    }

    /**
     * 检查实名认证
     */
    private suspend fun checkRealName(activity: ComponentActivity): PermissionResult {

        val isRealNameVerified = accountChecker.isRealNameVerified()
        return if (isRealNameVerified) {
            PermissionResult.Granted
        } else {
            PermissionResult.Denied(
                permissions = setOf(PermissionType.RealNameRequiredType),
                message = "请先完成实名认证",
                uiState = UiState.Failed
            )
        }
    }

    /**
     * 统一错误处理
     */
    private fun handleFailure(
        results: List<PermissionResult>,
        activity: ComponentActivity,
        config: PermissionConfig
    ) {
        // Only the first Denied result is reported. For example, if {LoginRequiredType,
        // RealNameRequiredType} both fail, only the login denial and its Loading state reach the
        // callbacks.
        results.filterIsInstance<PermissionResult.Denied>().firstOrNull()?.let { denied ->
            val failedPermissions = denied.permissions
            val uiState = denied.uiState

            // 执行失败回调
            config.failureCallback?.invoke(failedPermissions, uiState)

            // 拦截器回调
            val shouldIntercept = config.interceptorCallback?.invoke(failedPermissions, uiState)

            // 默认回调逻辑
            if (shouldIntercept != true && config.enableDefaultCallback) {
                // A missing interceptor gives null, which counts as not intercepting. The failure
                // callback has already fired, even when the interceptor stops this default
                // handling.
                userPermissionHelper.handleAction(uiState, activity,config)
            }
        }
    }
}
