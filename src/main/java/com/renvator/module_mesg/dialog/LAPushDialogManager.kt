/*
 * Singleton that ties LAPushMessage handling to MessageDispatcher. init registers the listener
 * once; dispatchMessage enqueues messages, and the dispatcher hands them to the listener, which
 * either passes them through or builds a dialog on the top Activity. Each shown dialog is stored
 * in currentDialog and, when dismissed, calls MessageDispatcher.resetAndDispatch.
 * handlePushMessageClicked is a separate entry for taps on a push, which navigates from the
 * current Activity when one is still alive; destroy undoes init so it can run again.
 */
package com.renvator.module_mesg.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatDialog
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.ManagerFilter
import com.renvator.module_common.ui.SimpleWebActivity
import com.renvator.module_mesg.util.LAMessageNavigationUtil
import app.chat.type.MessageType
import core.ActivityHolder
import core.AppContextProvider
import app.chat.model.LAPushMessage
import org.json.JSONObject
import message.Message
import notification.NotificationUtils

/**
 * 推送弹窗管理器
 * 基于MessageDispatcher，处理需要显示弹窗的消息
 */
object LAPushDialogManager {
    private const val TAG = "LAPushDialogManager"

    
    /**
     * Refers to a dialog and so to its Activity; it is overwritten by each createAndShowDialog
     * call and cleared in destroy.
     */
    @SuppressLint("StaticFieldLeak")
    private var currentDialog: AppCompatDialog? = null
    /**
     * Keeps init from registering the listener twice; destroy resets it.
     */
    private var initialized = false
    

    
    /**
     * 初始化推送弹窗管理器
     */
    fun init(context: Context) {
        if (initialized) {
            return
        }
        
        initialized = true

        // 注册消息监听器
        MessageDispatcher.registerHandler(listener)
        
        Log.d(TAG, "Push dialog manager initialized")
    }
    
    /**
     * 处理推送消息点击
     * 统一的事件处理入口
     */
    fun handlePushMessageClicked(message: LAPushMessage?) {
        if (message == null) {
            Log.w(TAG, "handlePushMessageClicked: message is null")
            return
        }
        
        Log.d(TAG, "Handling push message click: type=${message.type.value}, title=${message.title}")
        
        // 检查是否有活跃的Activity
        val activity = ActivityHolder.getCurrentActivity()
        // A finishing Activity counts as no Activity.
        if (activity != null && !activity.isFinishing) {
            // 有活跃的Activity，直接处理导航
            Log.d(TAG, "Valid activity found, handling navigation immediately")
            LAMessageNavigationUtil.handlePushMessageClick(activity, message)
        } else {
            // 没有活跃的Activity（App在后台）
            Log.d(TAG, "No valid activity, app may be in background, using delayed navigation")
            handleBackgroundNavigation(message)
        }
    }

    
    /**
     * 处理后台导航
     */
    private fun handleBackgroundNavigation(navigationData: LAPushMessage) {
        Log.d(TAG, "Handling background navigation for message: ${navigationData.type.value}")
    }
    
    /**
     * 清理资源
     */
    fun destroy() {
        currentDialog?.dismiss()
        currentDialog = null
        // Reset before unregistering so a later init registers the listener again.
        initialized = false

        // 移除消息监听器
        MessageDispatcher.unregisterHandler(listener)

        Log.d(TAG, "Push dialog manager destroyed")
    }
    
    /**
     * 消息监听器实现
     */
    private val listener = object : ManagerFilter {
        // Non-push messages return false; push messages needing no dialog return true with no UI;
        // the rest return what createAndShowDialog reports.
        override fun accept(msg: Message): Boolean {
            if (msg !is LAPushMessage) {
                return false
            }

            // 检查消息是否需要显示弹窗
            return if (needsDialog(msg)) {
                createAndShowDialog(msg)
            } else {
                // 不需要弹窗的消息直接返回true
                true
            }
        }
    }
    /**
     * 检查消息是否需要显示弹窗
     */
    private fun needsDialog(message: LAPushMessage): Boolean {
        // USER_OPEN_NOTIFICATION only needs a dialog while system notifications are disabled for
        // the app, so once the user enables them the message passes through silently.
        return when (message.type) {
            MessageType.USER_SCHOOL_AUTH -> true
            MessageType.USER_OPEN_NOTIFICATION -> !NotificationUtils.isNotificationEnabled(AppContextProvider.getContext())
            MessageType.USER_ACCOUNT_ABANDON_NOTICE -> true
            else -> false
        }
    }
    
