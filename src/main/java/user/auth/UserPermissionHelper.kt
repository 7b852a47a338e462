/*
 * Maps each UiState value to a fallback tip text and to a UserHandler action. PermissionConfig
 * switches logging the tip and running the callback on or off independently. Loading leads to
 * login, Idle to the ban dialog, and Failed to phone binding.
 */
package user.auth

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.permission.config.PermissionConfig
import app.picture.picker.UiState
import com.renvator.module_common.util.LogUtils

/**
 * 提供默认（Activity，调用来源：页面级或用户交互）的业务逻辑实现，配置： 提示信息
 */
class UserPermissionHelper {
    private val tag="UserPermissionUtils"
    /**
     * The when has no else branch, so it compiles only while UiState has exactly these three
     * cases.
     */
    private fun getMessageFor(action: UiState): String = when (action) {
        UiState.Loading -> "请先登录"
        UiState.Idle -> "账号已被封禁，请联系客服"
        UiState.Failed -> "请先完成实名认证"
    }

    /**
      加载UserHandler默认实现,推荐在页面级[Activity]使用
     */
    fun handleAction(action: UiState, context: ComponentActivity, config: PermissionConfig) {
        // 配置： 提示信息
        if (config.showFailureTip) {
            // A configured failureMessage is called with an empty list; the per-state text is the
            // fallback when none is set.
            val message = config.failureMessage?.invoke(listOf()) ?: getMessageFor(action)
            LogUtils.logString(message)
        }

        // 配置： 默认UserHandlerImpl回调
        if (config.enableDefaultCallback) {
            // A new UserHandler bound to the given activity is created on every call.
            val userHandlerImpl = UserHandler(context)
            when (action) {
                // 跳转到登录页面
                is UiState.Loading ->  userHandlerImpl.navigateToLogin()

                // 显示被封禁提示弹框
                is UiState.Idle ->  userHandlerImpl.showBannedDialog()

                // 跳转到实名认证页面
                is UiState.Failed -> userHandlerImpl.bindPhone()
            }
        }
    }

    /**
     * 使用默认配置
     * @see handleAction
     */
    fun handleActionDefault(action: UiState, context: FragmentActivity ) {
        // FragmentActivity is a ComponentActivity, so it passes straight through with a fresh
        // PermissionConfig holding its default flags.
        handleAction(action,context, PermissionConfig())
    }
}
