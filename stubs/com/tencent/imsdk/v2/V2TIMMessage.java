// IM SDK stand-in: a message as the signed-in user sees it; local custom fields are kept on the device.
package com.tencent.imsdk.v2;

import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.List;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0, V2TIM_ELEM_TYPE_TEXT = 1, V2TIM_ELEM_TYPE_CUSTOM = 2,
            V2TIM_ELEM_TYPE_IMAGE = 3, V2TIM_ELEM_TYPE_SOUND = 4, V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_MSG_STATUS_SENDING = 1, V2TIM_MSG_STATUS_SEND_SUCC = 2, V2TIM_MSG_STATUS_SEND_FAIL = 3,
            V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5, V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_RECEIVE_MESSAGE = 0, V2TIM_NOT_RECEIVE_MESSAGE = 1, V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;
    public static final int V2TIM_PRIORITY_DEFAULT = 0, V2TIM_PRIORITY_HIGH = 1, V2TIM_PRIORITY_NORMAL = 2, V2TIM_PRIORITY_LOW = 3;

    String msgID, sender, nickName, nameCard, faceUrl, userID, groupID, cloudCustomData, localCustomData;
    long seq, timestamp;
    boolean self, read, peerRead;
    int status, elemType, localCustomInt;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMGroupTipsElem groupTipsElem;
    List<String> groupAtUserList;

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    /** Seconds since the epoch, as the server stamped it. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** Empty, not null, for a sender without an avatar. */
    public String getFaceUrl() {
        return faceUrl == null ? "" : faceUrl;
    }

    /** The other user of a one-to-one message, null in a group. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return groupTipsElem;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String data) {
        localCustomData = data;
        SharedPreferences prefs = V2TIMManager.localStore();
        if (prefs != null && msgID != null) prefs.edit().putString("d" + msgID, data).apply();
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
        SharedPreferences prefs = V2TIMManager.localStore();
        if (prefs != null && msgID != null) prefs.edit().putInt("i" + msgID, value).apply();
    }

    /** Takes back the local custom fields stored for this message on the device. */
    void restoreLocal() {
        SharedPreferences prefs = V2TIMManager.localStore();
        if (prefs == null || msgID == null) return;
        localCustomInt = prefs.getInt("i" + msgID, localCustomInt);
        localCustomData = prefs.getString("d" + msgID, localCustomData);
    }
}
