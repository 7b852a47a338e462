// TIMPush stand-in: this device has no vendor push channel, so registration reports an error and no push arrives.
package com.tencent.qcloud.tim.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TIMPushManager {
    static final int ERR_NO_PUSH_CHANNEL = -1;
    private static final TIMPushManager INSTANCE = new TIMPushManager();

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void registerPush(Context context, long sdkAppId, String appKey, TIMPushCallback<String> callback) {
        fail(callback, "no push channel on this device");
    }

    public void unRegisterPush(TIMPushCallback<Object> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }

    public void getRegistrationID(TIMPushCallback<String> callback) {
        fail(callback, "not registered for push");
    }

    public void disablePostNotificationInForeground(boolean disable) {
    }

    /**
     * Listeners are not kept, so none is ever called; TIMPush delivers push messages, revokes and
     * notification clicks to them.
     */
    public void addPushListener(TIMPushListener listener) {
    }

    public void removePushListener(TIMPushListener listener) {
    }

    private static <T> void fail(TIMPushCallback<T> callback, String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERR_NO_PUSH_CHANNEL, message, null));
    }
}
