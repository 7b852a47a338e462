/*
 * Connects the native Android app with a Flutter engine through three method channels on the
 * engine's binary messenger. The channels are built lazily by setupMethodChannels.
 * initializeFlutter and navigateToFlutter call it when dataChannel is null, and only after
 * FlutterEngineManager reports the engine ready. Native-to-Flutter calls go out over dataChannel
 * (login info, navigation), navigationChannel and callbackChannel (logout). Flutter-to-native
 * calls arrive only on callbackChannel, which routes them to handleNavigationCall,
 * handleEventTrack or handleFlutterCall. The channels and a weak reference to the current Activity
 * are shared state; clearChannels drops them all, so the next init or navigation rebuilds the
 * channels.
 */
package com.renvator.module_flutter_bridge

import android.app.Activity
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.CommonApplication
import app.config.ServerConfig
import app.model.ShareChannel
import app.model.ShareContentType
import com.google.gson.Gson
import com.renvator.libc.LibC
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.EventServiceProxy
import com.renvator.module_common.services.PostServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.LogUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * Flutter 通道管理器
 * 负责管理 Flutter 的所有通道逻辑
 */
internal object FlutterChannelManager {

    private const val TAG = "FlutterChannelManager"

    /**
     * These names must match the names the Dart side uses exactly, because a MethodChannel only
     * exchanges messages with a channel of the same name.
     */
    private const val NAVIGATION_CHANNEL = "com.xbbujuan/navigation"   // 导航
    private const val CALLBACK_CHANNEL = "com.xbbujuan/callback"        // 回调
    private const val DATA_CHANNEL = "com.xbbujuan/data"   // 数据

    /**
     * Null means the channels are not set up yet or have been cleared; every call made through ?.
     * then does nothing and reports no error.
     */
    private var navigationChannel: MethodChannel? = null
    private var callbackChannel: MethodChannel? = null
    private var dataChannel: MethodChannel? = null

    /**
     * Held weakly so this singleton does not keep a finished Activity alive; get() can return null
     * once the Activity is collected.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    private val gson = Gson()

    /**
     * 初始化 Flutter 通道并发送登录信息
     */
    fun initializeFlutter() {
        // 1. 确保引擎已初始化
        if (!FlutterEngineManager.isEngineReady()) {
            Log.w(TAG, "⚠️ Cannot initialize Flutter: engine not ready")
            // Returns before any channel exists, so Flutter receives no login data from this call.
            return
        }

        // 2. 设置通道
        if (dataChannel == null) {
            // The check uses dataChannel because setupMethodChannels assigns it last; a failure
            // partway through leaves it null, so the next call retries the setup.
            setupMethodChannels()
        }

        // 3. 发送初始数据（token、用户信息、环境配置）
        val accessToken = OAuth2Manager.getAccessToken()
        // When no user is logged in, userInfo is null, so userId and userInfo are sent as null and
        // the top-level userType becomes "0".
        val userInfo = UserManager.getUserInfo()
        // isDebug picks both the environment label ("test" or "production") and the argument
        // passed to the two LibC calls.
        var isDebug = CommonApplication.getInstance().isDebugMode
        // These keys are the contract the Dart side reads. The top-level userType is a String
        // while the nested one keeps its raw type, so a userType of 2 arrives as "2" at the top
        // and as 2 inside userInfo.
        val loginData = mapOf(
            "accessToken" to accessToken,
            "userId" to userInfo?.userId,
            "userType" to "${userInfo?.userType ?: 0}",
            "userInfo" to userInfo?.let {
                mapOf(
                    "userId" to it.userId,
                    "userName" to it.userName,
                    "avatar" to it.avatar,
                    "sex" to it.sex,
                    "birthday" to it.birthday,
                    "description" to it.description,
                    "userType" to it.userType,
                    "anonymityAvatar" to it.anonymityAvatar,
                    "anonymityName" to it.anonymityName,
                    "phone" to it.phone,
                    "realNameStatus" to it.realNameStatus,
                    "status" to it.status,
                    "newFlag" to it.newFlag,
                    "backgroundImage" to it.backgroundImage,
                )
            },
            "environment" to mapOf(
                "baseUrl" to ServerConfig.baseUrl,
                "environment" to if (isDebug) "test" else "production",
                "pwEncryptKey" to LibC.getInstance().l(isDebug),
                "publicPem" to LibC.getInstance().x(isDebug),
                "isEncryptEnabled" to true,
            )
        )

        Log.d(TAG, "📤 Sending login data to Flutter:")
        // Only a placeholder is logged for the token, never its value.
        Log.d(TAG, "   - accessToken: ${if (accessToken != null) "<hidden>" else null}")
        Log.d(TAG, "   - userId: ${userInfo?.userId}")
        Log.d(TAG, "   - userType: ${userInfo?.userType}")
        Log.d(TAG, "   - userInfo: ${loginData["userInfo"]}")
        // 日志中不输出密钥
        @Suppress("UNCHECKED_CAST")
        Log.d(TAG, "   - environment: ${(loginData["environment"] as? Map<String, Any?>)?.minus("pwEncryptKey")}")
        // Fire-and-forget: if the channel setup failed, dataChannel is null and nothing is sent.
        invokeDataChannel("setLoginInfo", loginData, "Flutter initialization")
    }

