/*
 * Receives WeChat SDK callbacks, turns them into app actions, then closes itself. Each intent,
 * whether at creation or through onNewIntent, goes to api.handleIntent, which calls back onReq or
 * onResp on this activity. A successful authorization response is posted on the event bus as a
 * WxLoginEvent carrying the code. A show-message request whose ext text contains "lacommunity" is
 * made into an AppUri and routed inside the app.
 */
package com.renvator.bujuan.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.event.WxLoginEvent
import app.util.Logger
import com.talvirel.module_share.app.AppConfig
import com.talvirel.module_share.app.ShareManager
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.ActivityServiceProxy
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import events.EventBusHelper

class WXEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "WXEntryActivity"
    }

    /**
     * Set in onCreate; onNewIntent reuses the same instance.
     */
    lateinit var api: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppConfig.INSTANCE.label, true)
        try {
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when handleIntent threw, since that exception is caught above.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent: ")
        // Keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
        Logger.debugTagged(TAG, "onReq: $req")
        if (req == null) return
        // Only show-message requests are acted on; other request types are just logged.
        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            handleWxReq(req as ShowMessageFromWX.Req)
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        Logger.debugTagged(TAG, "onResp: $baseResp")
        if (baseResp == null) return
        // Failed responses and response types other than SendAuth are dropped after logging.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                try {
                    val code = (baseResp as SendAuth.Resp).code
                    Logger.info("WeChat authorization code received")
                    // A null code makes !! throw; the catch swallows it, so no event is posted.
                    EventBusHelper.post(WxLoginEvent("/login/loginWXCodeSuccess", code!!))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun handleWxReq(showReq: ShowMessageFromWX.Req) {
        val message = showReq.message
        val action = message?.messageAction
        val messageExt = message?.messageExt
        if (messageExt != null) {
            Logger.debugTagged(TAG, "handleWxReq: action=$action, ext=$messageExt")
            if (messageExt.contains("lacommunity")) {
                val uri = messageExt.toUri()
            val appUri = AppUri(uri)
            // With more than one live activity the URI is pushed at once; otherwise it is queued
            // and the home activity page is started with the same uri.
            if (ShareManager.getLiveActivityCount() > 1) {
                UriDelivery.push(this, appUri)
            } else {
                UriDelivery.enqueue(appUri)
                ActivityServiceProxy.startHomeActivityPage(this, uri)
            }
            }
        }
    }
}
