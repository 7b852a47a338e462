/*
 * Takes deep links from two sources: the analytics SDK's deep-link callback and the launching
 * Intent. It turns them into AppUri routes for dispatch, which picks a delivery path from the
 * live-activity count. The activity closes itself after dispatching, and onDestroy clears the SDK
 * callback so it no longer points at this activity.
 */
package com.talvirel.module_share.app

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.ActivityServiceProxy

/**
 * Deep link 分发
 */
class DispatchActivity : AppCompatActivity() {
    private val schemes = arrayOf("lacommunity", "https")
    private val hosts = arrayOf("6da", "links.example")

    fun initSensorDeeplink() {
        SensorsDataAPI.sharedInstance().setDeepLinkCompletion {
            try {
                val params = it.params
                Log.d(TAG, "initSensorDeeplink: $params")
                // The bare value "6da" carries no route, so it only opens the app: the splash
                // screen when this is the only live activity, otherwise the home page.
                if (params == "6da") {
                    if (ShareManager.getLiveActivityCount() <= 1) {
                        ActivityServiceProxy.startSplash(this, null)
                    } else
                        ActivityServiceProxy.startHomeActivityPage(this, null)
                } else {
                    // 如果包含 http
                    dispatch(
                        if (params.contains("https://")) AppUri(params.toUri())
                        else AppUri.fromParams(params)
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In finally, so the activity is closed after the callback whether parsing
                // succeeded or threw.
                finish()
            }
            return@setDeepLinkCompletion it.isSuccess
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSensorDeeplink()
        handleIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        SensorsDataAPI.sharedInstance().setDeepLinkCompletion(null)
    }

    /**
     * 解析 Intent
     */
    fun handleIntent() {
        val uri = intent.data
        if (uri != null) {
            Log.d(TAG, "dispatch: $uri")
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path
            val queries = uri.queryParameterNames
            // A scheme, host or path outside the accepted sets ends handling silently; only host
            // "6da" is dispatched here, and other accepted hosts just reach the log line.
            if (scheme !in schemes) return
            if (host !in hosts) return
            // 检查路径
            if (path.isNullOrBlank()) return
            // 分发路由
            if (host == "6da") {
                dispatch(AppUri(uri))
                finish()
            }


            Log.d(TAG, "dispatch: scheme=$scheme, host=$host, path=$path, queries=$queries")
        }
    }

    /**
     * 分发
     */
    fun dispatch(appUri: AppUri) {
        // A count of 1 or less means this activity is alone, so the route is queued and the splash
        // started with its target; otherwise the route is pushed into the running app.
        if (ShareManager.getLiveActivityCount() <= 1) {
            UriDelivery.enqueue(appUri)
            ActivityServiceProxy.startSplash(this, appUri.target)
        } else {
            UriDelivery.push(this, appUri)
        }
    }

    companion object {
        const val TAG = "DispatchActivity"
    }
}
