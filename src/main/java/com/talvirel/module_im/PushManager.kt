/*
 * Registers the app with the TIM push service, listens for arriving and clicked pushes, parses
 * each payload's ext string into an LAPushMessage, and sends it on to analytics, a local
 * notification and PushMessageDispatcher. initPush must run first, because it sets appContext,
 * which showPushNotification reads. Once registerPush returns a token, applyOfflinePushConfig
 * passes it to the IM offline-push manager and installs a single app-state listener that reports
 * foreground and background changes. unInitPush clears the registration flag and unregisters from
 * the push service. The user-group helpers search nested JSON so that tracked events can carry a
 * user_group property.
 */
package com.talvirel.module_im

import android.annotation.SuppressLint
import android.content.Context
import app.chat.model.LAPushMessage
import app.util.Logger
import app.support.PushNotifier
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.LAPushMappingResponse
import com.renvator.module_common.manager.ComponentManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.qcloud.tim.push.TIMPushCallback
import com.tencent.qcloud.tim.push.TIMPushListener
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tim.push.TIMPushMessage
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import core.ActivityHolder
import config.PushConfig

/**
 * 推送管理器
 * 负责注册、移除及处理点击和接收推送通知
 */
@SuppressLint("StaticFieldLeak")
object PushManager {
    private const val TAG = "PushManager"
    /**
     * Set only by initVisitorPush, and only when ImRepository.registerPush returns non-null;
     * nothing in this object ever clears it.
     */
    var mappingResponse: LAPushMappingResponse? = null
    private val businessId = PushConfig.businessId
    private val appKey = PushConfig.appKey
    /**
     * Assigned in initPush before any listener is added; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context//初始化了一个不会内存泄漏
    /**
     * Holds the listener currently added to ComponentManager, so applyOfflinePushConfig can remove
     * it before adding a new one and at most one stays registered from here.
     */
    private var appStateListener: ComponentManager.AppStateListener? = null

    /**
     * Set to true after initPush adds pushListener, so the next initPush removes that listener
     * before adding it again; unInitPush sets it back to false.
     */
    private var isRegistered = false // 确保推送回调只被注册一次

    /**
     * Depth-first search over the elements in index order: objects, nested arrays and strings that
     * parse as JSON objects are searched, other values are skipped, and the first group found
     * wins. Example: ["x", "{\"userGroup\":\"vip\"}"] skips "x" because it fails to parse, then
     * returns "vip".
     */
    private fun findUserGroupInArray(array: JSONArray): String? {
        for (index in 0 until array.length()) {
            val value = array.opt(index)
            when (value) {
                is JSONObject -> {
                    val group = findUserGroup(value)
                    if (group != null) return group
                }

                is JSONArray -> {
                    val group = findUserGroupInArray(value)
                    if (group != null) return group
                }

                is String -> {
                    // runCatching turns a string that is not a JSON object into null, so plain
                    // text is skipped instead of throwing.
                    val nestedObject = runCatching { JSONObject(value) }.getOrNull()
                    if (nestedObject != null) {
                        val group = findUserGroup(nestedObject)
                        if (group != null) return group
                    }
                }
            }
        }
        return null
    }

