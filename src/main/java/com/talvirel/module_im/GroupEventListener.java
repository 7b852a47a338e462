package com.talvirel.module_im;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;

/**
 * 腾讯模块:群组事件监听器
 */

public interface GroupEventListener {
    /**
     * 群信息变化
     *
     * @param groupId 群ID
     */
    void onGroupInfoChanged(@NonNull String groupId, @NonNull List<? extends V2TIMGroupChangeInfo> groupChangeInfoList);

    /**
     * 群解散
     *
     * @param groupId 群ID
     */
    void onGroupDismissed(@NonNull String groupId);

    /**
     * 群回收
     *
     * @param groupId 群ID
     */
    void onGroupRecycled(@NonNull String groupId);

    /**
     * 移除群成员
     *
     * @param groupId        群ID
     * @param opUser         操作者
     * @param v2TIMMemberInfoList 被移除成员列表
     */
    void onMemberKicked(@NonNull String groupId, @NonNull V2TIMGroupMemberInfo opUser, @NonNull List<? extends V2TIMGroupMemberInfo> v2TIMMemberInfoList);

    /**
     * 受邀请入群
     *
     * @param groupId        群ID
     * @param opUser         操作者
     * @param v2TIMMemberInfoList 被邀请入群成员列表
     */
    void onMemberInvited(@NonNull String groupId, @NonNull V2TIMGroupMemberInfo opUser, @NonNull List<? extends V2TIMGroupMemberInfo> v2TIMMemberInfoList);


    /**
     * 群成员信息改变
     *
     * @param groupId               群ID
     * @param v2TIMMemberChangeInfo 群成员变化信息列表
     */
    void onMemberInfoChanged(@NonNull String groupId, @NonNull List<? extends V2TIMGroupMemberChangeInfo> v2TIMMemberChangeInfo);

    /**
     * 主动退群
     *
     * @param groupId        群ID
     * @param v2TIMMemberInfo 退群成员信息
     */
    void onMemberExited(@NonNull String groupId, @NonNull V2TIMGroupMemberInfo v2TIMMemberInfo);

    /**
     * 意味着自己创建了群
     *
     * @param groupId 群ID
     */
    void onGroupCreated(@NonNull String groupId);

    /**
     * 有成员加入了群
     *
     * @param groupId              群ID
     * @param v2TIMMemberInfoList 新加入成员列表
     */
    void onMemberJoined(@NonNull String groupId, @NonNull List<? extends V2TIMGroupMemberInfo> v2TIMMemberInfoList);
}
