// IM SDK stand-in: one changed field of a group's profile.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupChangeInfo implements Serializable {
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NAME = 1, V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION = 2,
            V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION = 3, V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL = 4;

    int type;
    String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
