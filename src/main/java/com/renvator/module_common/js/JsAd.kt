/*
 * Exposes native operations to page script running in a WebView; each @JavascriptInterface method
 * can be called by name from the page. Results go back either as JSON strings returned directly
 * (login info, safe-area rect, source) or later, by evaluating a callback name supplied by the
 * script on the WebView. The host sets the safe rect, source and toolbar callback through the
 * setters; until then getSource returns an empty string and showToolbar does nothing. Group-join
 * requests from action and joinGroupChatAndEnterChat both go to WebImHandler as a JSON object
 * carrying groupId and callbackFunc.
 */
package com.renvator.module_common.js

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.event.EventBus
import event.UriEvent
import app.model.CircleRole
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import app.view.ext.hasText
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.js.JsUserDetailResp
import com.renvator.module_common.data.response.js.JsUserInfoResp
import com.renvator.module_common.data.response.share.ShareInfoReq
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.model.ads.WebShareJsonAdapter
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.WillServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.BitmapSaveUtil
import com.renvator.module_common.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.core.util.Base64Utils
import poster.PosterType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import rxhttp.wrapper.utils.GsonUtil

/**
 * 注入到 WebView 的 JS 接口
 */
@Keep
class JsAd(private val activity: FragmentActivity, private val web: WebView) {
    companion object {
        private const val TAG = "JsAd"
    }

    /**
     * Set by the host through setSafeRect and serialized as-is by getSafeAreaInset; null until
     * then.
     */
    private var safeRect: Rect? = null
    /**
     * Receives toolbar visibility changes; while null, showToolbar calls are ignored.
     */
    private var jsCallback: JsCallback? = null

    /**
     * Read by getSource, which returns an empty string while this is still null.
     */
    private var source: String? = null

    fun setJsCallback(jsCallback: JsCallback) {
        this.jsCallback = jsCallback
    }

    fun setSafeRect(safeRect: Rect) {
        this.safeRect = safeRect
        // Logs the same JSON the page will receive, by calling the script-facing getter.
        Log.d(TAG, "setSafeRect: ${this.getSafeAreaInset()}")
    }

    fun setSource(source: String) {
        this.source = source
    }

    /**
     * 按 action 字段分发 Web 端请求
     */
    @JavascriptInterface
    fun action(json: String?) {
        json ?: return
        try {
            JSONObject(json).apply {
                // A missing or blank "action" key means no dispatch, since optString returns an
                // empty string for missing keys. The whole object is passed on, so groupId and
                // callbackFunc are read from the same payload as the action.
                optString("action").takeIf { it?.isNotBlank() == true }?.let { handle(it, this) }
            }
        } catch (e: Exception) {
            // Malformed JSON throws in the JSONObject constructor and is only printed, so the page
            // gets no reply.
            e.printStackTrace()
        }
    }

    private fun handle(action: String, json: JSONObject) {
        // Only "join_group" is recognised; any other action string does nothing.
        when (action) {
            "join_group" -> WebImHandler.handleAction(activity, web, action, json)
        }
    }

    /**
     * 获取登录信息
     */
    @JavascriptInterface
    fun getLoginInfo(login: Boolean): String {
        Log.d(TAG, "getLoginInfo: ")
        var accessToken = OAuth2Manager.getAccessToken()
        // When no token is stored and the page asks for login, the phone-binding flow is stopped
        // and the activity's launch URI is reposted as an event. The method does not wait for
        // login and returns the blank token.
        if (accessToken.isBlank() && login) {
            PhoneBindingRouter.stop(activity)
            UriEvent.post(AppUri(activity.intent.data!!))
        }
        // The returned JSON always carries the current user fields, even when the token is blank.
        val jsAppResp = JsUserDetailResp()
        jsAppResp.accessToken = accessToken
        val info = JsUserInfoResp()
        info.userIdApp = UserManager.getAccountNo()
        info.identity = CircleRole.getFrom(UserManager.getFeature())
        info.nickName = UserManager.getUserName()
        info.accountType = UserManager.getOperatorFlag()
        jsAppResp.userInfo = info
        return GsonUtil.toJson(jsAppResp)
    }

    /**
     * 获取安全区域Rect
     */
    @JavascriptInterface
    fun getSafeAreaInset(): String {
        Log.d(TAG, "getSafeAreaInset: ")
        // The elvis fallback yields "" if the serializer returns null.
        return GsonUtil.toJson(safeRect) ?: ""
    }

