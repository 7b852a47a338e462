/*
 * Passes post-like changes and analytics events between native code and Flutter. Likes reported by
 * Flutter go to the post service, and likes from native code are pushed to Flutter as
 * onPostLikeChanged. Analytics maps are copied into JSON before tracking, and URIs are turned into
 * Flutter routes.
 */
package flutter.service

import android.content.Context
import android.net.Uri
import android.util.Log
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.EventTracker
import com.renvator.module_common.services.PostServiceProxy
import com.renvator.module_flutter_bridge.FlutterBridge
import com.renvator.module_flutter_bridge.FlutterRouter
import org.json.JSONObject

class FlutterServiceImpl : EventTracker {
    private val tag = "FlutterServiceImpl"
    override fun logEvent(itemId: String, isLike: Boolean, extra: String?) {
        Log.d(tag, "Flutter通知native 帖子点赞 itemId：$itemId")
        PostServiceProxy.flutterNotifyPostLike(itemId, isLike, extra)
    }

    override fun logFlag(itemId: String, isLike: Boolean) {
        Log.d(tag, "native通知Flutter 帖子点赞 method:onPostLikeChanged params: itemId：$itemId ,isLike:$isLike")
        FlutterBridge.sendToFlutter("onPostLikeChanged", mapOf(
            "itemId" to itemId,
            "isLike" to isLike
        ))
    }

    override fun logJsonEvent(eventName: String, map: Map<String, Any>?) {
        // A null map tracks the event with no properties; an empty map still sends an empty
        // JSONObject.
        if (map == null) {
            AnalyticsServiceProxy.track(eventName)
        } else {
            val jsonObject = JSONObject()
            for ((key, value) in map) {
                // JSONObject.put throws JSONException for NaN or infinite numbers.
                jsonObject.put(key, value)
            }
            AnalyticsServiceProxy.track(eventName, jsonObject)
        }
    }
    override fun openUri(context: Context, uri: Uri) {
        // 构造 route 参数
        val route = uri.path?.substringAfterLast('/') ?: "home"

        // 构造 args 参数
        val args = HashMap<String, String>()
        for (key in uri.queryParameterNames) {
            // getQueryParameter returns only the first value of a repeated key; a null result is
            // stored as an empty string.
            args[key] = uri.getQueryParameter(key) ?: ""
        }

        FlutterRouter.openRoute(context, route, args)
    }

}
