/*
 * Implements ShareService by checking for installed apps by package name through AppUtils, opening
 * DispatchActivity with a jump target's uri, and handing content to ShareManager. QQ counts as
 * installed when any of three package names is present, and Qzone is checked separately.
 */
package com.talvirel.module_share.imp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import app.model.ShareChannel
import com.blankj.utilcode.util.AppUtils
import com.talvirel.module_share.WeChatManager
import com.talvirel.module_share.app.DispatchActivity
import com.talvirel.module_share.app.ShareManager
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ShareService
import navigation.JumpTarget

/**
 * Has a no-argument injectable constructor, so a javax.inject container can create it.
 */
class ShareServiceImp @javax.inject.Inject constructor() : ShareService {
    override fun isQqOrQzoneInstalled(context: Context): Boolean {
        return isQqInstalled(context) || isQzoneInstalled(context)
    }
    override fun isWeChatInstalled(context: Context): Boolean {
        return WeChatManager.getInstance().isWeChatInstalled(context)
    }
    private  fun isMobileQqInstalled(context: Context) = AppUtils.isAppInstalled("com.tencent.mobileqq")

    fun isQqHdInstalled(context: Context): Boolean {
        return AppUtils.isAppInstalled("com.tencent.minihd.qq")
    }
    private fun isQzoneInstalled(context: Context) = AppUtils.isAppInstalled("com.qzone")
    fun isTimInstalled(context: Context): Boolean {
        return AppUtils.isAppInstalled("com.tencent.tim")
    }
    /**
     * True when the mobile QQ, TIM or HD package is installed.
     */
    override fun isQqInstalled(context: Context): Boolean {
      return  isMobileQqInstalled(context) || isTimInstalled(context) || isQqHdInstalled(context)
    }
    override fun isWeiboInstalled(context: Context) = AppUtils.isAppInstalled("com.sina.weibo")
    override fun isAlipayInstalled(context: Context) = AppUtils.isAppInstalled("com.eg.android.AlipayGphone")
    override fun isDingTalkInstalled(context: Context) = AppUtils.isAppInstalled("com.alibaba.android.rimet")
    override fun shareToChannel(data: JumpTarget, context: Context) {

        Log.d("Hello", "dispatch: ${data.target}")
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so this
        // branch adds the flag and returns; an Activity context starts DispatchActivity below
        // without it.
        if (context !is Activity){
            val intent = Intent(context, DispatchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null target leaves the intent without data.
            data.target?.let { intent.data = it }
            context.startActivity(intent)
            return
        }
        val target=data.target
        var intent = Intent(context,DispatchActivity::class.java).apply {
            target?.let {
                this.data = it
            }
        }
        context.startActivity(intent)

    }

    override fun shareContent(target: ShareChannel, content: ShareContent) {
        ShareManager.share(target, content)
    }

    /**
     * Sends a login request through the WeChatManager singleton with the given context.
     */
    override fun openShareSettings(context: Context) {
        WeChatManager.getInstance().sendLoginRequest(context)
    }


}
