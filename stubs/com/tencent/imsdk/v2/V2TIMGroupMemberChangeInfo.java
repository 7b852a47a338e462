// IM SDK stand-in: a group member whose group profile changed.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberChangeInfo implements Serializable {
    String userID;

    public String getUserID() {
        return userID;
    }
}
