/*
 * Reads the group and the mode from the launch intent, then connects the search box, the member
 * list and the toolbar's confirm button to GroupMemberManageViewModel. The view model's LiveData
 * flows back into the adapter. A row tap toggles that user in the view model's selection. The
 * selected users come back as a set of ids that the adapter marks. setGroup runs last, after every
 * observer is registered, and the screen closes itself when operationRunning emits true.
 */
package com.renvator.module_mesg.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.adapter.setting.GroupMemberListAdapter
import com.renvator.module_mesg.data.viewmodel.setting.groupchat.GroupMemberManageViewModel
import com.renvator.module_mesg.databinding.ActivityGroupMemberManageBinding

/**
 * Invites people to a group (invite cards to the chosen users) or, for the owner, removes members:
 * an A–Z list to search and tick, confirmed from the toolbar.
 */
class GroupMemberManageActivity : BaseActivity<GroupMemberManageViewModel, ActivityGroupMemberManageBinding>() {

    companion object {
        const val EXTRA_GROUP_DATA = "extra_group_data"
        const val EXTRA_OPEN_ADD = "extra_open_add"

        /**
         * The whole GroupChatInfo travels as a Parcelable extra; openAdd false opens the removal
         * mode.
         */
        fun start(context: Context, groupChat: GroupChatInfo, openAdd: Boolean) {
            context.startActivity(
                Intent(context, GroupMemberManageActivity::class.java)
                    .putExtra(EXTRA_GROUP_DATA, groupChat).putExtra(EXTRA_OPEN_ADD, openAdd)
            )
        }
    }

    /**
     * The lambda reads viewModel only when a row is tapped, not when the adapter is built.
     */
    private val memberAdapter = GroupMemberListAdapter(itemClickListener = { viewModel.toggleUserSelection(it) })

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBarOnly()
        val group = intent.getParcelableExtra<GroupChatInfo>(EXTRA_GROUP_DATA)
        val groupId = group?.groupId
        // A missing group or an empty id closes the screen before anything is bound.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }
        // Without this extra the screen opens in invite mode.
        val isAdd = intent.getBooleanExtra(EXTRA_OPEN_ADD, true)
        binding.toolBar.setCenterTitleText(if (isAdd) "邀请成员" else "移除成员")
        binding.toolBar.setRightTitleText("完成")
        binding.toolBar.setRightOnClickListener { viewModel.confirmSelection() }
        binding.memberList.layoutManager = LinearLayoutManager(this)
        binding.memberList.adapter = memberAdapter
        binding.searchInput.doAfterTextChanged { viewModel.searchMembers(it?.toString().orEmpty()) }
        viewModel.displayItems.observe(this) { memberAdapter.setList(it) }
        // Users with a null userId are left out of the id set given to the adapter.
        viewModel.selectedUsers.observe(this) { users -> memberAdapter.setSelectedIds(users.mapNotNull { it.userId }.toSet()) }
        viewModel.operationRunning.observe(this) { done -> if (done) finish() }
        viewModel.setGroup(groupId, group, isAdd)
    }
}
