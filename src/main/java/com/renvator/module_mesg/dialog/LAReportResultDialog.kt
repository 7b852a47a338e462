/*
 * Account-ban dialog that overrides the pushed title and content with fixed text, hides the close
 * button and image, and uses a white background. Because the base dialog cannot be cancelled, the
 * confirm button is the only way out; it runs the message's click navigation and then dismisses.
 */
package com.renvator.module_mesg.dialog

import android.app.Activity
import android.util.Log
import app.ext.gone
import com.renvator.module_mesg.util.LAMessageNavigationUtil
import app.chat.model.LAPushMessage

/**
 * 账户异常弹窗
 * 标题: 账号异常
 * 文案: 您的账户已被封禁，暂时无法进行发布、关注、评论等操作。
 * 按钮: 确认
 */
class LAReportResultDialog(activity: Activity, message: LAPushMessage) : 
    LAPushBaseDialog(activity, message) {

    private val TAG = "LAReportResultDialog"
    
    override fun setupContent() {
        super.setupContent()
        
        // 设置标题
        binding.tvTitle.text = "账号异常"
        
        // 设置文案
        binding.tvContent.text = "您的账户已被封禁，暂时无法进行发布、关注、评论等操作。"
        
        // 隐藏关闭按钮
        binding.colseBtn.gone()

        hideImage()

        setDialogBackgroundWhite()
    }
    
    override fun setupButtons() {
        setButtonText("确认")
        setButtonClickListeners {
            Log.d(TAG, "User clicked '确认' button")
            LAMessageNavigationUtil.handlePushMessageClick(activity, message)
            dismiss()
        }
    }
}
