/*
 * Shows a centered dialog that cannot be cancelled and asks the user to turn on system
 * notifications. One button opens the notification settings and another simply closes the dialog.
 * onCreate styles the window first and then inflates the binding. Text and buttons are filled in
 * after that, because setupContent and setupButtons use the lateinit binding that initView
 * assigns. checkNotificationPermission lets a caller dismiss the dialog once notifications are
 * enabled.
 */
package com.renvator.module_common.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.module_common.databinding.LaPushDialogBaseBinding
import notification.NotificationUtils
import resources.ResourceIds

/**
 * 通知权限引导对话框（独立版本）
 *
 * 用于引导用户开启系统通知权限
 */
class LANotificationPermissionStandaloneDialog(
    private val activity: Activity
) : AlertDialog(activity) {

    private val TAG = "LANotifPermStandalone"
    /**
     * Assigned in initView. Any access before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LaPushDialogBaseBinding

    private fun initView() {
        binding = LaPushDialogBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置关闭按钮点击事件
        binding.colseBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun setupContent() {
        // 设置标题和内容
        binding.tvTitle.text = "开启推送通知"
        binding.tvContent.text = "第一时间查看最新留学资讯、圈内热点、互动消息"

        // 设置图标
        binding.ivImage.setImageResource(ResourceIds.DrawableRes2.push_permission_image)
        binding.ivImage.visibility = android.view.View.VISIBLE
    }

    private fun setupButtons() {
        // 设置主按钮：去开启
        binding.btnRight.text = "去开启"
        binding.btnRight.setOnClickListener {
            Log.d(TAG, "User clicked '去开启' button")
            openNotificationSettings()
            // Dismisses whether or not opening settings succeeded, since openNotificationSettings
            // catches and logs its own exceptions.
            dismiss()
        }

        // 设置次按钮：暂不开启
        binding.btnSecondary.text = "暂不开启"
        binding.btnSecondary.visibility = android.view.View.VISIBLE
        binding.btnSecondary.setOnClickListener {
            Log.d(TAG, "User clicked '暂不开启' button")
            dismiss()
        }
    }

    /**
     * 打开系统通知设置页面
     */
    private fun openNotificationSettings() {
        try {
            Log.d(TAG, "Opening notification settings")
            NotificationUtils.openNotificationSettings(activity)
        } catch (e: Exception) {
            Log.e(TAG, "Error opening notification settings", e)
        }
    }

    /**
     * 设置Dialog样式和属性
     */
    private fun setupDialogStyle() {
        window?.apply {
            // 设置背景透明
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

            // 设置宽度为屏幕宽度的90%
            val width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
            // toInt truncates, so a value of 1080 from ScreenUtils.getScreenWidth() gives 972, and 1085 gives 976
            // (from 976.5).
            setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT)

            // 设置居中显示
            setGravity(Gravity.CENTER)

            // 设置背景透明度
            val layoutParams = attributes
            layoutParams.dimAmount = 0.6f
            // Assigning the attributes back through the setter is what applies the changed
            // dimAmount to the window.
            attributes = layoutParams
        }

        // 设置不可取消
        setCancelable(false)
        // With both flags off, back presses and outside taps do nothing. Within this class, only
        // the close button, the two action buttons and checkNotificationPermission dismiss the
        // dialog.
        setCanceledOnTouchOutside(false)
    }

    /**
     * 检查通知权限状态
     */
    fun checkNotificationPermission() {
        val isEnabled = NotificationUtils.isNotificationEnabled(activity)
        // When notifications are still off, the dialog stays open unchanged.
        if (isEnabled) {
            Log.d(TAG, "Notification permission is enabled, dismissing dialog")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
        initView()
        setupContent()
        setupButtons()
    }
}
