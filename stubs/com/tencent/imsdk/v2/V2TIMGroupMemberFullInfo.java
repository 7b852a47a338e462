// IM SDK stand-in: a group member with role and join time.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0, V2TIM_GROUP_MEMBER_FILTER_OWNER = 1,
            V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2, V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200, V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300,
            V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role;
    long joinTime;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public int getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
