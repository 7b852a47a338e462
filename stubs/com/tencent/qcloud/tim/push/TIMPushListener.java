// TIMPush stand-in: push message events.
package com.tencent.qcloud.tim.push;

/**
 * Never called: TIMPushManager drops listeners.
 */
public abstract class TIMPushListener {
    public void onRecvPushMessage(TIMPushMessage message) {
    }

    public void onRevokePushMessage(String messageID) {
    }

    public void onNotificationClicked(String ext) {
    }
}
