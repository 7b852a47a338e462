package app.chat

import com.talvirel.module_im.model.GroupMember

/** A row of the A–Z member list: a letter header, or a member under it. */
sealed class ContactListItem {
    data class LetterHeader(val letter: String) : ContactListItem()
    data class UserItem(val user: GroupMember) : ContactListItem()
}
