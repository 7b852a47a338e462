/*
 * Supplies tab fragments, tab refresh and the privacy check through a TabFragmentProvider that may
 * be absent.
 */
package com.renvator.module_common.services

import android.content.Context
import androidx.fragment.app.Fragment
import app.services.provider.getDeviceService

/**
 * DialogServiceLocator 负责刷新主 Tab、获取不同 Tab Fragment，并处理隐私协议检查。
 */
object DialogServiceLocator {
    private var provider: TabFragmentProvider? = null

    fun refresh() {
        resolveProvider()?.refresh()
    }
    fun getHomeFragment(): Fragment? = resolveProvider()?.homeFragment
    fun getCommunityFragment(): Fragment? = resolveProvider()?.communityFragment
    fun getMineFragment(): Fragment? = resolveProvider()?.mineFragment

    /**
     * Reassigns provider from getDeviceService() on every call, so the field never acts as a cache
     * and a provider that appears later is picked up.
     */
    private fun resolveProvider(): TabFragmentProvider? {
        provider = getDeviceService()
        return provider
    }

    /**
     * If no provider is found, listener is never called.
     */
    fun checkPrivacy(context: Context, listener: (Boolean) -> Unit) {
        resolveProvider()?.checkPrivacy(context, listener)
    }
}
