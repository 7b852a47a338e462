/*
 * Fetches the group's members when the view model is created and stores them in the state's
 * memberList, moving the member whose userId equals params.ownerId to the front.
 */
package com.renvator.module_mesg.data.viewmodel

import com.talvirel.module_im.ImGroupManager
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_mesg.ui.group.GroupMemberSelectParams

class GroupMemberSelectViewModel(val params: GroupMemberSelectParams) :
    MviViewModel<GroupMemberSelectState>(GroupMemberSelectState()) {

    override fun onCreate() {
        super.onCreate()
        suspend {
            val list = ImGroupManager.fetchGroupMemberList(params.groupId, true) ?: emptyList()
            // 群主排在第一位
            list.find { it.userId == params.ownerId }
                ?.let { owner ->
                    list.toMutableList().apply {
                        // Example: [a, b, owner, c] becomes [owner, a, b, c]; with no match the
                        // fetched order stays.
                        remove(owner)
                        add(0, owner)
                    }
                } ?: list
        }.execute(retainValue = GroupMemberSelectState::memberList) { copy(memberList = it) }
    }

}
