/*
 * Turns a page's join-group request into a group-membership check through ChatServiceProxy. The
 * boolean outcome goes back to the page by evaluating the named JavaScript callback on the
 * WebView, and the evaluation result is logged.
 */
package com.renvator.module_common.js

import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.renvator.module_common.services.ChatServiceProxy
import org.json.JSONObject

object WebImHandler {
    const val TAG = "WebImHandler"

    fun handleAction(activity: FragmentActivity, web: WebView, action: String, json: JSONObject) {
        when (action) {
            "join_group" -> {
                // Missing keys become empty strings, so an absent groupId is passed on as "".
                val groupId = json.optString("groupId")
                val callbackFunc = json.optString("callbackFunc")
                Log.d(TAG, "handle: groupId=$groupId")
                // The boolean the proxy hands to this lambda is forwarded unchanged to the page.
                ChatServiceProxy.checkGroupMember(
                    activity, groupId
                ) { success -> invokeJs(callbackFunc, web, success) }
            }
        }
    }

    fun invokeJs(callbackFunc: String?, web: WebView, result: Boolean) {
        // A null or blank callback name means the page wants no reply, so nothing is evaluated.
        if (callbackFunc.isNullOrBlank()) return
        // For example, callback "onJoined" and result true produce "onJoined(true)".
        val script = "$callbackFunc($result)"
        Log.d(TAG, "handle: invokeJs, $script")
        web.evaluateJavascript(script) {
            logResult(it)
        }
    }

    fun logResult(result: String?) {
        Log.d(TAG, "evaluateJavascript: result=$result")
    }
}
