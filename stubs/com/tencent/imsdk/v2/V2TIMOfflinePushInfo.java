// IM SDK stand-in: vendor notification settings sent along with a message.
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * sendMessage never reads this object, so none of these settings reach a notification.
 */
public class V2TIMOfflinePushInfo implements Serializable {
    String huaWeiCategory, xiaoMiChannelID, oppoCategory, oppoChannelID, vivoCategory, honorImportance;
    int oppoNotifyLevel;

    public void setAndroidHuaWeiCategory(String category) {
        huaWeiCategory = category;
    }

    public void setAndroidXiaoMiChannelID(String channelID) {
        xiaoMiChannelID = channelID;
    }

    public void setAndroidOPPOCategory(String category) {
        oppoCategory = category;
    }

    public void setAndroidOPPONotifyLevel(int level) {
        oppoNotifyLevel = level;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        oppoChannelID = channelID;
    }

    public void setAndroidVIVOCategory(String category) {
        vivoCategory = category;
    }

    public void setAndroidHonorImportance(String importance) {
        honorImportance = importance;
    }
}
