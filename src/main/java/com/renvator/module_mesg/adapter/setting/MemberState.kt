/*
 * Three cell states: a wrapped group member, an add placeholder, and an empty placeholder.
 */
package com.renvator.module_mesg.adapter.setting

import com.talvirel.module_im.model.GroupMember

sealed class MemberState {
    // 普通成员状态
    data class Member(val groupMember: GroupMember) : MemberState()
    
    object AddMember : MemberState()
    
    object EmptyMember : MemberState()
}
