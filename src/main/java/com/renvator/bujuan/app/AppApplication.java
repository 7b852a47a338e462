/*
 * Application entry point. onCreate sets up the context holders and config before calling
 * super.onCreate, then runs each enabled boot task and records the install time. It then
 * initialises AppLifecycleManager, registers the module initialisers with it and forwards
 * onCreate. onTrimMemory, onTerminate and onLowMemory each forward to AppLifecycleManager after
 * their super call.
 */
package com.renvator.bujuan.app;

import androidx.compose.runtime.internal.StabilityInferred;

import com.talvirel.module_share.app.ShareModuleInitializer;
import com.renvator.module_common.util.CacheManager;

import analytics.AnalyticsStartupTask;
import app.common.CommonApplication;
import boot.BootTask;
import com.renvator.module_common.manager.BootTaskFactory;
import app.common.ServerEnvironment;
import core.ActivityHolder;
import core.AppContextProvider;
import app.login.CrashStartupTask;
import app.search.ImageCacheStartupTask;
import lifecycle.AppLifecycleManager;
import com.renvator.bujuan.app.AppInitializer;
import stats.StatsStartupTask;
import app.util.DateUtils;
import app.util.Logger;

import dagger.hilt.android.HiltAndroidApp;
import kotlin.Deprecated;

@HiltAndroidApp
@StabilityInferred(parameters = 0)
public final class AppApplication extends HiltBaseApplication {
    public static final int LOG_LEVEL = CommonApplication.LOG_DEPTH;

    // Sets up the base environment and, when enabled, records the build time.
    public final void initConfig() {
        CommonApplication.Companion companion = CommonApplication.Companion;
        companion.setDebug(false);
        // Debug is switched off and the environment is fixed to "prod" on every launch; no runtime
        // setting is read here.
        companion.setEnvironment(ServerEnvironment.Companion.fromValue("prod"));
        if (companion.isLogEnabled()) {
            // The millisecond value is a literal compiled into the class, so the text shows the
            // same timestamp on every run.
            String s = "编译日期: " + DateUtils.formatMillis(1783349069223L, "yyyy-MM-dd HH:mm:ss") + "\n";
            companion.setBuildInfo("" + s);
        }
    }

    @Override
    public void onCreate() {
        AppContextProvider.init(this);
        AppInitializer.init(this);
        ActivityHolder.register(this);
        // initConfig runs before super.onCreate, so the debug flag and environment are already set
        // when the base class's onCreate code runs.
        initConfig();
        super.onCreate();
        // The boot tasks (network, refresh style, MMKV, secondary SDK), the enabled ones in name order.
        for (String name : new String[]{"1", "2", "3", "4"}) {
            // A task whose getEnabled returns false is skipped. An enabled task receives its own
            // name in run.
            BootTask task = BootTaskFactory.INSTANCE.createTask(name);
            if (task.getEnabled()) task.run(name);
        }
        CacheManager.INSTANCE.recordInstallTime();
        Logger.log("不卷主工程初始化....");
        AppLifecycleManager.init();
        // Registration happens between AppLifecycleManager.init and AppLifecycleManager.onCreate,
        // so the registered initialisers are in place when onCreate is forwarded.
        registerProviders();
        AppLifecycleManager.onCreate(this);
    }

    // Registers the module components that follow the application lifecycle.
    public final void registerProviders() {
        // waits (missing): AppLifecycleManager.register(new DialogServiceLocator());
        AppLifecycleManager.register(new ShareModuleInitializer());
        AppLifecycleManager.register(new CrashStartupTask());
        AppLifecycleManager.register(new AnalyticsStartupTask());
        AppLifecycleManager.register(new ImageCacheStartupTask());
        AppLifecycleManager.register(new StatsStartupTask());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppLifecycleManager.onTrimMemory(level);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppLifecycleManager.onTerminate();
    }

    @Override
    @Deprecated(message = "Deprecated in Java")
    public void onLowMemory() {
        super.onLowMemory();
        AppLifecycleManager.onLowMemory();
    }
}
