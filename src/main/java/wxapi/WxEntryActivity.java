/*
 * Activity that the WeChat SDK opens to deliver requests and responses. onCreate and onNewIntent
 * pass the intent to IWXAPI.handleIntent, which calls back onReq or onResp, and both close the
 * activity when done. A successful SendAuth response becomes a WxLoginEvent carrying a route
 * string and the returned code, posted through EventBusHelper. The activity registers with
 * EventBusHelper in onCreate and unregisters in onDestroy. The nested handler keeps only a weak
 * reference to the activity and just logs its messages.
 */
package wxapi;

import app.event.WxLoginEvent;

import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.talvirel.module_share.app.AppConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.Logger;

import events.EventBusHelper;
import events.MessageEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

public class WxEntryActivity extends Activity implements IWXAPIEventHandler {


    public static final String TAG = "WXEntryActivity";
    public IWXAPI api;
    public WxEntryHandler handler;

    /**
     * Being static, the handler holds no implicit reference to the activity, and the weak
     * reference still lets a finished activity be collected.
     */
    public static class WxEntryHandler extends Handler {

        public final WeakReference<WxEntryActivity> activityRef;

        public WxEntryHandler(WxEntryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Log.d(TAG, "handleMessage: " + msg);
        }


    }

    /**
     * Gives the activity a subscriber method for the registration in onCreate; the event itself is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonHandlerEvent(MessageEvent commonHandlerEvent){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // The value from AppConfig's getLabel is passed as the app id. onNewIntent reuses this
        // field, so it relies on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, AppConfig.INSTANCE.getLabel(), true);
        handler = new WxEntryHandler(this);
        EventBusHelper.INSTANCE.register(this);
        // A failure while handling the intent is only printed, and the activity stays open because
        // onReq and onResp are never reached to call finish.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.INSTANCE.unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this,intent);
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        // Replaces the stored intent so that later calls to getIntent see the new one rather than
        // the launching intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq: ");

        // Request types other than these two are only logged before finish.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                handleGetMsgRequest();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                handleShowMsg(showReq);
                break;
        }
        finish();

    }


    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: ");
        int errCode = baseResp.errCode;
        Logger.debug("WXEntryActivity==" + baseResp.errCode);
        // Only auth responses with ERR_OK produce an event; other codes, such as a cancelled or
        // denied login, close the activity silently.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    try {
                        // If the cast or the post throws, the exception is printed and no login
                        // event is sent.
                        SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                        String code = resp.code;
                        Logger.debug("收到微信Code===" +code);
                        EventBusHelper.INSTANCE.post(new WxLoginEvent("/login/loginWXCodeSuccess", code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }


        }
        finish();

    }


    public final void handleShowMsg(ShowMessageFromWX.Req showReq) {


        Logger.debugTagged(TAG, "goToShowMsg: " + showReq);
        // Only logs the message's extra info; nothing is shown or forwarded.
        if (showReq != null ) {
            WXMediaMessage mediaMessage = showReq.message;
            if (showReq.message != null) {

                Logger.debug("goToShowMsg: ext = " + mediaMessage.messageExt);
            }
        }
    }


    /**
     * Only logs; no message content is sent back to WeChat.
     */
    public final void handleGetMsgRequest() {
        Logger.debug("goToGetMsg");
    }
}
