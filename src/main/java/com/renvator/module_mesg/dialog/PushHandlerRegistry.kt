/*
 * Registers push handling, only in the main process. The dialog manager is initialized before any
 * handler is registered, then PushDialogHandler and the follow, like, comment, school-auth and URI
 * handlers are added to PushMessageDispatcher in that order.
 */
package com.renvator.module_mesg.dialog

import android.util.Log
import com.talvirel.module_im.CommentPushMessageHandler
import com.talvirel.module_im.FollowPushMessageHandler
import com.talvirel.module_im.LikePushMessageHandler
import com.talvirel.module_im.PushMessageDispatcher
import com.talvirel.module_im.UserSchoolAuthHandler
import com.talvirel.module_im.UriMessageHandler
import core.ActivityHolder
import core.AppContextProvider

/**
 * 推送消息处理器注册
 */
object PushHandlerRegistry {
    
    private const val TAG = "PushMessageHandlerExample"
    
    /**
     * 初始化推送消息处理器
     */
    fun registerHandlers() {
        // Other processes return here, so neither the dialog manager nor any handler is set up
        // there.
        if (!ActivityHolder.isMainProcess()) {
            Log.d(TAG, "Not main process, skip initializing push message handlers")
            return
        }
        Log.d(TAG, "Initializing push message handlers")
        val application = AppContextProvider.getContext()
        // 初始化弹窗管理器
        LAPushDialogManager.init(application)
        // 注册需要显示弹窗的消息处理器
        PushMessageDispatcher.registerHandler(com.renvator.module_mesg.dialog.PushDialogHandler())
        // 注册其他消息处理器
        PushMessageDispatcher.registerHandler(FollowPushMessageHandler())
        PushMessageDispatcher.registerHandler(LikePushMessageHandler())
        PushMessageDispatcher.registerHandler(CommentPushMessageHandler())
        PushMessageDispatcher.registerHandler(UserSchoolAuthHandler())
        PushMessageDispatcher.registerHandler(UriMessageHandler())

        // Logs whatever count PushMessageDispatcher reports after these registrations.
        Log.d(TAG, "Registered ${PushMessageDispatcher.getHandlerCount()} push message handlers")
    }

}
