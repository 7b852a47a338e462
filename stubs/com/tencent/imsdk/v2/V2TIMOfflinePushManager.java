// IM SDK stand-in: offline push registration; there is no vendor push channel here, so each call only succeeds.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.post(() -> V2TIMManager.done(callback, null));
    }

    public void doForeground(V2TIMCallback callback) {
        V2TIMManager.post(() -> V2TIMManager.done(callback, null));
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        V2TIMManager.post(() -> V2TIMManager.done(callback, null));
    }
}
