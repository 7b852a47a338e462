package com.renvator.module_common.services

import android.content.Context
import com.renvator.module_common.manager.AppLifecycle

/** The home shell's navigation, through the app's navigator (ActivityServiceProxy). */
object HomeNavigator {
    val appNavigator: AppNavigator get() = ActivityServiceProxy
    val instance: AppNavigator get() = ActivityServiceProxy
    val appService: AppNavigator get() = ActivityServiceProxy

    @JvmStatic
    @JvmOverloads
    fun openHome(context: Context = AppLifecycle.topActivity) {
        ActivityServiceProxy.startHomeActivityPage(context, null)
    }

    /** Brings the home shell up; the HomePush posted before picks the plaza tab. */
    @JvmStatic
    fun showPlazaTab() = openHome()
}