    /**
     * 创建并显示弹窗
     */
    private fun createAndShowDialog(message: LAPushMessage): Boolean {
        val activity = AppLifecycle.topActivity

        // No dialog is built while the top Activity is exactly SimpleWebActivity; subclasses of it
        // do not match this class comparison.
        if (activity.javaClass == SimpleWebActivity::class.java) {
            return false
        }

        try {
            currentDialog = when (message.type) {
                MessageType.USER_SCHOOL_AUTH -> {
                    // 通过LAPushMessage.otherData解析auditStatus状态
                    var auditStatus = ""
                    try {
                        Log.d(TAG, "Handling school auth message: ${message.title}")

                        // Only auditStatus feeds the decision; schoolName and failReason are just
                        // logged.
                        val obj = JSONObject(message.otherData)
                        val failType = obj.optString("failType")
                        val relationName = obj.optString("relationName")
                        val schoolId = obj.optLong("schoolId")
                        auditStatus = obj.optString("auditStatus")
                        val failReason = obj.optString("failReason")
                        val circleId = obj.optLong("circleId")
                        val schoolName = obj.optString("schoolName")
                        val userId = obj.optLong("userId")
                        Log.d(
                            TAG,
                            "School auth details: schoolName=$schoolName, auditStatus=$auditStatus, failReason=$failReason"
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "Error handling school auth message", e)
                    }
                    // For example auditStatus "1" gives the success dialog whatever the title;
                    // auditStatus "2" with a title containing 认证通过 also gives success; any other
                    // case gives the failure dialog.
                    if (auditStatus == "1") {
                        LAAuthSuccessDialog(activity, message)
                    } else if (message.title.contains("认证通过")) {
                        LAAuthSuccessDialog(activity, message)
                    } else {
                        LAAuthFailureDialog(activity, message)
                    }
                }
                MessageType.USER_OPEN_NOTIFICATION -> {
                    LANotificationPermissionDialog(activity, message)
                }
                else -> null
            }
            
            // 显示弹窗
            currentDialog?.setOnDismissListener { di ->
                onDialogDismissed(di)
            }

            // The dismiss listener set just above makes closing the dialog trigger
            // MessageDispatcher.resetAndDispatch via onDialogDismissed.
            currentDialog?.show()

            // Returns true even when the type matched no dialog branch and currentDialog is null.
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Error showing dialog", e)
            return false
        }
    }
    
    /**
     * 延迟检查待导航消息
     */
    fun scheduleDelayedNavigation() {
        // Needs a live, non-finishing Activity; otherwise nothing is scheduled.
        val activity = ActivityHolder.getCurrentActivity() ?: run {
            Log.d(TAG, "No valid activity for pending navigation")
            return
        }
        if (activity.isFinishing) {
            Log.d(TAG, "No valid activity for pending navigation")
            return
        }
        // 使用Handler延迟检查
        Handler(Looper.getMainLooper()).postDelayed({
            processPendingNavigation()
        }, 500) // 延迟500ms
    }
    
    /**
     * 处理待导航消息
     */
    private fun processPendingNavigation() {
        try {
            Log.d(TAG, "Successfully processed pending navigation message")
        } catch (e: Exception) {
            Log.e(TAG, "Error processing pending navigation message", e)
        }
    }

    /**
     * 弹窗关闭后的事件
     */
    private fun onDialogDismissed(di: DialogInterface) {
        MessageDispatcher.resetAndDispatch()
    }

    /**
     * 分发消息
     */
    fun dispatchMessage(message: LAPushMessage?) {
        if (message == null) {
            return
        }
        // A USER_OFFLINE message drops everything still queued before it is added itself.
        if (message.type == MessageType.USER_OFFLINE) {
            MessageDispatcher.clearQueue()
        }
        MessageDispatcher.enqueue(message)
    }

}
