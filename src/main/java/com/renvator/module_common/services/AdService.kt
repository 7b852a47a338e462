/*
 * Wraps an AdInjector delegate from getAccountService() and adds home-popup scheduling on a
 * main-thread coroutine scope, while dialog, list, view-group and splash injection are forwarded
 * unchanged. init() starts the flow: it subscribes to foreground and dialog-ad events and also
 * fires one delayed check. Each path ends in getDialogAd(), which loads a HOME_POPUP ad through
 * the shared AdViewModel and hands the first result to MessageDispatcher.
 */
package com.renvator.module_common.services

import android.content.Context
import android.view.ViewGroup
import app.event.EventBus
import app.padding.AdPlacement
import app.padding.PaddingHolder
import app.services.provider.getAccountService
import app.util.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.data.viewmodel.AdViewModel
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.model.ads.AdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AdService 是对广告业务流程的封装
 */
object AdService : AdInjector {
    /**
     * Bound to Dispatchers.Main, so every coroutine launched here, including the event collectors,
     * runs on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val adsState = AdViewModel()
    private val delegate: AdInjector = getAccountService()

    override fun showAdDialog(context: Context, info: AdInfo?, callback: AdCallback) =
        delegate.showAdDialog(context, info, callback)

    override fun injectFor(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        list: MutableList<AdInfo>?,
        uiConfig: PaddingHolder,
        callback: AdCallback
    ) = delegate.injectFor(context, adapter, list, uiConfig, callback)

    override fun injectFor(
        parent: ViewGroup,
        list: MutableList<AdInfo>?,
        resetFirst: Boolean,
        uiConfig: PaddingHolder,
        callback: AdCallback
    ) = delegate.injectFor(parent, list, resetFirst, uiConfig, callback)

    override fun isAdEnabled(): Boolean = delegate.isAdEnabled()

    override suspend fun injectSplash(
        container: ViewGroup,
        adEnvelope: AdInfo?,
        callback: AdCallback
    ) = delegate.injectSplash(container, adEnvelope, callback)

    fun getDialogAd() {
        Logger.de("KafkaHM","getDialogAd=="+isAdEnabled()+"==="+UserManager.hasUser())
        // Continues only when isAdEnabled() is false and a user exists; for example enabled=false
        // with hasUser=true proceeds, and any other combination returns without loading.
        if (isAdEnabled() || !UserManager.hasUser()) return
        scope.launch {
            val homeResult = adsState.getAd(AdPlacement.HOME_POPUP)
            // A null or empty result enqueues nothing, and when several ads come back only index 0
            // is used.
            homeResult?.getOrNull(0)?.let { ad ->
                MessageDispatcher.enqueue(ad, true)

                Logger.de("KafkaHM","getDialogAd====HOME_POPUP")
            }
        }
    }

    /**
     * Each call launches three new coroutines, so calling it twice would double every trigger of
     * getDialogAd().
     */
    fun init() {
        scope.launch {
            EventBus.foregroundEvent
                .collectResettable(false,{
                    if (it) {
                        Logger.de("KafkaHM","onAppEnterForeground")
                        getDialogAd()
                    }
                })
        }
        scope.launch {
            delay(1000)
            getDialogAd()
        }
        scope.launch {
            EventBus.dialogAdEvent.collectResettable(false,{
                if (it) {
                    delay(1000)
                    getDialogAd()
                }
            })
        }
    }
}