    /**
     * The four direct keys are checked first, in this order, before any recursion, so a shallow
     * match beats a deeper one. optString returns an empty string for a missing key and is skipped
     * as blank. Example: {"user_group":" ","data":{"userGroup":"a"}} skips the blank value and
     * returns "a" from the nested object.
     */
    private fun findUserGroup(obj: JSONObject): String? {
        val directKeys = listOf("user_group", "userGroup", "user_group_type", "userGroupType")
        for (key in directKeys) {
            val value = obj.optString(key)
            if (value.isNotBlank()) return value
        }
        // Every value is then searched in the order keys() yields them, recursing into objects,
        // arrays and strings that hold JSON objects.
        val iterator = obj.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            when (val value = obj.opt(key)) {
                is JSONObject -> {
                    val group = findUserGroup(value)
                    if (group != null) return group
                }

                is JSONArray -> {
                    val group = findUserGroupInArray(value)
                    if (group != null) return group
                }

                is String -> {
                    val nestedObject = runCatching { JSONObject(value) }.getOrNull()
                    if (nestedObject != null) {
                        val group = findUserGroup(nestedObject)
                        if (group != null) return group
                    }
                }
            }
        }
        return null
    }

    /**
     * Tries each candidate in argument order. Null or blank candidates are skipped, and parse
     * errors are caught by runCatching. trackPushEvent passes ext before otherData, so a group
     * found in ext takes precedence.
     */
    private fun resolveUserGroup(vararg candidates: String?): String? {
        for (candidate in candidates) {
            val jsonString = candidate?.takeIf { it.isNotBlank() } ?: continue
            val group = runCatching { findUserGroup(JSONObject(jsonString)) }.getOrNull()
            if (group != null) return group
        }
        return null
    }

    /**
     * One instance lives for the whole object, so initPush can remove and re-add the same
     * listener.
     */
    private val pushListener: TIMPushListener = object : TIMPushListener() {
        override fun onNotificationClicked(ext: String) {
            Logger.d(TAG, "onNotificationClicked =$ext")
            handleClickedPush(ext)
        }

        override fun onRevokePushMessage(messageId: String) {
            super.onRevokePushMessage(messageId)
            Logger.d(TAG, "onRevokePushMessage messageID:$messageId")
        }

        override fun onRecvPushMessage(message: TIMPushMessage?) {
            super.onRecvPushMessage(message)
            Logger.d(TAG, "onRecvPushMessage: $message")
            // ConversationRepository is notified even when ext is empty or fails to parse, because
            // handleReceivedPush only logs and returns in those cases.
            handleReceivedPush(message, message?.ext)
            ConversationRepository.onPushReceived()
        }
    }

    /**
     * Click path: records "app_push_click" and calls dispatchMessageClicked; unlike the receive
     * path, it shows no notification. Any exception from parsing, tracking or dispatch is logged
     * without its details.
     */
    private fun handleClickedPush(ext: String?) {
        // ext为空时直接返回
        val pushExt = ext.takeIf { !it.isNullOrEmpty() } ?: run {
            Logger.w(TAG, "Clicked push message with empty ext")
            return
        }

        try {
            val pushMessage = LAPushMessage.parse(pushExt)
            if (pushMessage != null) {
                Logger.d(TAG, "Successfully parsed clicked push message: type=${pushMessage.type.value}, title=${pushMessage.title}")
                trackPushEvent("app_push_click", pushMessage, pushExt)

                // 分发点击消息
                PushMessageDispatcher.dispatchMessageClicked(pushMessage)
            } else {
                Logger.w(TAG, "Failed to parse clicked push message ext: $pushExt")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error handling clicked push message")
        }
    }

    /**
     * Receive path: records "app_push_sent", shows a local notification, then dispatches.
     * showPushNotification catches its own errors, so dispatch still runs if the notification
     * fails.
     */
    private fun handleReceivedPush(timPushMessage: TIMPushMessage?, ext: String?) {
        // ext为空时直接返回
        val pushExt = ext.takeIf { !it.isNullOrEmpty() } ?: run {
            Logger.w(TAG, "Received push message with empty ext")
            return
        }
        try {
            val pushMessage = LAPushMessage.parse(pushExt)
            if (pushMessage != null) {
                Logger.d(
                    TAG,
                    "Successfully parsed push message: type=${pushMessage.type.value}, title=${pushMessage.title}"
                )
                trackPushEvent("app_push_sent", pushMessage, pushExt)

                showPushNotification(pushMessage)

                // 分发消息
                PushMessageDispatcher.dispatchMessage(pushMessage)
            } else {
                Logger.w(TAG, "Failed to parse push message ext: $pushExt")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error handling received push message")
        }
    }

    /**
     * Called only from the registerPush success callback. The config result is only logged, and
     * the listener swap below happens whether or not the config succeeds.
     */
    private fun applyOfflinePushConfig(token: String?) {
        val config = V2TIMOfflinePushConfig(businessId, token)
        V2TIMManager.getOfflinePushManager()
            .setOfflinePushConfig(config, object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    Logger.d(TAG, "setOfflinePushConfig onError: code=$code, desc=$desc")
                }

                override fun onSuccess() {
                    Logger.d(TAG, "setOfflinePushConfig onSuccess")
                }
            })

        // 先移除旧监听，避免重复注册
        appStateListener?.let {
            ComponentManager.removeAppStateListener(it)
        }

        // 创建新的监听器
        val newListener = object : ComponentManager.AppStateListener {
            override fun onForeground() {
                V2TIMManager.getOfflinePushManager().doForeground(object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {
                        Logger.e(TAG, "doForeground onError: code=$code, desc=$desc")
                    }

                    override fun onSuccess() {
                        Logger.d(TAG, "doForeground onSuccess")
                    }
                })
            }

            override fun onBackground() {
                V2TIMManager.getOfflinePushManager().doBackground(0, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {
                        Logger.e(TAG, "doBackground onError: code=$code, desc=$desc")
                    }

                    override fun onSuccess() {
                        Logger.d(TAG, "doBackground onSuccess")
                    }
                })
            }
        }
        // Stored before it is added, so the next call removes this exact instance.
        appStateListener = newListener
        ComponentManager.addAppStateListener(newListener)
    }

    /**
     * 初始化推送配置
     *
     * @param context 应用上下文
     */
    fun initPush(context: Context) {
        // If push is unsupported, nothing is set up: appContext stays unset and pushListener is
        // not added.
        if (!ActivityHolder.isPushSupported()) return
        appContext = context.applicationContext
        // The registration ID is only logged; the token passed to applyOfflinePushConfig comes
        // from the registerPush callback below.
        TIMPushManager.getInstance()
            .getRegistrationID(object : TIMPushCallback<String>() {
                override fun onError(code: Int, errMsg: String?, data: String?) {
                    super.onError(code, errMsg, data)
                    Logger.e(
                        TAG,
                        "getRegistrationID onError: code=$code, errMsg=$errMsg, data=$data"
                    )
                }

                override fun onSuccess(token: String?) {
                    super.onSuccess(token)
                    Logger.d(TAG, "getRegistrationID onSuccess: $token")
                }
            })
        // 是否在前台的时候不产生系统通知,如果设置为true，会将通知直接透传给应用，不再产生系统通知
        TIMPushManager.getInstance().disablePostNotificationInForeground(true)

        TIMPushManager.getInstance()
            .registerPush(appContext, businessId, appKey, object : TIMPushCallback<String>() {
                override fun onSuccess(token: String) {
                    Logger.d(TAG, "initPush onSuccess：$token")
                    applyOfflinePushConfig(token)
                }

                override fun onError(code: Int, msg: String?, data: String?) {
                    Logger.d(TAG, "initPush onError: code=$code, msg=$msg data=$data")
                }
            })

        // 避免重复注册推送回调
        if (isRegistered) {
            TIMPushManager.getInstance().removePushListener(pushListener)
        }
        //注册推送消息回调
        TIMPushManager.getInstance().addPushListener(pushListener)
        isRegistered = true  // 设置登录推送注册标志
    }


    /**
     * 初始化游客推送
     */
    fun initVisitorPush() {
        Logger.d(TAG, "initVisitorPush: ")
        // Only runs when UserManager.hasUser() is false; the repository call runs inside
        // ImScopeHolder.scope.
        if (UserManager.hasUser()) return

        ImScopeHolder.scope.launch {
            val res = ImRepository.registerPush()
            if (res != null) {
                mappingResponse = res
                Logger.d(TAG, "mappingPush: $mappingResponse")
                // After storing the mapping, unregisters from push with an empty completion block.
                // If the response is null, neither the mapping nor the registration changes.
                unInitPush {}
            }
        }
    }

    /**
     * 显示推送通知
     * 这里可以根据需要自定义通知的显示方式
     */
    private fun showPushNotification(pushMessage: LAPushMessage) {
        // Errors are swallowed here so handleReceivedPush can still dispatch the message.
        try {
            PushNotifier.showNotification(appContext, pushMessage.title, pushMessage.desc, pushMessage)
            Logger.d(TAG, "Push notification displayed for message: ${pushMessage.title}")
        } catch (e: Exception) {
            Logger.e(TAG, "Error showing push notification")
        }
    }

    /**
     * Builds the event properties: title, subtitle, ext (or the message's JSON if ext is null),
     * and user_group only when one is found.
     */
    private fun trackPushEvent(eventName: String, pushMessage: LAPushMessage, ext: String?) {
        val properties = JSONObject().apply {
            put("app_push_title", pushMessage.title)
            // When content is blank, desc is used as the subtitle.
            put("app_push_subtitle", pushMessage.content.ifBlank { pushMessage.desc })
            put("app_push_ext", ext ?: pushMessage.toJson())

            // Example: ext {"data":"{\"user_group\":\"new\"}"} has no direct key, so the string
            // under "data" is parsed and "new" is returned.
            val userGroup = resolveUserGroup(ext, pushMessage.otherData)
            if (userGroup != null) {
                put("user_group", userGroup)
            }
        }
        AnalyticsServiceProxy.track(eventName, properties)
    }

    /**
     * 移除推送配置
     */
    fun unInitPush(block: () -> Unit) {
        Logger.d(TAG, "unInitPush----")
        // Cleared at once, before the unregister result arrives.
        isRegistered = false
        TIMPushManager.getInstance()
            .unRegisterPush(object : TIMPushCallback<Any>() {
                override fun onError(code: Int, errMsg: String?, data: Any?) {
                    super.onError(code, errMsg, data)
                    //反注册回调，用于调试问题,若反注册失败可调用unRegisterPush重试
                    Logger.d(
                        TAG,
                        "unRegisterPush onError: code=$code, errMsg=$errMsg, data=$data"
                    )
                    // block runs on both error and success, so callers such as initVisitorPush go
                    // on regardless of the outcome.
                    block.invoke()
                }

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    block.invoke()
                }
            })
    }

}