    @JavascriptInterface
    fun getSource(): String {
        Log.d(TAG, "getSource: $source")
        return source ?: ""
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun goback() {
        Log.d(TAG, "goback: ")
        activity.finish()
    }

    /**
     * 加入群聊成功之后，会进入群聊页面
     * js回调方法：callbackFunc?.invoke(Boolean)
     */
    @JavascriptInterface
    fun joinGroupChatAndEnterChat(groupId: String?, callbackFunc: String? = null) {
        // A null group id ends the call before any join is attempted.
        groupId ?: return
        try {
            // Builds the same JSON shape that action("join_group") passes on, so both entry points
            // share one path. A null callback becomes "", which invokeJs treats as no callback.
            val json = JSONObject()
                .put("groupId", groupId.toString())
                .put("callbackFunc", callbackFunc ?: "")
            WebImHandler.handleAction(activity, web, "join_group", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通过原生路由打开页面
     */
    @JavascriptInterface
    fun nativeRoute(url: String?) {
        Log.d(TAG, "nativeRoute: $url")
        // Null or blank URLs are ignored; anything else is parsed as a Uri and pushed through the
        // native router.
        if (url.isNullOrBlank()) return
        UriDelivery.push(activity, AppUri(Uri.parse(url)))
    }

    /**
     * 分享页面
     */
    @JavascriptInterface
    fun openSharePanel(json: String?) {
        Log.d(TAG, "openSharePanel: $json")
        if (json.isNullOrBlank()) return
        // A null result from the adapter ends the call without showing a panel.
        val webShareBean = WebShareJsonAdapter(JsonUtils.moshi).fromJson(json) ?: return
        val content: ShareContent = ShareContent.create(
            id = "",
            type = ShareContentType.Web,
            title = webShareBean.shareTitle ?: "",
            description = webShareBean.shareContent,
            thumb = webShareBean.shareImgUrl,
            url = webShareBean.jumpUrl,
            ext = listOf(webShareBean.shareType ?: ""))
        val shareTo = webShareBean.shareTo ?: listOf()
        // An empty or missing shareTo keeps every default channel. Otherwise, for example, a list
        // holding one code keeps only the matching channel, and copy_link appears only if its code
        // is also listed.
        val channels = ShareChannel.defaultChannels().filter { shareTo.isNullOrEmpty() || shareTo.contains(it.code) }
            .map { ShareDataItem(it) }
        // copy_link is offered as an extra item rather than a channel, filtered by the same rule.
        val extras = ShareChannel.copy_link.takeIf { shareTo.isNullOrEmpty() || shareTo.contains(it.code) }?.run { listOf(ShareDataItem(this)) }
            ?: listOf()
        BasePopUtils.showShare(activity, content, channels, extras)
    }

    /**
     * 保存图片：支持 base64 内容或图片 url
     */
    @JavascriptInterface
    fun saveImage(json: String?) {
        Log.d(TAG, "saveImage: $json")
        if (json.isNullOrBlank()) return
        try {
            val jsonObject = JSONObject(json)
            // Missing keys read as empty strings, so a payload with neither url nor content goes
            // to the network branch with an empty url.
            val url = jsonObject.optString("url")
            val content = jsonObject.optString("content")
            val toast = jsonObject.optString("toast")
            // Decoding and saving run on the IO dispatcher. Failures inside the coroutine are
            // reported by this handler, because the outer try only covers parsing and launching.
            activity.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Log.d(TAG, "saveImage: failed, ${e.message}")
                ToastUtils.showShort("图片保存失败: ${e.message}")
            }) {
                // Base64 content takes priority over url when both are present.
                if (content.hasText()) {
                    val imageBytes = Base64.decode(content, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    // If the bytes are not a decodable image, decodeByteArray returns null and
                    // nothing is saved or shown.
                    bitmap?.run {
                        Log.d(TAG, "saveImage: base success")
                        BitmapSaveUtil.saveBitmap(activity, this)
                        // A non-blank "toast" field replaces the default success message.
                        ToastUtils.showShort(if (toast.isBlank()) "图片保存成功" else toast)
                        bitmap.recycle()
                    }
                } else {
                    // When loadNetworkBitmap returns null, the failure is only logged and no toast
                    // is shown.
                    val target = BitmapSaveUtil.loadNetworkBitmap(url)
                    target?.run {
                        Log.d(TAG, "saveImage: url success")
                        BitmapSaveUtil.saveBitmap(activity, this)
                        ToastUtils.showShort(if (toast.isBlank()) "图片保存成功" else toast)
                        recycle()
                    } ?: kotlin.run { Log.d(TAG, "saveImage: failed") }
                }
            }
        } catch (e: Exception) {
            // Reached only for errors raised before the coroutine starts, such as malformed JSON.
            Log.d(TAG, "saveImage: failed, ${e.message}")
            ToastUtils.showShort("图片保存失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 显示或隐藏顶部导航栏
     */
    @JavascriptInterface
    fun showToolbar(show: Boolean) {
        Log.d(TAG, "showToolbar: $show")
        jsCallback?.onStateChanged(show)
    }

    /**
     * 分享海报
     */
    @JavascriptInterface
    fun sharePost(json: String?) {
        Log.d(TAG, "sharePost: $json")
        if (json.isNullOrBlank()) return
        val jsonObject = JSONObject(json)
        // scene defaults to "wish" when absent, and "wish" is the only scene handled.
        val scene = jsonObject.optString("scene", "wish")
        val callbackFunc = jsonObject.optString("callbackFunc")
        Log.d(TAG, "sharePost: callbackFunc=$callbackFunc")
        when (scene) {
            "wish" -> {
                // An empty or undecodable imgData produces no share panel and no analytics event.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val data = jsonObject.optString("imgData")
                    if (data.hasText()) {
                        val imageBytes = Base64Utils.decode(data)
                        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        bitmap?.run {
                            // The event is tracked only after a bitmap decodes, just before the
                            // share panel opens.
                            AnalyticsServiceProxy.track("lottery_poster_show")
                            WillServiceProxy.showSharePanel(activity, ShareInfoReq(posterBitmap = bitmap, posterType = PosterType.TREASURE_HUNT))
                        }
                    }
                }
                // 收到大于 0 的结果后回调 js，并重置为 -1
                if (callbackFunc.isNotBlank())
                    // Launched separately from the image work, on the lifecycle scope's default
                    // dispatcher, so the observer is registered even if decoding fails. Each
                    // sharePost call with a callback adds another observer.
                    activity.lifecycleScope.launch {
                        EventBus.shareResultEvent.observe { time ->
                            time.takeIf { it > 0 }?.let {
                                Log.d(TAG, "sharePost: perform callbackFunc($callbackFunc)")
                                // Only true is ever sent to the page; no path reports false.
                                web.evaluateJavascript("$callbackFunc(true)", null)
                                EventBus.shareResultEvent.post(-1)
                            }
                        }
                    }
            }
        }
    }
}
