/*
 * Routes permission requests from Android UI code to UserPermissionManager, keyed either by an
 * explicit set of PermissionType values or by a PermissionLevel. Each entry point first settles on
 * a host activity. Context callers walk their wrapper chain with findComponentActivity, Fragment
 * callers use requireActivity, and FragmentActivity callers pass themselves. It then launches a
 * coroutine in the matching lifecycleScope, builds a fresh manager for that one request, and hands
 * over the set or level, the activity, the config and the action. Calls return at once with no
 * result, and any Exception raised inside the coroutine is only printed.
 */
package com.renvator.module_common.business.user_permission.template

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.permission.config.PermissionConfig
import app.util.Logger
import com.renvator.module_common.business.user_permission.manager.UserPermissionManager
import kotlinx.coroutines.launch
import permission.PermissionType

/**
 * Context 扩展函数，方便在 Activity 中调用权限检查
 */

/**
 * 从 Context 中获取 ComponentActivity
 */
fun Context.findComponentActivity(): ComponentActivity? {
    // Starts from the receiver itself, so an activity passed directly is returned on the first
    // check without any unwrapping.
    var ctx = this
    // Only a ContextWrapper exposes baseContext, so the loop ends at the first context that is not
    // a wrapper, where the chain bottoms out.
    while (ctx is ContextWrapper) {
        if (ctx is ComponentActivity) {
            return ctx
        }
        // Unwraps one layer; for example, a ContextThemeWrapper around an activity yields that
        // activity on the next pass.
        ctx = ctx.baseContext
    }
    // Reached when no layer in the chain was a ComponentActivity; every caller here treats that as
    // "log and do nothing".
    return null
}

//region 自定义权限集合检查扩展函数

/**
 * 使用自定义权限集合检查权限
 * @param permissions 权限集合（PermissionType 的任意组合）
 * @param action 所有权限授权后执行的操作回调
 */
fun Context.withCustomPermissions(
    permissions: Set<PermissionType>,
    action: suspend () -> Unit
) {
    // Fills in a default PermissionConfig and forwards to the three-argument overload below, so
    // both entry points share one body.
    withCustomPermissions(permissions, PermissionConfig(), action)
}

/**
 * 使用自定义权限集合检查权限（带自定义配置）
 * @param permissions 权限集合（PermissionType 的任意组合）
 * @param config 自定义权限配置
 * @param action 所有权限授权后执行的操作回调
 */
fun Context.withCustomPermissions(
    permissions: Set<PermissionType>,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    // The activity supplies both the coroutine scope and the host passed to the manager, so
    // without one there is nothing to run the request against.
    val activity = findComponentActivity()
    if (activity == null) {
        Logger.errorTagged("Context", "无法获取 FragmentActivity")
        // Returns quietly to the caller: action never runs and only the log line records the
        // failure.
        return
    }
    // The coroutine is bound to the activity's lifecycle, so it is cancelled once the activity is
    // destroyed.
    activity.lifecycleScope.launch {
        try {
            // A new manager is built per call, so no state in this file is shared between
            // requests.
            val permissionManager = UserPermissionManager()
            // The manager decides whether and when action runs; this function neither waits for it
            // nor sees its outcome.
            permissionManager.customCheckPermissions(permissions, activity, action, config)
        } catch (e: Exception) {
            // Any Exception thrown while the manager works is printed and swallowed here, so it
            // never reaches the caller or the scope.
            e.printStackTrace()
        }
    }
}

/**
 * Fragment 扩展函数，使用自定义权限集合检查权限
 */
fun androidx.fragment.app.Fragment.withCustomPermissions(
    permissions: Set<PermissionType>,
    action: suspend () -> Unit
) {
    withCustomPermissions(permissions, PermissionConfig(), action)
}

/**
 * Fragment 扩展函数，使用自定义权限集合检查权限（带自定义配置）
 */
