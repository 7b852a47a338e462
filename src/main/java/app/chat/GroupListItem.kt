package app.chat

import com.talvirel.module_im.model.GroupMember

/** A row of the group member list: a section title or a member. */
sealed class GroupListItem {
    data class GroupHeader(val title: String) : GroupListItem()
    data class MemberItem(val member: GroupMember) : GroupListItem()
}
