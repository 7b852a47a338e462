/*
 * Hosts a FlutterFragment bound to the engine that FlutterEngineManager cached under its engine
 * ID. onCreate sets the layout, passes this activity to FlutterBridge, hands the route from the
 * intent extras to FlutterBridge.navigateTo, and then reuses or adds the fragment. onNewIntent
 * repeats the navigation for the new intent. Resume, permission results, memory trims, activity
 * results, the user-leave hint and back presses are passed on to the fragment, and onDestroy hands
 * FlutterBridge null.
 */
package com.renvator.module_flutter_bridge

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.TransparencyMode

/**
 * Flutter 入口 Activity
 * 负责承载 Flutter 页面并处理导航
 */
class FlutterEntryActivity : AppCompatActivity() {

    companion object {
        private const val LOG_TAG = "FlutterEntryActivity"
        private const val FRAGMENT_TAG = "flutter_fragment"
    }

    private var flutterFragment: FlutterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(FlutterResources.LayoutIds.layoutId)

        // 处理边到边显示的 inset
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(FlutterResources.ViewIds.rootViewId)) { _, windowInsets ->
            windowInsets
        }

        // 初始化 Flutter
        setupFlutterFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        flutterFragment = null
        FlutterBridge.setActivity(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaced first because navigateFromIntent reads this.intent, not the parameter.
        setIntent(intent)

        // 处理新 Intent，更新导航路由
        navigateFromIntent()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Relies on onCreate having assigned flutterFragment; the other forwarding callbacks below
        // rely on the same thing.
        flutterFragment!!.onPostResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterFragment!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterFragment!!.onTrimMemory(level)
    }

    override fun onUserLeaveHint() {
        flutterFragment!!.onUserLeaveHint()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        flutterFragment!!.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so the activity's default back handling does not run.
        flutterFragment!!.onBackPressed()
    }

    /**
     * 设置 Flutter Fragment
     */
    private fun setupFlutterFragment() {
        // 初始化 FlutterBridge
        FlutterBridge.initialize()
        FlutterBridge.setActivity(this)

        // 处理初始导航
        navigateFromIntent()

        // 检查 Fragment 是否已存在
        val fragmentManager = supportFragmentManager
        // After a recreation the FragmentManager restores the fragment under this tag, so it is
        // reused rather than added twice. The navigation above still runs on every onCreate.
        flutterFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as FlutterFragment?

        if (flutterFragment == null) {
            // 获取或使用预热的 engine
            val engineId = FlutterEngineManager.engineId()

            // 创建新的 Fragment
            flutterFragment = FlutterFragment.withCachedEngine(engineId)
                .transparencyMode(TransparencyMode.transparent)
                .build()

            // 添加 Fragment 到容器
            supportFragmentManager.beginTransaction()
                .add(FlutterResources.ViewIds.flutterContainerId, flutterFragment!!, FRAGMENT_TAG)
                .commit()
        }
    }

    /**
     * 从 Intent 中提取路由信息并导航
     */
    private fun navigateFromIntent() {
        val intent = this.intent

        // 从 Intent 中提取路由信息
        val routeName = intent.getStringExtra("route_name")
        @Suppress("UNCHECKED_CAST")
        val routeParams = intent.getSerializableExtra("route_params") as? HashMap<String, Any>

        // 执行导航
        val targetRoute = routeName ?: "home"

        FlutterBridge.navigateTo(
            route = targetRoute,
            params = routeParams,
            callback = { success ->
                logNavigationResult(targetRoute, success)
            },
        )
    }

    /**
     * 记录导航结果日志
     */
    private fun logNavigationResult(
        route: String,
        success: Boolean,
    ) {
        if (success) {
            Log.d(LOG_TAG, "Successfully navigated to Flutter route: $route")
        } else {
            Log.w(LOG_TAG, "Failed to navigate to Flutter route: $route")
        }
    }
}
