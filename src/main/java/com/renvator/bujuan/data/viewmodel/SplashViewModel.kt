/*
 * Fetches the first splash ad within 2000 ms. On timeout withTimeoutOrNull cancels the fetch and
 * returns null, so null means a timeout, no result or an empty ad list.
 */
package com.renvator.bujuan.data.viewmodel

import app.padding.AdPlacement
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.data.viewmodel.AdViewModel
import com.renvator.module_common.model.ads.AdInfo
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 启动页专用：2 秒超时内返回开屏广告；超时返回 null。
 */
class SplashViewModel : BaseViewModel() {
    suspend fun getSplashAd(): AdInfo? = withTimeoutOrNull(2000) {
        getSplashAdInternal()
    }

    private suspend fun getSplashAdInternal(): AdInfo? =
        AdViewModel().getAd(AdPlacement.SPLASH)?.getOrNull(0)
}
