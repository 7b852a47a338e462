/*
 * Forwards the results of a push operation to native code by passing a stored native pointer with
 * each result's arguments. A zero pointer is logged in the constructor and then turns both
 * callbacks into no-ops.
 */
package com.tencent.qcloud.tim.push.ue;

import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.utils.TIMPushLog;

public class UEPushCallback<T> extends TIMPushCallback<T> {
    private long nativePtr;
    
    public UEPushCallback(long objPtr) {
        // A zero pointer is only logged, not rejected, so construction still succeeds.
        if(objPtr == 0){
            TIMPushLog.e("UEPushCallback", "invalid Native pointer");
        }
        this.nativePtr = objPtr;
    }

    @Override
    public void onError(int errCode, String errMsg, T deleyedMessage ) {
        // This guard keeps native code from ever receiving a zero handle.
        if(nativePtr == 0){
            return;
        }
        nativeOnError(this.nativePtr, errCode, errMsg, deleyedMessage);
    }

    @Override
    public void onSuccess(T deleyedMessage) {
        if(nativePtr == 0){
            return;
        }
        nativeOnSuccess(this.nativePtr, deleyedMessage);
    }

    private native void nativeOnError(long objPtr, int errCode, String errMsg, Object deleyedMessage );
    private native void nativeOnSuccess(long objPtr, Object deleyedMessage);
}
