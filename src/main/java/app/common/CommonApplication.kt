/*
 * Application subclass that, once created, stores itself in a static holder, sets logging from the
 * debug settings, and starts shared modules in a fixed order. The companion keeps process-wide
 * state for the instance, environment and debug flag, plus accessors over it. The debug flag is
 * read through Config, where a system property wins over the value passed to setDebug. Accessors
 * that use the instance work only after onCreate has assigned it.
 */
package app.common

import android.content.Context
import androidx.annotation.StringRes
import androidx.multidex.MultiDex
import app.MainApplication
import app.ui.base.RefreshInitUtil
import app.util.Logger
import com.renvator.module_common.config.http.initCommonErrorHandling
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.manager.ComponentManager
import com.renvator.module_common.manager.MessageDispatchHandler
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.util.versionUpgrade.manager.VersionUpgradeManager
import tombstone.TombstoneHandler

/**
 * Application基类
 * 功能：
 * 1. 提供全局应用上下文
 * 2. 管理全局配置
 * 3. 管理多环境配置
 */
open class CommonApplication : MainApplication() {

    companion object {
        const val LOG_DEPTH = 17

        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var context: CommonApplication
        @JvmStatic var appName = ""
        @JvmStatic var buildType = ServerEnvironment.PROD
        @JvmStatic var debugMode = false
        @JvmStatic var buildInfo = ""

        @JvmStatic
        val appContext: Context get() = context.applicationContext

        /** The debug configuration; the system property `app.debug` overrides what the app sets. */
        @JvmStatic
        val config = Config()

        @JvmStatic
        fun getInstance(): CommonApplication {
            return context
        }

        @JvmStatic
        fun instance(): CommonApplication = context

        @JvmStatic
        fun environment(): ServerEnvironment = buildType

        @JvmStatic
        fun setDebug(debug: Boolean) {
            debugMode = debug
        }

        @JvmStatic
        fun setEnvironment(environment: ServerEnvironment) {
            buildType = environment
        }

        /**
         * Logging is on if either the resolved debug flag or the environment reports debug.
         */
        @JvmStatic
        fun isLogEnabled() = config.isDebug || buildType.isDebug()

        /**
         * Get resource string with localization support
         * @param id String resource ID (e.g., R.string.app_name)
         */
        @JvmStatic
        fun getStringResValue(@StringRes id: Int): String {
            return context.resources.getString(id)
        }
    }

    class Config {
        /**
         * If app.debug is "true" the result is true whatever debugMode holds; if the property is
         * absent it falls back to debugMode; any other value, such as "yes", gives false.
         */
        val isDebug: Boolean get() = System.getProperty("app.debug")?.toBoolean() ?: debugMode
    }

    val isDebugMode: Boolean get() = config.isDebug

    fun isTestEnvironment() = buildType.isTest()

    override fun onCreate() {
        super.onCreate()
        // Assigned first so every later step can reach the instance through the companion.
        context = this
        // Evaluated once here, so later setDebug or setEnvironment calls do not change logging.
        Logger.setEnabled(isLogEnabled())
        AppContextHolder.setApplication(this)

        // 初始化组件管理器
        ComponentManager.init(this)

        initCommonErrorHandling()

        // 访问单例以触发其初始化
        VersionUpgradeManager
        // 注册生命周期监听
        AppLifecycle.registerLifecycleCallbacks(this)

        MessageDispatchHandler.register()

        Logger.debug("CommonApplication: CommonApplication:  onCreate")
        if (buildType.isDebug()) {
            // Installed only on the thread running onCreate, and only in a debug environment.
            Thread.currentThread().setUncaughtExceptionHandler(TombstoneHandler())
        }
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Runs at construction, before attachBaseContext and onCreate, so context is not yet assigned.
     */
    init {
        // 初始化刷新配置
        RefreshInitUtil.initRefreshConfig()
    }
}
