/*
 * Lists a group's members with a search box and opens a member's user page on tap. launch passes a
 * group id and an optional GroupChatInfo as extras. initData() reads them, sets the title count
 * and hands both to the view model, while initData(savedInstanceState) wires up the list, the
 * search input and the observer. Typed text flows into viewModel.searchQuery, and whatever
 * membersLiveData emits is given to the adapter, so any filtering happens in the view model.
 */
package com.renvator.module_mesg.ui.group

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources2.ResourceIds
import app.util.Logger
import com.talvirel.module_im.model.GroupMember
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.services.UserService
import com.renvator.module_mesg.adapter.GroupMemberDisplayAdapter
import com.renvator.module_mesg.data.viewmodel.group.GroupMemberDisplayViewModel
import com.renvator.module_mesg.databinding.ActivityGroupMemberDisplayBinding

/**
 * 群成员展示Activity
 */
class GroupMemberDisplayActivity :
    BaseActivity<GroupMemberDisplayViewModel, ActivityGroupMemberDisplayBinding>() {

    companion object {
        const val TAG = "GroupMemberDisplayActivity"
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_GROUP_DATA = "group_data"

        fun launch(context: android.content.Context, groupId: String, groupData: GroupChatInfo?) {
            context.startActivity(Intent(context, GroupMemberDisplayActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                // GroupChatInfo goes in as a Parcelable extra, matching the getParcelableExtra
                // call in initData. A null value is allowed.
                putExtra(EXTRA_GROUP_DATA, groupData)
            })
        }
    }

    /**
     * The adapter is built lazily on first access, which is in setupRecyclerView, and the same
     * instance serves the list for the activity's lifetime.
     */
    private val memberAdapter: GroupMemberDisplayAdapter by lazy { GroupMemberDisplayAdapter() }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData() {
        val groupId = intent.getStringExtra(EXTRA_GROUP_ID)
        val groupData = intent.getParcelableExtra<GroupChatInfo>(EXTRA_GROUP_DATA)

        // A missing or empty id closes the activity before the title or the view model is touched,
        // because nothing can be loaded without it.
        if (groupId.isNullOrEmpty()) {
            Logger.errorTagged(TAG, "群组ID为空，无法显示群成员列表")
            finish()
            return
        }

        // 更新标题显示群成员数量
        val memberCount = groupData?.memberCount ?: 0
        // Without group data the count falls back to 0. For example, memberCount 12 fills the
        // string's placeholder with 12, while a null groupData fills it with 0.
        binding.toolBar.setCenterTitleText(getString(ResourceIds.StringIds.group_member_count_title, memberCount))

        viewModel.bindGroup(groupId, groupData)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBarOnly()

        setupRecyclerView()
        setupSearchInput()
        observeMembers()
    }

    private fun setupRecyclerView() {
        binding.refreshContent.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@GroupMemberDisplayActivity)
            adapter = memberAdapter
        }
        binding.refreshContent.refreshLayout.apply {
            // Pull-to-refresh and load-more are both disabled, so the list comes only from
            // membersLiveData.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        // 点击成员打开其用户页面
        memberAdapter.memberClickListener = { member -> openMemberChat(member) }
    }

    private fun openMemberChat(member: GroupMember) {
        // Tapping a member with no userId does nothing.
        val uid = member.userId ?: return
        UserService.openUserPage(this, uid)
    }

    private fun setupSearchInput() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change writes the whole current text rather than just the edited range, so
                // the view model always receives the complete query.
                viewModel.searchQuery.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun observeMembers() {
        // Using this activity as the lifecycle owner means updates are delivered only while it is
        // active. Each emission is passed to setList.
        viewModel.membersLiveData.observe(this) { members ->
            memberAdapter.setList(members)
        }
    }
}