fun androidx.fragment.app.Fragment.withCustomPermissions(
    permissions: Set<PermissionType>,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    // Uses the fragment's own lifecycleScope, so the request is cancelled when the fragment is
    // destroyed, even if its activity lives on.
    lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            // requireActivity throws IllegalStateException when the fragment is not attached; that
            // lands in the catch below, so a detached fragment gets only a printed stack trace.
            permissionManager.customCheckPermissions(permissions, requireActivity(), action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * FragmentActivity 扩展函数，使用自定义权限集合检查权限
 */
fun androidx.fragment.app.FragmentActivity.withCustomPermissions(
    permissions: Set<PermissionType>,
    action: suspend () -> Unit
) {
    withCustomPermissions(permissions, PermissionConfig(), action)
}

/**
 * FragmentActivity 扩展函数，使用自定义权限集合检查权限（带自定义配置）
 */
fun androidx.fragment.app.FragmentActivity.withCustomPermissions(
    permissions: Set<PermissionType>,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            // The qualified this is the receiving activity; a bare this here would be the
            // coroutine scope.
            permissionManager.customCheckPermissions(permissions, this@withCustomPermissions, action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

//endregion

//region 预设权限集合检查扩展函数

/**
 * 使用预设权限集合检查权限
 * @param preset 预设权限集合
 * @param action 所有权限授权后执行的操作回调
 */
fun Context.withPresetPermissions(
    preset: Set<PermissionType>,
    action: suspend () -> Unit
) {
    withPresetPermissions(preset, PermissionConfig(), action)
}

/**
 * 使用预设权限集合检查权限（带自定义配置）
 * @param preset 预设权限集合
 * @param config 自定义权限配置
 * @param action 所有权限授权后执行的操作回调
 */
fun Context.withPresetPermissions(
    preset: Set<PermissionType>,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    val activity = findComponentActivity()
    if (activity == null) {
        Logger.errorTagged("Context", "无法获取 FragmentActivity")
        return
    }
    activity.lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            // The preset set goes through the same customCheckPermissions call as
            // withCustomPermissions, so the two families differ only in parameter name.
            permissionManager.customCheckPermissions(preset, activity, action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Fragment 扩展函数，使用预设权限集合检查权限
 */
fun androidx.fragment.app.Fragment.withPresetPermissions(
    preset: Set<PermissionType>,
    action: suspend () -> Unit
) {
    withPresetPermissions(preset, PermissionConfig(), action)
}

/**
 * Fragment 扩展函数，使用预设权限集合检查权限（带自定义配置）
 */
fun androidx.fragment.app.Fragment.withPresetPermissions(
    preset: Set<PermissionType>,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            // Same attachment rule as the custom Fragment variant: requireActivity fails for a
            // detached fragment and the failure is only printed.
            permissionManager.customCheckPermissions(preset, requireActivity(), action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * FragmentActivity 扩展函数，使用预设权限集合检查权限
 */
fun androidx.fragment.app.FragmentActivity.withPresetPermissions(
    preset: Set<PermissionType>,
    action: suspend () -> Unit
) {
    withPresetPermissions(preset, PermissionConfig(), action)
}

/**
 * FragmentActivity 扩展函数，使用预设权限集合检查权限（带自定义配置）
 */
fun androidx.fragment.app.FragmentActivity.withPresetPermissions(
    preset: Set<PermissionType>,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            permissionManager.customCheckPermissions(preset, this@withPresetPermissions, action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

//endregion

/**
 * 权限层次结构扩展函数
 * 使用基于层次的权限等级检查权限
 */

// Context 扩展 - 使用权限等级
fun Context.withUserStatusPermission(
    level: PermissionLevel = PermissionLevel.BASIC,
    action: suspend () -> Unit
) {
    // The level defaults to BASIC when omitted; this forwards with a default config to the Context
    // overload below.
    withUserStatusPermission(level, PermissionConfig(), action)
}

// Context 扩展 - 带自定义配置
fun Context.withUserStatusPermission(
    level: PermissionLevel = PermissionLevel.BASIC,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    val activity = findComponentActivity()
    if (activity == null) {
        Logger.errorTagged("Context", "无法获取 FragmentActivity")
        return
    }
    activity.lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            // Passes a level rather than a permission set; which permissions a level covers is
            // decided inside checkPermissionsWithLevel.
            permissionManager.checkPermissionsWithLevel(level, activity, action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// ComponentActivity 扩展 - 使用权限等级
fun ComponentActivity.withUserStatusPermission(
    level: PermissionLevel = PermissionLevel.BASIC,
    action: suspend () -> Unit
) {
    // A ComponentActivity is itself a Context, so this resolves to the Context overload, whose
    // findComponentActivity returns the receiver on its first check.
    withUserStatusPermission(level, PermissionConfig(), action)
}

// Fragment 扩展 - 使用权限等级
fun Fragment.withUserStatusPermission(
    level: PermissionLevel = PermissionLevel.BASIC,
    action: suspend () -> Unit
) {
    // Forwards to the Fragment overload that takes a config, which looks up the host activity only
    // once the coroutine runs.
    withUserStatusPermission(level, PermissionConfig(), action)
}

// Fragment 扩展 - 带自定义配置
fun Fragment.withUserStatusPermission(
    level: PermissionLevel = PermissionLevel.BASIC,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            // Resolved inside try, so a detached fragment's IllegalStateException is caught and
            // printed rather than escaping the launch.
            val activity = requireActivity()
            permissionManager.checkPermissionsWithLevel(level, activity, action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// FragmentActivity 扩展 - 带自定义配置
fun FragmentActivity.withUserStatusPermission(
    level: PermissionLevel = PermissionLevel.BASIC,
    config: PermissionConfig = PermissionConfig(),
    action: suspend () -> Unit
) {
    // Passes itself as host directly, with no wrapper walk, because the receiver is already an
    // activity.
    lifecycleScope.launch {
        try {
            val permissionManager = UserPermissionManager()
            permissionManager.checkPermissionsWithLevel(level, this@withUserStatusPermission, action, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