    /**
     * 导航到 Flutter 页面
     */
    fun navigateToFlutter(
        routeName: String,
        params: Map<String, Any>? = null,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        Log.d(TAG, "navigateToFlutter called, route: $routeName")
        Log.d(TAG, "isEngineReady: ${FlutterEngineManager.isEngineReady()}, dataChannel: $dataChannel")

        if (!FlutterEngineManager.isEngineReady()) {
            Log.w(TAG, "Cannot navigate to Flutter: engine not ready")
            // The caller gets false at once, without any attempt to set up channels.
            onResult?.invoke(false)
            return
        }

        // ✅ 如果 channel 丢失，尝试重新创建
        if (dataChannel == null) {
            Log.d(TAG, "dataChannel is null, calling setupMethodChannel()")
            setupMethodChannels()
        }

        try {
            // "route" is always present, and "params" is added only when the caller passed a map,
            // so Flutter must treat params as optional.
            val arguments = mutableMapOf<String, Any>("route" to routeName)
            params?.let { arguments["params"] = it }
            Log.d(TAG, "Invoking navigateTo via dataChannel with arguments: $arguments")

            // If dataChannel is still null after the setup attempt, invokeMethod is skipped and
            // onResult is not called at all.
            dataChannel?.invokeMethod("navigateTo", arguments, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    Log.d(TAG, "navigateTo success callback, result: $result")
                    // Reports true only after Flutter acknowledges the call. An error reply or a
                    // missing handler reports false instead.
                    onResult?.invoke(true)
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    Log.e(TAG, "navigateTo error: $errorCode - $errorMessage, details: $errorDetails")
                    onResult?.invoke(false)
                }

                override fun notImplemented() {
                    Log.w(TAG, "navigateTo not implemented in Flutter")
                    onResult?.invoke(false)
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Failed to navigate: ${e.message}", e)
            onResult?.invoke(false)
        }
    }

    /**
     * 通过 dataChannel 调用 Flutter 方法
     *
     * @param methodName Flutter 方法名
     * @param arguments 参数
     * @param errorPrefix 错误日志前缀（可选）
     */
    fun invokeDataChannel(
        methodName: String,
        arguments: Any?,
        errorPrefix: String? = null
    ) {
        // With methodName "setLoginInfo" and no prefix, the success log reads "invoke
        // flutter[setLoginInfo] successfully"; with initializeFlutter's prefix it reads "Flutter
        // initialization successfully".
        val prefix = errorPrefix ?: "invoke flutter[${methodName}]"

        try {
            // The reply is only logged; callers get no result back and cannot tell whether Flutter
            // handled the call.
            dataChannel?.invokeMethod(methodName, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    Log.d(TAG, "$prefix successfully")
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    Log.e(TAG, "$prefix failed: $errorCode - $errorMessage\n$errorDetails")
                }

                override fun notImplemented() {
                    Log.w(TAG, "$methodName not implemented in Flutter")
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Failed to $prefix: ${e.message}", e)
        }
    }

    /**
     * 通过 navigationChannel 调用 Flutter 方法
     *
     * @param methodName Flutter 方法名
     * @param arguments 参数
     * @param errorPrefix 错误日志前缀（可选，默认为 "invoke flutter[methodName]"）
     */
    fun invokeNavigationChannel(
        methodName: String,
        arguments: Any?,
        errorPrefix: String? = null
    ) {
        // Same behaviour as invokeDataChannel, but sent over navigationChannel, which has no
        // native handler and is used only for outgoing calls.
        val prefix = errorPrefix ?: "invoke flutter[${methodName}]"

        try {
            navigationChannel?.invokeMethod(methodName, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    Log.d(TAG, "$prefix successfully")
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    Log.e(TAG, "$prefix failed: $errorCode - $errorMessage\n$errorDetails")
                }

                override fun notImplemented() {
                    Log.w(TAG, "$methodName not implemented in Flutter")
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Failed to $prefix: ${e.message}", e)
        }
    }
    /**
     * 通知 Flutter：用户已退出登录
     */
    fun notifyUserLogout() {
        try {
            // Sent with no arguments and no result callback, so a missing Dart handler is not
            // reported.
            callbackChannel?.invokeMethod("onUserLogout", null)
            Log.d(TAG, "📤 Notified Flutter about logout")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to notify Flutter about logout: ${e.message}", e)
        }
    }

    /**
     * 清理所有通道
     */
    fun clearChannels() {
        try {
            navigationChannel = null
            // Only callbackChannel has a native handler, so only it needs unregistering before its
            // reference is dropped.
            callbackChannel?.setMethodCallHandler(null)
            callbackChannel = null
            dataChannel = null
            // Clearing the activity as well means openNativePage and tokenExpired fail until
            // setCurrentActivity is called again.
            currentActivityRef = null
            Log.d(TAG, "✅ All MethodChannels cleaned up")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to cleanup MethodChannel: ${e.message}", e)
        }
    }

    /**
     * 设置当前 Activity
     */
    fun setCurrentActivity(activity: Activity?) {
        // Passing null clears the reference, which makes activity-dependent Flutter calls reply
        // with an error.
        currentActivityRef = if (activity != null) {
            WeakReference(activity)
        } else {
            null
        }
        Log.d(TAG, "📌 Current activity set: ${activity?.javaClass?.simpleName}")
    }

    /**
     * 重新设置 MethodChannel
     * 当 channel 丢失时调用此方法
     */
    private fun setupMethodChannels() {
        val flutterEngine = FlutterEngineManager.obtainEngine()
            ?: run {
                Log.w(TAG, "Cannot setup MethodChannel: Flutter engine not ready")
                // Leaves any existing channel fields unchanged when no engine is available.
                return
            }
        Log.d(TAG, "setupMethodChannel called, recreating channels")
        try {
            // All three channels share the engine's messenger; re-running setup replaces the old
            // objects, and the new handler on callbackChannel supersedes the old one for that
            // name.
            navigationChannel = MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                NAVIGATION_CHANNEL
            )
            callbackChannel = MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                CALLBACK_CHANNEL
            )
            callbackChannel?.setMethodCallHandler { call, result ->
                val method = call.method
                Log.d(TAG, "flutter[callbackChannel] call: $method")
                try {
                    // Routes "openNativePage" and "postLiked" to handleNavigationCall and
                    // "eventTrack" to handleEventTrack; every other method goes to
                    // handleFlutterCall.
                    when (call.method) {
                        "openNativePage",
                        "postLiked" -> handleNavigationCall(call , result)
                        "eventTrack" -> {
                            handleEventTrack(call , result)
                        }
                        else-> handleFlutterCall(call, result)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "flutter[callbackChannel] invoke native[${method}] error: ", e)
                    // Converts exceptions thrown synchronously by a handler into error code "-1",
                    // so the Dart call completes with an error instead of hanging. Work launched
                    // later, such as the tokenExpired coroutine, is outside this catch.
                    result.error("-1", "invoke native error", "")
                }
            }
            // Assigned last on purpose, since its nullness is what triggers setup elsewhere.
            dataChannel = MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                DATA_CHANNEL
            )
            Log.d(TAG, "MethodChannel setup successfully, navigationChannel: $navigationChannel")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to setup MethodChannel: ${e.message}", e)
        }
    }




