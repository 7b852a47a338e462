/*
 * Keeps one Application in a public static field; getApplication returns null until setApplication
 * runs.
 */
package com.renvator.module_common.util;

import android.app.Application;

public class AppContextHolder {
    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
