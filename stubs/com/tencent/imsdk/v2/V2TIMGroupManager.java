// IM SDK stand-in: groups: create, profile, joined list, members and their roles, invite and remove members.
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.V2TIMManager.args;
import static com.tencent.imsdk.v2.V2TIMManager.call;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    private static final Type GROUPS = new TypeToken<List<V2TIMGroupInfo>>() {}.getType();
    private static final Type MEMBERS = new TypeToken<List<V2TIMGroupMemberFullInfo>>() {}.getType();
    private static final Type RESULTS = new TypeToken<List<V2TIMGroupMemberOperationResult>>() {}.getType();

    /** Creates a group owned by the signed-in user with the given members; answers its ID. */
    public void createGroup(String groupType, String groupName, List<String> memberList, V2TIMValueCallback<String> callback) {
        call("group/create", args("type", groupType, "name", groupName, "members", memberList), String.class, callback);
    }

    /** Changes the fields that are set on info (owner or admin; any member of a Work group). */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        Map<String, Object> body = V2TIMManager.GSON.fromJson(V2TIMManager.GSON.toJson(info), new TypeToken<Map<String, Object>>() {}.getType());
        call("group/set", body, callback);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        call("group/joined", args(), GROUPS, callback);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        call("group/info", args("ids", groupIDList), GROUPS, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().quitGroup(groupID, callback);
    }

    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        call("group/setMember", args("groupID", groupID, "member", info), callback);
    }

    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        call("group/invite", args("groupID", groupID, "ids", userList), RESULTS, callback);
    }

    /**
     * The duration argument is never sent to the server in this stub, so it has no effect, while
     * the SDK passes it on with the kick request.
     */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, int duration,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        call("group/kick", args("groupID", groupID, "ids", memberList, "reason", reason), RESULTS, callback);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        call("group/membersInfo", args("groupID", groupID, "ids", memberList), MEMBERS, callback);
    }

    /** filter: a V2TIM_GROUP_MEMBER_FILTER_* value; nextSeq 0 for the first page. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        call("group/members", args("groupID", groupID, "filter", filter, "nextSeq", nextSeq), V2TIMGroupMemberInfoResult.class, callback);
    }
}
