/*
 * Startup task that, on create, calls WeChatManager.release, turns logging on and registers the
 * lifecycle callbacks that ShareManager's activity count and clipboard check rely on.
 */
package com.talvirel.module_share.app

import android.content.Context
import com.talvirel.module_share.LogConfigurer
import com.talvirel.module_share.WeChatManager
import register.AutoRegister
import startup.StartupTask
import app.util.Logger

@AutoRegister
class ShareModuleInitializer : StartupTask {

    private val tag = ShareModuleInitializer::class.java.simpleName

    override fun onTerminate() {
    }

    override fun onCreate(context: Context) {
        Logger.debug("微信share模块初始化。。。。。")
        WeChatManager.getInstance().release(context)
        LogConfigurer.configure(context)
        ShareManager.registerLifecycleCallbacks()
    }

    override fun getPriority(): Int {
        // Fixed priority handed to the startup framework, which decides what the value means for
        // ordering.
        return 5
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