    /**
     * 处理 Flutter 调用
     */
    private fun handleNavigationCall(call: MethodCall, result: MethodChannel.Result) {

        when (call.method) {
            "openNativePage" -> {
                // The route string is parsed with Uri.parse and pushed through UriDelivery from
                // the current Activity; a null or blank value is rejected first.
                val route = call.argument<String>("route")
                if (route.isNullOrBlank()) {
                    result.error("-1", "uri is null or blank", "")
                    return
                }
                val activity = currentActivityRef?.get() ?: run {
                    result.error("-1", "currentActivityRef ref nothing", "")
                    return
                }
                Log.d(TAG, "handleFlutterCall: openNativePage, uri(${route})")
                UriDelivery.push(activity, AppUri(Uri.parse(route)))
                result.success(null)
            }

            "postLiked" -> {
                val itemId = call.argument<String>("itemId")
                val isLiked = call.argument<Boolean>("isLiked")
                // Arguments come through the standard codec, so a Dart int arrives as Int and a
                // missing key gives null.
                val likeCount = call.argument<Int>("likeCount")
                Log.d(TAG, "postId:${itemId} isLiked:${isLiked}")
                if (itemId.isNullOrBlank()) {
                    result.error("-1", "itemId ref nothing", "")
                    return;
                }

                // A null isLiked is treated as false, and likeCount is passed on as text, so 42
                // becomes "42".
                PostServiceProxy.flutterNotifyPostLike(itemId, isLiked ?: false, likeCount.toString());
                result.success(null)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * The declared exception is still caught by the callbackChannel handler's catch, which turns
     * it into a "-1" error reply.
     */
    @Throws(JSONException::class)
    private fun handleEventTrack(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "eventTrack" -> {
                val eventName = call.argument<String>("eventName")
                // The params map is optional and is passed to logJsonEvent unchanged, even when
                // null; only a blank eventName is rejected.
                val eventId = call.argument<Map<String, Any>>("params")
                if (eventName.isNullOrBlank()) {
                    result.error("-1", "eventName is null or blank", "")
                    return
                }
                EventServiceProxy.logJsonEvent(eventName, eventId)
                result.success(null)

            }
        }
    }

    /**
     * 处理 Flutter 调用
     */
    fun handleFlutterCall(call: MethodCall, result: MethodChannel.Result) {

        when (call.method) {
            "showToast" -> {
                val message = call.argument<String>("message")
                // A missing message is passed on as null.
                LogUtils.logString(message)
                result.success(null)
            }

            "popToNative" -> {
                Log.d(TAG, "📱 Flutter called popToNative")
                // Success is reported even when no Activity is available, in which case nothing is
                // finished.
                handlePopToNative(currentActivityRef?.get())
                result.success(null)
            }
            "tokenExpired" -> {
                // token过期
                val activity = currentActivityRef?.get() ?: run {
                    result.error("-1", "currentActivityRef ref nothing", "")
                    return
                }
                // lifecycleScope requires an AppCompatActivity, and the refresh coroutine is tied
                // to that Activity's lifecycle.
                val activityCompat = activity as AppCompatActivity

                activityCompat.lifecycleScope.launch {
                    // The refresh runs on the IO dispatcher, and the code resumes on the lifecycle
                    // scope's main dispatcher before it replies to Flutter.
                    val newToken = withContext(Dispatchers.IO) {
                        OAuth2Manager.refresh()
                    }
                    // A null or empty token from refresh counts as failure and is reported to
                    // Flutter as error "-1".
                    if (newToken.isNullOrEmpty()) {
                        result.error("-1", "refresh token failed", "")
                    }else {
                        // Flutter is answered first, then sent a reduced setLoginInfo map holding
                        // only userId and the new token, not the full map from initializeFlutter.
                        result.success(null)
                        val loginData = mapOf(
                            "userId" to UserManager.getUserId(),
                            "accessToken" to newToken,
                        )
                        invokeDataChannel("setLoginInfo", loginData)
                    }
                }
            }
            "postLiked" -> {
                val itemId = call.argument<String>("itemId")
                val isLiked = call.argument<Boolean>("isLiked")
                val likeCount = call.argument<Int>("likeCount")
                Log.d(TAG, "postId:${itemId} isLiked:${isLiked}")
                if (itemId.isNullOrBlank()) {
                    result.error("-1", "itemId ref nothing", "")
                    return;
                }

                // In this branch Flutter is answered before the post service is notified, the
                // reverse of handleNavigationCall's order.
                result.success(null)
                PostServiceProxy.flutterNotifyPostLike(itemId, isLiked ?: false, likeCount.toString());
            }
            "shareOfferRankImage",
            "shareImageToWechat" -> {
                // A Dart Uint8List arrives as a ByteArray; only shareImageToWechat requires it to
                // be present.
                val imageData = call.argument<ByteArray>("imageData")
                if (call.method == "shareImageToWechat" && imageData == null) {
                    result.error("-1", "imageData is null or blank", "")
                    return
                }
                // Base64.DEFAULT inserts line breaks into long output, so the shared string is
                // wrapped base64, not a single line.
                val base64Data = Base64.encodeToString(imageData, android.util.Base64.DEFAULT)
                if (call.method == "shareOfferRankImage") {
                    // "wechat" and "moments" both map to the WeChat friends channel, "qq" and
                    // "qzone" map to the QQ channels, and any other value gives null, which leads
                    // to an "Unsupported target" error.
                    when (call.argument<String>("channel")) {
                        "wechat","moments" -> ShareChannel.wechat_frinds
                        "qq" -> ShareChannel.QQ_FRIENDS
                        "qzone" -> ShareChannel.QQ_ZONE
                        else -> null
                    }?.let {
                        ShareServiceProxy.shareContent(
                            it,
                            ShareContent.create("", ShareContentType.Image, "", base64Data)
                        )
                    } ?: run {
                        result.error("-1", "Unsupported target", "")
                        return
                    }
                    result.success(true)
                } else {
                    // A missing toTimeline counts as false, so the image goes to WeChat friends
                    // unless Flutter asks for moments.
                    val isTimeLine = call.argument<Boolean>("toTimeline") ?: false;
                    val channel = if (isTimeLine) {
                        ShareChannel.wechat_moments
                    } else {
                        ShareChannel.wechat_frinds
                    }
                    ShareServiceProxy.shareContent(
                        channel,
                        ShareContent.create("", ShareContentType.Image, "", base64Data)
                    )
                    result.success(true)
                }
            }
            "share" -> {
                val title = call.argument<String>("title")
                val content = call.argument<String>("description")
                val imageUrl = call.argument<String>("imageUrl")
                val linkUrl = call.argument<String>("url")
            }
            "getOfferRankShareAvailability" -> {
                // Every option is reported as available with fixed values; nothing on the device
                // is checked.
                val availability = mapOf(
                    "wechat" to true,
                    "moments" to true,
                    "qq" to true,
                    "qzone" to true,
                    "saveImage" to true,
                )
                result.success(availability)
            }
            else -> {
                Log.w(TAG, "⚠️ Unknown method: ${call.method}")
                // Unknown names reply notImplemented, which the Dart side sees as a missing plugin
                // method.
                result.notImplemented()
            }
        }
    }

    /**
     * 处理 popToNative 调用
     */
    fun handlePopToNative(activity: Activity?) {
        try {
            Log.d(TAG, "📱 Handling popToNative, finishing activity...")
            // A null activity is skipped; finishing it returns the user to the native screen below
            // the Flutter one.
            activity?.finish()
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to handle popToNative: ${e.message}", e)
        }
    }



}
