/*
 * Drives the group chat settings screen. It reads a GroupChatInfo from the launching Intent, plus
 * an optional ConversationInfo and member list, passes the group data to
 * GroupChatSettingViewModel, and renders what the view model's LiveData publishes. Group data
 * flows from viewModel.groupData through its observer into the groupInfo field, and from there to
 * the header, the announcement, the member grid and a nickname request; member lists arrive
 * separately through memberList and are combined with groupInfo in renderMembers. Clicks open
 * other screens, or call view model actions after a confirm dialog, and onResume fetches group
 * data, the conversation and members again. EventBus subscribers and a flow collector patch
 * groupInfo in place when edits are saved on other screens.
 */
package com.renvator.module_mesg.ui.setting.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.event.EventBus
import app.image.ImageLoader2.loadHead
import app.resources.R
import app.util.Logger

import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.ImManager
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupMember
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.HomeNavigator
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.adapter.setting.GroupMemberAdapter
import com.renvator.module_mesg.adapter.setting.MemberState
import com.renvator.module_mesg.data.viewmodel.setting.groupchat.GroupChatSettingViewModel
import com.renvator.module_mesg.databinding.ActivityGroupChatSettingBinding
import com.renvator.module_mesg.ui.group.GroupMemberDisplayActivity
import com.renvator.module_mesg.ui.group.GroupMemberManageActivity
import com.renvator.module_mesg.ui.groupchat.GroupInfoActivity
import com.renvator.module_mesg.ui.setting.groupchat.search.GroupChatSearchActivity
import com.renvator.module_mesg.util.GroupChatHelper
import com.renvator.module_mesg.util.GroupChatShareUtil
import com.renvator.module_mesg.widget.GroupMemberItemDecoration

import event2.ChatHistoryClearedEvent
import event2.GroupAnnouncementSavedEvent
import event2.GroupInfoUpdatedEvent
import event2.GroupNicknameUpdatedEvent

