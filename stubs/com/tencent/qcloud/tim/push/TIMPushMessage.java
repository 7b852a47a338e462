// TIMPush stand-in: a received push message.
package com.tencent.qcloud.tim.push;

/**
 * Only getters; nothing here fills it.
 */
public class TIMPushMessage {
    String title, desc, ext, messageID;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExt() {
        return ext;
    }

    public String getMessageID() {
        return messageID;
    }
}
