/*
 * Starts FlutterEntryActivity for a named Flutter route. openRoute refuses to launch until
 * FlutterEngineManager reports a ready engine. It then calls FlutterBridge.initialize and puts the
 * route name and an optional parameter map into the intent, under the keys FlutterEntryActivity
 * reads back. Errors are logged and swallowed.
 */
package com.renvator.module_flutter_bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.HashMap

/**
 * Flutter路由器
 *
 * 提供Flutter页面路由功能，支持指定页面名称打开对应Flutter页面
 *
 * 使用方式：
 * - 打开首页: FlutterRouter.openRoute(context, "home")
 *
 * @see FlutterEngineManager 引擎预热
 * @see FlutterBridge Flutter桥接通信
 * @see FlutterEntryActivity Flutter宿主Activity
 */
object FlutterRouter {
    private const val TAG = "FlutterRouter"
    private const val ROUTE_NAME_KEY = "route_name"
    private const val ROUTE_PARAMS_KEY = "route_params"

    /**
     * 打开Flutter页面
     *
     * @param context 上下文，如果是Activity会直接startActivity，否则会添加FLAG_ACTIVITY_NEW_TASK
     * @param routeName Flutter路由名称
     * @param params 传递给Flutter页面的参数
     */
    fun openRoute(
        context: Context,
        routeName: String,
        params: Map<String, Any?>? = null,
    ) {
        try {
            // Without a warmed-up engine the call only logs a warning and returns, so warmUpEngine
            // must run first.
            if (!FlutterEngineManager.isEngineReady()) {
                Log.w(TAG, "⚠️ Flutter engine not ready, cannot open Flutter page")
                return
            }
            FlutterBridge.initialize()

            Log.d(TAG, "🚀 Opening Flutter page with route: $routeName")

            val intent = Intent(context, FlutterEntryActivity::class.java)
            intent.putExtra(ROUTE_NAME_KEY, routeName)

            // 添加参数
            if (params != null) {
                // Copied into a java.util.HashMap so it can travel as a Serializable extra. Every
                // value must itself be serializable for the intent to be delivered.
                intent.putExtra(ROUTE_PARAMS_KEY, HashMap(params))
            }

            if (context !is Activity) {
                // Android requires this flag when starting an activity from a non-Activity
                // context, such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to open Flutter page: ${e.message}", e)
        }
    }

    /**
     * 便捷方法：打开Flutter首页
     * 
     * @param context 上下文
     */
    fun openHome(context: Context) {
        openRoute(context, "home")
    }
}
