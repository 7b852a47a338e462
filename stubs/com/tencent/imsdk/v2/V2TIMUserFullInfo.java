// IM SDK stand-in: a user's profile.
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Read-only here; the SDK also has setters.
 */
public class V2TIMUserFullInfo implements Serializable {
    String userID, nickName, faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
