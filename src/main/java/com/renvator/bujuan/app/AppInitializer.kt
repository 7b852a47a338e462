/*
 * Starts the app's SDKs only once privacy consent exists. onCreate runs initSdks at once if
 * UserManager reports consent, and otherwise asks PrivacyAgreement and runs initSdks only from
 * onAgreed; a rejection only logs. initSdks starts config, image loading, IM, push handlers,
 * analytics, ads and visitor push one after another in that order. It then warms the Flutter
 * engine on a background coroutine, so onCreate returns before the warm-up ends.
 */
package com.renvator.bujuan.app

import android.content.Context
import com.talvirel.module_im.ImManager
import com.talvirel.module_im.PushManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AdService
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_flutter_bridge.FlutterEngineManager
import com.renvator.module_mesg.dialog.PushHandlerRegistry
import config.ConfigBootstrap
import app.image.coil.Coil2Manager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleManager
import app.util.Logger
import privacy.PrivacyAgreement
import register.AutoRegister
import startup.StartupTask

@AutoRegister
class AppInitializer : StartupTask {
    private  val tag = AppInitializer::class.java.simpleName

    // Waits for oaid.OaidHelper: private  val componentManager = OaidHelper()

    override fun onAttach() {
    }

    override fun onCreate(context: Context) {
        Logger.debug("AppMainApplication: 主工程服务初始化。。。。")
        //是否已同意过隐私协议
        if (UserManager.isPrivacyAgreed()) {
            initSdks(context)
            // Returning here keeps the agreement dialog from showing to users who already agreed,
            // so initSdks is not started by both paths.
            return
        }
        //未同意过：等待用户同意后再初始化
        PrivacyAgreement.request(object : PrivacyAgreement.AgreementCallback {
            // Nothing is initialized on rejection, so none of the SDKs below start in this run.
            override fun onRejected() {
                Logger.debug("AppMainApplication: onRejected:  onCreate")
            }

            // 初始化使用 onCreate 传入的 context
            override fun onAgreed(agreedContext: Context) {
                Logger.debugTagged(tag, ": onAgreed:  onCreate")
                initSdks(context)
            }
        })
    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }

    override fun getPriority(): Int {
        return 10
    }

    companion object {
        /** Registers this @AutoRegister step with the application's lifecycle. */
        @JvmStatic
        fun init(context: Context) = AppLifecycleManager.register(AppInitializer())
    }

    /**
     * 初始化核心
     */
    private fun initCore() {
        // Runs first in initSdks, before config and the other SDKs.
        // Waits for oaid.OaidHelper: componentManager.start()
    }
    /**
     * 初始化一些SDK
     */
    private fun initSdks(context: Context) {
        //其他库初始化：SDK初始化或者业务逻辑初始化等
        initCore()
        // 启动配置引导
        ConfigBootstrap.start()
        //图片加载
        Coil2Manager.installImageLoader(context)
        //聊天
        ImManager.init(context)
        // 注册 Push 接收处理器
        PushHandlerRegistry.registerHandlers()
        // 初始化数据追踪SDK
        AnalyticsServiceProxy.init(context)
        // 预加载广告
        AdService.init()
        // 游客模式初始化
        PushManager.initVisitorPush()

        // 预热 Flutter 引擎
        CoroutineScope(Dispatchers.Default).launch {
            // The scope is a fresh CoroutineScope on Dispatchers.Default with no lifecycle owner,
            // so nothing cancels the warm-up. The application context is passed so the coroutine
            // does not hold the caller's context.
            FlutterEngineManager.warmUpEngine(context.applicationContext)
            // Logged only after warmUpEngine has returned inside the coroutine.
            Logger.debug("Flutter 引擎预热完成")
        }
    }

}
