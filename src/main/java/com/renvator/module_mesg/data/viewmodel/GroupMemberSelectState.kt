package com.renvator.module_mesg.data.viewmodel

import com.talvirel.module_im.model.GroupMember
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.MviState
import com.renvator.module_common.mvi.Uninitialized

/**
 * MVI state for picking group members. memberList wraps the members in Async and is Uninitialized
 * until a load sets it.
 */
data class GroupMemberSelectState(
    val memberList: Async<List<GroupMember>> = Uninitialized(),     // 群成员列表
) : MviState
