/*
 * Relays received, revoked and clicked push-notification events to native code, passing the stored
 * native pointer with each event. A zero pointer is logged in the constructor and makes every
 * callback return without doing anything.
 */
package com.tencent.qcloud.tim.push.ue;

import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tencent.qcloud.tim.push.utils.TIMPushLog;

public class UEPushListener extends TIMPushListener {
    private long nativePtr;

    public UEPushListener(long objPtr) {
        if(objPtr == 0){
            TIMPushLog.e("UEPushListener", "invalid Native pointer");
        }
        // The pointer is stored even when it is zero; the callbacks check it before each native
        // call.
        this.nativePtr = objPtr;
    }

    @Override
    public void onRecvPushMessage(TIMPushMessage msg) {
        // Each callback repeats this guard, so a zero pointer never reaches native code.
        if(nativePtr == 0){
            return;
        }
        nativeOnRecvPushMessage(this.nativePtr, msg);
    }

    @Override
    public void onRevokePushMessage(String messageID) {
        if(nativePtr == 0){
            return;
        }
        nativeOnRevokePushMessage(this.nativePtr, messageID);
    }

    @Override
    public void onNotificationClicked(String ext) {
        if(nativePtr == 0){
            return;
        }
        nativeOnNotificationClicked(this.nativePtr, ext);
    }

    /**
     * The first argument of each native method is the pointer given to the constructor.
     */
    private native void nativeOnRecvPushMessage(long objectPtr, TIMPushMessage msg);
    private native void nativeOnRevokePushMessage(long objectPtr, String messageID);
    private native void nativeOnNotificationClicked(long objectPtr, String ext);
}
