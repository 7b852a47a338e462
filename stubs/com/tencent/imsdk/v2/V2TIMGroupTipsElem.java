// IM SDK stand-in: a group notice in a group's message list (join, invite, quit, kick).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupTipsElem extends V2TIMElem {
    /**
     * Only four tip types are defined here, while the SDK also has tip types for admin and profile
     * changes.
     */
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1, V2TIM_GROUP_TIPS_TYPE_INVITE = 2,
            V2TIM_GROUP_TIPS_TYPE_QUIT = 3, V2TIM_GROUP_TIPS_TYPE_KICKED = 4;

    String groupID;
    int type, memberCount;
    V2TIMGroupMemberInfo opMember;
    List<V2TIMGroupMemberInfo> memberList;

    public String getGroupID() {
        return groupID;
    }

    public int getType() {
        return type;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return memberList;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
