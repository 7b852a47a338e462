/*
 * Shows a push dialog prompting the user to turn on notifications, with a fixed title, fixed text
 * and a fixed image. The button hands the message to LAMessageNavigationUtil and dismisses the
 * dialog. checkNotificationPermission is public so that a caller can re-check the setting and
 * close the dialog once notifications are enabled.
 */
package com.renvator.module_mesg.dialog

import android.app.Activity
import android.util.Log
import app.chat.model.LAPushMessage
import app.resources2.ResourceIds
import com.renvator.module_mesg.util.LAMessageNavigationUtil
import notification.NotificationUtils

class LANotificationPermissionDialog(
    activity: Activity,
    message: LAPushMessage
) : LAPushBaseDialog(activity, message) {
    
    private val TAG = "LANotificationPermissionDialog"
    
    override fun setupContent() {
        super.setupContent()
        
        // 设置标题和内容
        binding.tvTitle.text = "开启推送通知"
        binding.tvContent.text = "第一时间查看最新留学资讯、圈内热点、互动消息"
        
        // 显示图片区域
        showImage(ResourceIds.DrawableIds.ic_notification_permission)
    }
    
    override fun setupButtons() {
        // 设置按钮文本
        setButtonText("去开启")
        
        // 设置按钮点击事件
        setButtonClickListeners(
            rightClickListener = {
                Log.d(TAG, "User clicked '去开启' button")

                // 使用LAMessageNavigationUtil进行跳转
                LAMessageNavigationUtil.handlePushMessageClick(activity, message)
                dismiss()
            }
        )
    }

    /**
     * 打开通知设置页面
     */
    private fun openNotificationSettings() {
        try {
            Log.d(TAG, "Opening notification settings")
            // Any error from opening the settings screen is only logged, and the dialog stays
            // open.
            NotificationUtils.openNotificationSettings(activity)
        } catch (e: Exception) {
            Log.e(TAG, "Error opening notification settings", e)
        }
    }

    /**
     * 检查通知权限状态，已开启时关闭弹窗
     */
    fun checkNotificationPermission() {
        // While notifications are still disabled, nothing happens and the dialog remains shown.
        val isEnabled = NotificationUtils.isNotificationEnabled(activity)
        if (isEnabled) {
            Log.d(TAG, "Notification permission is enabled, dismissing dialog")
            dismiss()
        }
    }
}