import events.EventBusHelper

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupChatSettingActivity : BaseActivity<GroupChatSettingViewModel, ActivityGroupChatSettingBinding>() {


    /**
     * Assigned only in readGroupInfo, after the null checks; because it is lateinit, reading it
     * before that, or after readGroupInfo has bailed out, throws.
     */
    private lateinit var groupId: String
    /**
     * Optional Intent extra; readAndRefreshConversation uses its conversationId to look up a
     * fresher copy.
     */
    private var conversationInfo: ConversationInfo? = null
    private var groupInfo: GroupChatInfo? = null
    /**
     * Starts from the optional members extra and is replaced by each non-null memberList emission;
     * null renders as an empty grid.
     */
    private var members: List<GroupMember>? = null
    /**
     * Created in setupMemberGrid; renderMembers dereferences it, so members can only be rendered
     * once loadInitialData has run.
     */
    private lateinit var memberAdapter: GroupMemberAdapter

    companion object {
        const val GROUP_DATA_KEY = "extra_group_data"
        const val GROUP_MEMBERS_KEY = "extra_group_members"
        /**
         * start() fills only GROUP_DATA_KEY; the other two keys stay absent unless a caller puts
         * them, which leaves conversationInfo and members null.
         */
        const val CONVERSATION_INFO_KEY = "extra_conversation_info"
        
        /**
         * 跳转到群聊设置页面
         * @param context 上下文
         * @param groupData 群组数据
         */
        fun start(context: Context, groupData: GroupChatInfo) {
            val intent = Intent(context, GroupChatSettingActivity::class.java)
            intent.putExtra(GROUP_DATA_KEY, groupData)
            context.startActivity(intent)
        }
    }

    /**
     * The order matters: observers are registered first, then onPostInit reads the Intent and
     * seeds the view model, then loadInitialData builds the adapter that renderMembers needs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        bindViewModel()
        bindViewEvents()
        onPostInit()
        loadInitialData()
        
        // 监听群分享事件
        setupGroupShareListener()
    }

    /**
     * 绑定ViewModel的数据观察
     */
    private fun bindViewModel() {
        // This observer copies each value into the groupInfo field. The apply*Update handlers set
        // the field and the LiveData together to keep them in step.
        viewModel.groupData.observe(this) { groupInfo ->
            groupInfo?.let {
                // Each emission overwrites the field, redraws the grid with the new owner and
                // count, refreshes the header and announcement, and asks again for the user's
                // group nickname through loadMembers.
                this.groupInfo = it
                renderMembers()
                updateGroupDataDirectly(it)
                updateAnnouncement(it)
                loadMembers(it)
            }
        }

        // Setting isChecked here also fires the checked-change listener from bindViewEvents
        // whenever the state actually changes, which passes the value back to updateMuteSetting;
        // pinSwitch below behaves the same way.
        viewModel.muteEnabled.observe(this) { muteEnabled ->
            binding.muteSwitch.isChecked = muteEnabled
        }

        viewModel.pinEnabled.observe(this) { pinEnabled ->
            binding.pinSwitch.isChecked = pinEnabled
        }

        viewModel.dismissResult.observe(this) { success ->
            onDismissResult(success)
        }

        viewModel.quitGroupResult.observe(this) { success ->
            onQuitGroupResult(success)
        }

        viewModel.nickname.observe(this) { nickname ->
            binding.clearText.text = nickname
        }

        viewModel.muteUpdate.observe(this) { }

        viewModel.pinUpdate.observe(this) { }

        viewModel.clearHistoryPrompt.observe(this) { isConfirm ->
            if (isConfirm) {
                LogUtils.logString(getString(R.string.s128))
            }
        }

        viewModel.clearHistoryResult.observe(this) { success ->
            if (success) {
                LogUtils.logString("聊天记录清除成功")
            } else {
                Logger.error("Clear chat is fail")
            }
        }

        // Each conversationId emission is posted as a ChatHistoryClearedEvent; this class's own
        // onChatHistoryCleared handler only logs such events.
        viewModel.conversationId.observe(this) { conversationId ->
            // 会话ID已更新，通知聊天页面
            Logger.debugTagged("GroupChatSettingActivity", "聊天记录已清空，conversationId: $conversationId")
            EventBusHelper.post(ChatHistoryClearedEvent(conversationId))
        }

        observeMembers()
    }

    private fun observeMembers() {
        viewModel.memberList.observe(this) { newMembers ->
            observeGroupMembers(newMembers)
        }
    }

    private fun observeGroupMembers(newMembers: List<GroupMember>?) {
        Logger.debugTagged(
            "GroupChatSettingActivity",
            "observeGroupMembers: received members, size=${newMembers?.size ?: 0}"
        )
        // A null list keeps the previous members instead of clearing the grid.
        if (newMembers != null) {
            members = newMembers
            renderMembers()
        } else {
            Logger.warnTagged(
                "GroupChatSettingActivity",
                "observeGroupMembers: members is null, skip update"
            )
        }
    }

    /**
     * 更新群头像、群名称和群介绍
     */
    private fun updateGroupDataDirectly(groupInfo: GroupChatInfo) {
        loadHead(this, binding.avatar, groupInfo.groupAvatar) {
            enableAnimation = false
        }
        binding.memberCountText.text = groupInfo.groupName
        
        if (!groupInfo.introduction.isNullOrEmpty()) {
            binding.tipText.text = groupInfo.introduction
        } else {
            binding.tipText.text = getString(R.string.s402)
        }
    }

    /**
     * 更新群公告显示
     */
    private fun updateAnnouncement(groupInfo: GroupChatInfo) {
        val notification = groupInfo.notification
        if (!notification.isNullOrEmpty()) {
            binding.noticeText.text = notification
        } else {
            binding.noticeText.text = getString(R.string.s402)
        }
    }

    /**
     * 群主排在成员列表首位
     */
    private fun sortOwnerFirst(list: List<GroupMember>, ownerId: String): List<GroupMember> {
        // With no owner id, for example while groupInfo is still null, the order is left as given.
        if (ownerId.isEmpty()) {
            return list
        }
        // Example: members [A, B, C] with owner C give [C, A, B]; owner D, absent from the list,
        // returns the list unchanged. If several entries share the owner id, only the first
        // survives, because filter drops all of them and only firstOrNull is put back.
        val owner = list.firstOrNull { it.userId == ownerId }
        val others = list.filter { it.userId != ownerId }
        return if (owner != null) listOf(owner) + others else list
    }

    /**
     * 更新成员列表和成员数量
     */
    private fun renderMembers() {
        // The order depends on both members and groupInfo, so this runs from both observers and
        // from initMemberList.
        val sortedMembers = members?.let { sortOwnerFirst(it, groupInfo?.ownerId ?: "") } ?: emptyList()
        val memberState = sortedMembers.map { MemberState.Member(it) }
        // The adapter is not updated while groupInfo is null, since the owner flag comes from it.
        groupInfo?.let {
            memberAdapter.updateMembers(memberState, isOwner(it.ownerId))
        }
        // The count comes from groupInfo.memberCount, not from the list size, so it can differ
        // from the number of tiles, e.g. 0 tiles with a count of 12 when no members extra was
        // passed.
        val count = groupInfo?.memberCount ?: 0
        binding.muteText.text = getString(R.string.s1019, count)
    }
    
    /**
     * 根据群主身份更新管理按钮：群主显示解散群聊，普通成员显示退出群聊
     */
    private fun updateManagementUI() {
        val currentUserId = UserManager.getUserId()
        // Called only from loadInitialData, so the label and its click action reflect the owner at
        // launch and are not re-evaluated when groupData changes.
        if (groupInfo?.ownerId == currentUserId) {
            binding.titleText.text = getString(R.string.s269)
            binding.titleText.setOnClickListener { showDisbandDialog() }
        } else {
            binding.titleText.text = getString(R.string.s266)
            binding.titleText.setOnClickListener { showQuitDialog() }
        }
    }
    
    /**
     * 更新群码按钮的可见性
     */
    private fun updateQrCodeVisibility(isOwner: Boolean) {
        // 群主隐藏，群员显示
        binding.qrLayout.visibility = if (isOwner) View.GONE else View.VISIBLE
    }

    /**
     * 举报群聊
     */
    private fun shareGroup() {
        // Does nothing until group data is known.
        val currentGroup = this.groupInfo
        if (currentGroup == null) {
            return
        }

        GroupChatHelper.reportGroupChat(this, currentGroup)
    }
    
    /**
     * 显示清空聊天记录对话框
     */
    private fun showClearChatDialog() {

        val title = getString(R.string.s298)
        val leftText = getString(R.string.s337)
        // The callback's flag may be null; isConfirm == true treats null the same as cancel.
        BasePopUtils.showCommonConfirm(
            this,
            titleTxt = title,
            cancelTxt = leftText,
            confirmTxt = getString(R.string.s303),
            dismissByTouchOutside = false){ isConfirm ->
            onLeaveConfirmed(isConfirm == true)
        }
    }
    
    /**
     * 用户确认清空聊天记录
     */
    private fun onLeaveConfirmed(isToBottom: Boolean) {
        // Only a confirmed dialog clears history; the outcome comes back through
        // clearHistoryResult and conversationId.
        if (isToBottom){
            viewModel.clearChatHistory()
        }
    }

    /**
     * 显示解散群聊确认对话框
     */
    private fun showDisbandDialog() {
        // This dialog cannot be closed by an outside touch; its result returns through
        // dismissResult.
        BasePopUtils.showCommonConfirm(
            this,
            titleTxt = "确定解散群聊吗？",
            message = "", cancelTxt = "取消", confirmTxt = "确定",
            dismissByTouchOutside = false
        ) { isConfirm ->
            onDisbandConfirmed(isConfirm == true)
        }
    }

    /**
     * 用户确认解散群聊
     */
    private fun onDisbandConfirmed(isToBottom: Boolean) {
        if (isToBottom){
            viewModel.dismissGroup()
        }
    }

    /**
     * 显示退出群聊确认对话框
     */
    private fun showQuitDialog() {
        val title = getString(R.string.s261)
        // Confirming calls quitGroup; success comes back through quitGroupResult.
        BasePopUtils.showCommonConfirm(
            this,
            titleTxt = title,
            message = "",
            confirmTxt = getString(R.string.s303),
            cancelTxt = getString(R.string.s337)) { isToTop ->
            onQuitConfirmed(isToTop == true)
        }
    }

    /**
     * 用户确认退出群聊
     */
    private fun onQuitConfirmed(isToBottom: Boolean) {
        if (isToBottom){
            viewModel.quitGroup()
        }
    }

    /**
     * 是否为群主
     */
    private fun isOwner(ownerId: String?): Boolean{
        // True only when the logged-in id equals ownerId; a null ownerId matches only if getUserId
        // also yields null.
        return UserManager.getUserId() == ownerId
    }

    /**
     * 解散群结果
     */
    private fun onDismissResult(success: Boolean) {
        // On failure nothing happens here and the screen stays open.
        if (success) {
            LogUtils.logString("群聊已解散")
            finish()
        }
    }

    /**
     * 退出群聊结果
     */
    private fun onQuitGroupResult(success: Boolean) {
        if (success) {
            LogUtils.logString("已退出群聊")
            // Quitting returns to home before closing, while a dismissal only finishes this
            // screen.
            HomeNavigator.openHome()
            finish()
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * Runs on every return to this screen, e.g. from the edit, announcement or member pages, so
     * data changed there is fetched again.
     */
    override fun onResume() {
        super.onResume()
        refreshGroupData()
        readAndRefreshConversation()
        refreshGroupMembers()
    }

    private fun refreshGroupData(){
        viewModel.refreshGroupData()
    }

    private fun refreshGroupMembers(){
        Logger.debug("Refresh group members")
        viewModel.refreshGroupMembers(groupId)
    }

    private fun onPostInit() {
        readGroupInfo()
        readConversationInfo()
        readMembers()
    }

    /**
     * 读取并刷新会话信息
     * 该方法在页面恢复时调用，确保会话信息是最新的
     */
    private fun readAndRefreshConversation() {
        // Prefers the repository's current copy, looked up by conversationId; falls back to the
        // Intent's copy when there is no id or the lookup yields null, and skips the view model
        // when both are null.
        val info = conversationInfo?.conversationId?.let {
            ConversationRepository.getConversation(it)
        } ?: conversationInfo
        if (info != null) {
            viewModel.setConversationInfo(info)
        }
    }

    /**
     * 处理成员点击事件
     */
    private fun onMemberItemClick(member: MemberState.Member) {
        // A member without a userId does nothing when clicked.
        member.groupMember.userId?.let { userId ->
            UserService.openUserPage(this, userId)
        }
    }

    /**
     * 处理添加按钮点击
     * 跳转到成员管理页面，显示添加框
     */
    private fun onInviteClick() {
        // Opens member management with openAdd = true; the more button uses openAdd = false.
        openMemberManageAdd()
    }

    /**
     * 处理更多按钮点击
     * 跳转到成员管理页面
     */
    private fun onAddMemberClick() {
        openMemberManage()
    }

    /**
     * 读取群信息
     */
    private fun readGroupInfo() {
        groupInfo = intent.getParcelableExtra(GROUP_DATA_KEY)
        // Missing data or a missing groupId finishes the screen, but initData still runs its
        // remaining steps, and groupId stays unassigned.
        if (groupInfo == null || groupInfo?.groupId == null) {
            LogUtils.logString("群组信息获取失败,请重试")
            finish()
            return
        }
        // Non-null is guaranteed by the check above.
        groupId = groupInfo?.groupId!!
        groupInfo?.let { groupData ->
            viewModel.setGroupData(groupData)
        }
    }

    /**
     * 读取会话信息
     */
    private fun readConversationInfo() {
        // 从Intent中获取会话信息
        conversationInfo = intent.getParcelableExtra(CONVERSATION_INFO_KEY)
    }

    /**
     * 读取成员列表
     */
    private fun readMembers() {
        // Stays null when the extra is absent, which renderMembers treats as no members.
        members = intent.getParcelableArrayListExtra<GroupMember>(GROUP_MEMBERS_KEY)
    }

    private fun loadInitialData() {
        updateManagementUI()
        updateQrCodeVisibility(isOwner(groupInfo?.ownerId))
        initMemberList()
    }

    /**
     * 初始化成员列表
     */
    private fun initMemberList() {
        setupMemberGrid()
        setupMemberAdapter()
        renderMembers()
    }

    /**
     * 设置群成员列表配置
     */
    private fun setupMemberGrid() {
        // 初始化适配器
        memberAdapter = GroupMemberAdapter()

        // 配置RecyclerView - 使用Grid布局支持分割线
        val recyclerView = binding.membersList
        // Five tiles per row.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 5)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = memberAdapter
        recyclerView.itemAnimator = null // 禁用item动画
        // 添加分割线装饰
        recyclerView.addItemDecoration(GroupMemberItemDecoration())
    }
    
    /**
     * 设置成员适配器回调
     */
    private fun setupMemberAdapter() {
        memberAdapter.setOnMemberListener { member ->   // 点击头像
            onMemberItemClick(member)
        }

        memberAdapter.setOnAddListener {
            onInviteClick()
        }

        memberAdapter.setOnMoreListener {
            onAddMemberClick()
        }
    }

    /**
     * 加载群内昵称
     */
    private fun loadMembers(groupInfo: GroupChatInfo) {
        // Only asks for the logged-in user's nickname in this group; the reply lands in
        // viewModel.nickname. A missing group id or a missing IM login skips the request.
        val groupId = groupInfo.groupId ?: return
        val myId = ImManager.getLoginUser() ?: return
        viewModel.getGroupNickname(groupId,myId)
    }

    /**
     * 绑定视图事件
     */
    private fun bindViewEvents() {

        binding.toolBar.setLeftOnClickListener { finish() }

        // 群聊设置 - 群主可以编辑群信息
        binding.searchLayout.setOnClickListener {
            // Owners go to the editor; everyone else goes to GroupInfoActivity, started with false
            // as its third argument.
            if (isOwner(groupInfo?.ownerId)) {
                openEditGroup()
            } else {
                openGroupInfo()
            }
        }

        // 群二维码分享 - 点击显示分享对话框
        binding.exitText.setOnClickListener {
            // No dialog is shown until group data is known.
            groupInfo?.let { groupChat ->
                GroupChatShareUtil.showShareDialog(this, groupChat)
            }
        }

        // 公告
        binding.nameLayout.setOnClickListener { openAnnouncement() }

        // 查找聊天内容
        binding.topLayout.setOnClickListener { openSearch() }

        // 群内昵称 - 设置群内昵称
        binding.clearLayout.setOnClickListener { openNicknameEditor() }

        // 消息免打扰设置
        binding.muteSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateMuteSetting(isChecked)
        }

        // 聊天置顶设置
        binding.pinSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updatePinSetting(isChecked)
        }

        // 举报群聊
        binding.qrLayout.setOnClickListener { shareGroup() }

        // 清空聊天记录
        binding.noticeLayout.setOnClickListener { showClearChatDialog() }
        
        // 群聊成员
        binding.reportLayout.setOnClickListener { openMemberDisplay() }
    }

    /**
     * 打开编辑群聊
     */
    private fun openEditGroup() {
        groupInfo?.let { data ->
            EditGroupChatActivity.start(this, data)
        }
    }

    /**
     * 打开群内昵称
     */
    private fun openNicknameEditor() {
        groupInfo?.let { data ->
            val userId = ImManager.getLoginUser() ?: return
            // Falls back to the account name when no nickname has arrived yet; the return above
            // exits the whole method when there is no logged-in IM user.
            val currentNickname = viewModel.nickname.value ?: UserManager.getUserName()
            GroupNicknameActivity.start(this, data.groupId ?: "", userId, currentNickname)
        }
    }

    /**
     * 显示群信息
     */
    private fun openGroupInfo() {
        groupInfo?.let { data ->
            GroupInfoActivity.start(this, data, false)
        }
    }

    /**
     * 打开群公告
     */
    private fun openAnnouncement() {
        groupInfo?.let { data ->
            GroupAnnouncementActivity.start(this, data, isOwner(data.ownerId))
        }
    }

    /**
     * 打开群成员列表
     */
    private fun openMemberDisplay() {
        groupInfo?.let { data ->
            GroupMemberDisplayActivity.launch(this, data.groupId ?: "", data)
        }
    }

    /**
     * 打开搜索
     */
    private fun openSearch() {
        // The key literal equals GROUP_DATA_KEY; without group data the search screen starts with
        // no extra.
        val intent = Intent(this, GroupChatSearchActivity::class.java)
        groupInfo?.let { data ->
            intent.putExtra("extra_group_data", data)
        }
        startActivity(intent)
    }

    private fun openMemberManage() {
        val currentGroup = groupInfo
        if (currentGroup == null) {
            return
        }
        GroupMemberManageActivity.start(
            context = this,
            groupChat = currentGroup,
            openAdd = false
        )
    }

    private fun openMemberManageAdd() {
        val currentGroup = groupInfo
        if (currentGroup == null) {
            return
        }
        GroupMemberManageActivity.start(
            context = this,
            groupChat = currentGroup,
            openAdd = true
        )
    }

    /**
     * 注册群公告更新事件监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupAnnouncementSaved(event: GroupAnnouncementSavedEvent) {
        // Subscribers run on the main thread, which the LiveData.value writes in the apply
        // handlers require.
        applyAnnouncementUpdate(event)
    }

    /**
     * 注册群信息更新事件监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupInfoUpdated(event: GroupInfoUpdatedEvent) {
        applyGroupInfoUpdate(event)
    }

    /**
     * 注册群内昵称更新事件监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupNicknameUpdated(event: GroupNicknameUpdatedEvent) {
        applyNicknameUpdate(event)
    }

    /**
     * 注册聊天记录清空事件监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatHistoryCleared(event: ChatHistoryClearedEvent) {
        Logger.debugTagged("GroupChatSettingActivity", "聊天记录已清空，conversationId: ${event.conversationId}")
    }

    private fun setupGroupShareListener() {
        lifecycleScope.launch {
            // Bound to lifecycleScope, so collection stops when the activity is destroyed. Each
            // event pairs a group id with a joined flag, and a message is logged only for a join
            // of this group.
            EventBus.groupShareEvent.collectResettable(false) { event ->
                val eventGroupId = event.first
                val isJoined = event.second
                if (isJoined) {
                    if (eventGroupId == groupId) {
                        LogUtils.logString(getString(R.string.s354))
                    }
                }
            }
        }
    }

    private fun applyAnnouncementUpdate(event: GroupAnnouncementSavedEvent) {
        if (event.groupId == groupId) {
            val oldInfo = groupInfo
            if (oldInfo != null) {
                // The new value triggers the groupData observer again, which redraws the
                // announcement and asks again for the nickname.
                val updated = oldInfo.copy(notification = event.announcement)
                groupInfo = updated
                viewModel.groupData.value = updated
            }
        }
    }

    private fun applyGroupInfoUpdate(event: GroupInfoUpdatedEvent) {
        if (event.groupId != groupId) return
        val oldInfo = groupInfo ?: return
        val updated = oldInfo.copy(
            groupName = event.groupName,
            introduction = event.introduction,
            categoryCode = event.categoryCode,
            enable = event.enable
        )
        groupInfo = updated
        // The groupData observer calls updateGroupDataDirectly only while the activity is started;
        // the direct call below updates the views even when it is not.
        viewModel.groupData.value = updated
        // 同步更新页面UI
        updateGroupDataDirectly(updated)
    }

    private fun applyNicknameUpdate(event: GroupNicknameUpdatedEvent) {
        if (event.groupId == groupId) {
            // setValue drives the nickname observer, which shows the name in clearText.
            viewModel.nickname.setValue(event.nickname)
        }
    }
}
