/*
 * Exposes AppNavigator through a singleton that hands every call, unchanged, to an implementation
 * fetched from getAnalyticsService() when the object is first accessed.
 */
package com.renvator.module_common.services

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.services.provider.getAnalyticsService

/**
 * ActivityServiceProxy 是对 Activity 相关能力的封装，调用均转发给实际实现。
 */
object ActivityServiceProxy : AppNavigator {
    private val delegate: AppNavigator = getAnalyticsService()
    override fun startSplash(context: Context, extras: Uri?) = delegate.startSplash(context, extras)
    /**
     * This suspends, so it can only be called from a coroutine or another suspend function; the
     * nullable pair comes straight from the delegate, so callers must handle null.
     */
    override suspend fun requestPermissions(activity: Context): Pair<Boolean, List<String>>? = delegate.requestPermissions(activity)
    override fun prepareLaunch(context: Context) = delegate.prepareLaunch(context)
    override fun getSplashActivity(): Class<out Activity> = delegate.getSplashActivity()
    override fun startHomeActivityPage(context: Context, extras: Uri?) = delegate.startHomeActivityPage(context, extras)
    override fun release() = delegate.release()
    override fun getHomeActivity(): Class<out Activity> = delegate.getHomeActivity()
    override fun getChannel(): String = delegate.getChannel()
}
