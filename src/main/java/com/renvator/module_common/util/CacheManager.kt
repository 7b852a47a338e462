/*
 * Serves small app-wide values. These are a device id held in memory after the first read, and a
 * one-time install timestamp, the OAID and a per-user tip flag, all kept under fixed keys through
 * MmkvUtils. The channel is read from HomeNavigator.appService. All state except cachedId lives in
 * the store, so it survives restarts.
 */
package com.renvator.module_common.util

import android.text.TextUtils
import app.kvstore.MmkvUtils
import app.util.DateUtils
import app.util.Logger
import app.util.DeviceInfo
import app.view.ext.hasText
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.HomeNavigator

object CacheManager {
    /**
     * Reads DeviceInfo.getAndroidId only while the cached value is null or blank, so a blank
     * result is retried on the next call.
     */
    fun getCachedId(): String {
        val cache = cachedId
        if (cache.isNullOrBlank()) {
            cachedId = DeviceInfo.getAndroidId()
        }
        return cachedId.orEmpty()
    }

    val firstInstallTime: String
        get() = MmkvUtils.getString("app_first_install_time_key")

    /**
     * Writes only when no value is stored yet, so the first recorded time is kept. The format
     * looks like "2000-01-01 00:00:00".
     */
    fun recordInstallTime() {
        if (!TextUtils.isEmpty(firstInstallTime)) {
            return
        }
        val time = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        Logger.debugTagged("CacheManger","installTimeStr:===" + time)
        MmkvUtils.putString("app_first_install_time_key", time)
    }

    val channelName: String
        get() = HomeNavigator.appService.getChannel()

    val savedOaid: String
        get() = MmkvUtils.getString("app_oaId_value", "")

    val hasOaid: Boolean
        get() = savedOaid.hasText()

    fun saveOaid(oaid: String) {
        MmkvUtils.putString("app_oaId_value", oaid)
    }

    /**
     * The key is tied to the user, so user id 42 reads "42_will_tip_pop_key". The result is false
     * until markTipShown has run for that id.
     */
    fun shouldShowTip(): Boolean {
        val key = UserManager.getUserId().toString() + "_will_tip_pop_key"
        return MmkvUtils.getBoolean(key, false)
    }

    fun markTipShown() {
        val key = UserManager.getUserId().toString() + "_will_tip_pop_key"
        MmkvUtils.putBoolean(key, true)
    }

    private var cachedId: String? = null
}
