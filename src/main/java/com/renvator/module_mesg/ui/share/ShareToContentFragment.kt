package com.renvator.module_mesg.ui.share

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ConversationType
import app.color.ColorIds
import app.ext.applyResultState
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.resources2.ResourceIds
import app.util.DensityUtils
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_mesg.adapter.share.ShareToGroupChatAdapter
import com.renvator.module_mesg.adapter.share.ShareToMutualFollowAdapter
import com.renvator.module_mesg.adapter.share.ShareToRecentChatsAdapter
import com.renvator.module_mesg.data.viewmodel.share.ShareToContentViewModel
import com.renvator.module_mesg.databinding.FragmentShareToContentBinding
import com.renvator.module_mesg.imp.toConversationPod

/**
 * 分享内容选择Fragment
 * 
 * 功能：
 * 1. 显示多种类型的聊天选择列表（群聊、互相关注、最近聊天）
 * 2. 支持折叠与展开两种列表状态切换
 * 3. 处理不同类型的对话选择
 */
class ShareToContentFragment : BaseFragment<ShareToContentViewModel, FragmentShareToContentBinding>() {

    override val layoutId = ResourceIds.LayoutIds.fragment_share_to_content

    // 三种折叠状态的适配器
    lateinit var recentChatsAdapterCollapsed: ShareToRecentChatsAdapter
    lateinit var groupChatsAdapterCollapsed: ShareToGroupChatAdapter
    lateinit var mutualFollowsAdapterCollapsed: ShareToMutualFollowAdapter
    
    // 展开状态适配器
    lateinit var recentChatsAdapterExpanded: ShareToRecentChatsAdapter
    lateinit var groupChatsAdapterExpanded: ShareToGroupChatAdapter

    companion object {
        /**
         * This limits the collapsed group-chat list and is also the threshold above which the
         * expand button appears.
         */
        const val COLLAPSED_COUNT = 4
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupUi()
        requestData()
    }

    override fun onInitData() {
        super.onInitData()
        observeRecentChats()
        observeGroupChats()
        observeMutualFollows()
        observeBooleanState()
        observeUnreadCounts()
    }

    private fun setupUi() {
        // Adapters must be created before setupAllListeners runs, because the listeners
        // dereference the lateinit adapter fields. Reversing the order throws
        // UninitializedPropertyAccessException.
        setupCollapsedAdapters()
        setupExpandedAdapters()
        setupAllListeners()
    }

    fun setupCollapsedAdapters() {
        setupRecentChatsCollapsedAdapter()
        setupGroupChatsCollapsedAdapter()
        setupMutualFollowsAdapter()
    }

    fun setupExpandedAdapters() {
        recentChatsAdapterExpanded = ShareToRecentChatsAdapter()
        // Recent chats scroll horizontally. thirdList uses the same layout and decoration for the
        // collapsed view.
        binding.fourthList.layoutManager = LinearLayoutManager(requireContext(),
            RecyclerView.HORIZONTAL, false)
        binding.fourthList.adapter = recentChatsAdapterExpanded
        binding.fourthList.addItemDecoration(RecentChatItemDecoration())

        groupChatsAdapterExpanded = ShareToGroupChatAdapter()
        binding.secondList.layoutManager = LinearLayoutManager(requireContext())
        binding.secondList.adapter = groupChatsAdapterExpanded
        // The 1dp divider is converted to pixels and drawn before the first item and after the
        // last.
        binding.secondList.addItemDecoration(
            BaseCustomItemDecoration.Builder()
                .withThickness(DensityUtils.dp2px(requireContext(), 1f))
                .withColor(ColorIds.Colors.divider.getColor())
                .withIncludeFirst(true)
                .withIncludeLast(true)
                .build()
        )
    }

    fun setupAllListeners() {
        bindCollapsedClicks()
        bindExpandedClicks()
        bindButtonClicks()
    }

    // 绑定折叠状态点击事件
    fun bindCollapsedClicks() {
        groupChatsAdapterCollapsed.setOnGroupChatClick { groupChat ->
            onCollapsedGroupChatSelected(groupChat)
        }

        mutualFollowsAdapterCollapsed.setOnUserClick { user ->
            onCollapsedUserSelected(user)
        }

        recentChatsAdapterCollapsed.setOnConversationClick { conversation ->
            onCollapsedConversationSelected(conversation)
        }
    }

    // 绑定展开状态点击事件
    fun bindExpandedClicks() {
        groupChatsAdapterExpanded.setOnGroupChatClick { groupChat ->
            onExpandedGroupChatSelected(groupChat)
        }

        recentChatsAdapterExpanded.setOnConversationClick { conversation ->
            onExpandedConversationSelected(conversation)
        }
    }

    // 绑定按钮点击事件
    fun bindButtonClicks() {
        binding.bottomLayout.setOnClickListener {
            // Both layouts toggle the same flag, so either one switches between collapsed and
            // expanded.
            viewModel.toggleMultiSelect()
        }
        binding.middleLayout.setOnClickListener {
            viewModel.toggleMultiSelect()
        }
    }

    fun setupRecentChatsCollapsedAdapter() {
        recentChatsAdapterCollapsed = ShareToRecentChatsAdapter()
        binding.thirdList.layoutManager = LinearLayoutManager(requireContext(),
            RecyclerView.HORIZONTAL, false)
        binding.thirdList.adapter = recentChatsAdapterCollapsed
        binding.thirdList.addItemDecoration(RecentChatItemDecoration())
        
        // 初始时隐藏
        updateRecentChatsVisibility(false)
    }

    fun setupGroupChatsCollapsedAdapter() {
        groupChatsAdapterCollapsed = ShareToGroupChatAdapter()
        binding.firstList.layoutManager = LinearLayoutManager(requireContext())
        binding.firstList.adapter = groupChatsAdapterCollapsed
        binding.firstList.addItemDecoration(
            BaseCustomItemDecoration.Builder()
                .withThickness(DensityUtils.dp2px(requireContext(), 1f))
                .withColor(ColorIds.Colors.divider.getColor())
                .withIncludeFirst(true)
                .withIncludeLast(true)
                .build()
        )
        // 设置默认空视图
        binding.loadingView.apply {
            setEmptyText(getString(ResourceIds.StringIds.share_group_chat_empty))
            setEmptyEnabled(true)
            setErrorEnabled(false)
            setLoadingEnabled(false)
        }
    }

    fun setupMutualFollowsAdapter() {
        mutualFollowsAdapterCollapsed = ShareToMutualFollowAdapter()
        binding.refreshLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.recyclerView.adapter = mutualFollowsAdapterCollapsed
        binding.refreshLayout.recyclerView.addItemDecoration(
            BaseCustomItemDecoration.Builder()
                .withThickness(DensityUtils.dp2px(requireContext(), 1f))
                .withColor(ColorIds.Colors.divider.getColor())
                .withIncludeFirst(true)
                .withIncludeLast(true)
                .build()
        )
        mutualFollowsAdapterCollapsed.configureLoadMore(true, true)
        // Reaching the end of the mutual-follow list requests the next page from the view model.
        mutualFollowsAdapterCollapsed.setLoadMoreAction {
            viewModel.loadNextPage()
        }
        // 设置默认空视图
        binding.refreshLayout.loadingView.apply {
            setEmptyText(getString(ResourceIds.StringIds.share_mutual_follow_empty))
            setEmptyEnabled(true)
            setErrorEnabled(false)
            setLoadingEnabled(false)
        }
    }

    private fun requestData() {
        viewModel.loadRecentChats()
        viewModel.loadMutualFollows("")
    }

    fun observeRecentChats() {
        viewModel.conversations.observe(viewLifecycleOwner) { conversations ->
            recentChatsAdapterCollapsed.x1(conversations.toMutableList())
            // 展开状态：显示全部
            recentChatsAdapterExpanded.x1(conversations.toMutableList())
            // 根据数据更新显示状态
            updateRecentChatsVisibility(conversations.isNotEmpty())
        }
    }

    fun observeGroupChats() {
        viewModel.groupChats.observe(viewLifecycleOwner) { groupChats ->
            // 折叠状态：只显示前4个
            groupChatsAdapterCollapsed.x1(groupChats.take(COLLAPSED_COUNT).toMutableList())
            // 展开状态：显示全部
            groupChatsAdapterExpanded.x1(groupChats.toMutableList())
            // 只有当有超过4个群聊时，才显示展开按钮，否则隐藏
            val shouldShowExpandButton = groupChats.size > COLLAPSED_COUNT
            binding.bottomLayout.isVisible = shouldShowExpandButton
            // 更新空数据提示
            updateGroupChatsEmptyState(groupChats.isEmpty())
        }
    }

    fun observeMutualFollows() {
        viewModel.friendsPaging.observe(viewLifecycleOwner) { state ->
            state?.let {
                mutualFollowsAdapterCollapsed.applyResultState(
                    it,
                    binding.refreshLayout.smartRefresh,
                    binding.refreshLayout.loadingView   // 使用 LoadingView
                )
            }
        }
    }

    fun observeBooleanState() {
        // The multiSelect flag drives the layout. True shows the expanded layout, and false shows
        // the collapsed one.
        viewModel.multiSelect.observe(viewLifecycleOwner) { isExpanded ->
            // updateChatListState  expanded为true时显示展开状态布局，隐藏折叠状态布局；为false时显示折叠状态布局，隐藏展开状态布局
            updateChatListState(isExpanded)
        }
    }

    /**
     * Exactly one of topLayout and scrollView is visible after this call.
     */
    fun updateChatListState(isExpanded: Boolean) {
        // 更新UI状态
        if (isExpanded) {
            // 显示展开状态布局，隐藏折叠状态布局
            binding.topLayout.isVisible = true
            binding.scrollView.isVisible = false
        } else {
            // 显示折叠状态布局，隐藏展开状态布局
            binding.topLayout.isVisible = false
            binding.scrollView.isVisible = true
        }
        // Recent-chat visibility is re-applied on every mode switch. A null conversations value,
        // meaning nothing has loaded yet, counts as no data and keeps both recent lists hidden.
        updateRecentChatsVisibility((viewModel.conversations.value?.isNotEmpty() == true))
    }

    // 更新群聊列表的空数据状态
    fun updateGroupChatsEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // 隐藏RecyclerView，显示空视图
            binding.firstList.isVisible = false
            binding.loadingView.apply {
                isVisible = true
                setLoadState(LoadingView.LoadingState.EMPTY)
            }
        } else {
            // 显示RecyclerView，隐藏空视图
            binding.firstList.isVisible = true
            binding.loadingView.isVisible = false
        }
    }

    fun updateRecentChatsVisibility(hasData: Boolean) {
        // fourthText and thirdList belong with fifthText and fourthList and always change
        // visibility together.
        if(hasData) {
            // 显示最近聊天
            binding.fourthText.isVisible = true
            binding.thirdList.isVisible = true
            binding.fifthText.isVisible = true
            binding.fourthList.isVisible = true
        } else {
            // 隐藏最近聊天
            binding.fourthText.isVisible = false
            binding.thirdList.isVisible = false
            binding.fifthText.isVisible = false
            binding.fourthList.isVisible = false
        }
    }

    fun observeUnreadCounts() {
        // The same map is pushed to all three adapters, so the recent-chat and mutual-follow rows
        // share one source.
        viewModel.onlineStatus.observe(viewLifecycleOwner) { unreadMap ->
            recentChatsAdapterCollapsed.setUserIdMap(unreadMap)
            recentChatsAdapterExpanded.setUserIdMap(unreadMap)
            mutualFollowsAdapterCollapsed.setUserIdMap(unreadMap)
        }
    }

    // 处理折叠状态的群聊选择
    private fun onCollapsedGroupChatSelected(groupChat: GroupChatInfo) {
        // 调用Activity的方法来设置会话信息
        val activity = requireActivity() as ShareToChatSelectorActivity
        activity.onConversationSelected(
            ConversationPod(
                groupChat.groupId ?: "",
                2,
                groupChat.groupName ?: "",
                groupChat.groupAvatar,
            ),
            ChatService.ShareScene.GROUP
        )
    }

    // 处理折叠状态的用户选择
    private fun onCollapsedUserSelected(user: OtherUserInfoResponse) {
        // 调用Activity的方法来设置会话信息
        val activity = requireActivity() as ShareToChatSelectorActivity
        activity.onConversationSelected(
            ConversationPod(
                user.userId ?: "",
                1,
                user.userName ?: "",
                user.avatar,
            ),
            ChatService.ShareScene.USER
        )
    }

    // 处理折叠状态的对话选择
    private fun onCollapsedConversationSelected(conversation: ConversationInfo) {
        val identifier = when (conversation.type) {
            // For C2C conversations the target ID is read from userId.
            ConversationType.C2C -> ChatService.ShareScene.USER to (conversation.userId ?: "")
            ConversationType.GROUP -> ChatService.ShareScene.GROUP to (conversation.groupId ?: "")
            else -> null
        }
        // A click on a conversation that is neither C2C nor GROUP, or whose ID is null or empty,
        // is ignored. Otherwise the pair only supplies the share scene, and the pod is built from
        // the whole conversation.
        identifier?.takeIf { it.second.isNotEmpty() }?.let { (chatType, chatId) ->
            // 调用Activity的方法来设置会话信息
            val activity = requireActivity() as ShareToChatSelectorActivity
            activity.onConversationSelected(
                toConversationPod(conversation),
                chatType
            )
        }
    }

    // 处理展开状态的群聊选择
    private fun onExpandedGroupChatSelected(groupChat: GroupChatInfo) {
        // 调用Activity的方法来设置会话信息
        val activity = requireActivity() as ShareToChatSelectorActivity
        activity.onConversationSelected(
            ConversationPod(
                groupChat.groupId ?: "",
                2,
                groupChat.groupName ?: "",
                groupChat.groupAvatar,
            ),
            ChatService.ShareScene.GROUP
        )
    }

    // 处理展开状态的对话选择
    private fun onExpandedConversationSelected(conversation: ConversationInfo) {
        val identifier = when (conversation.type) {
            ConversationType.C2C -> ChatService.ShareScene.USER to (conversation.userId ?: "")
            ConversationType.GROUP -> ChatService.ShareScene.GROUP to (conversation.groupId ?: "")
            else -> null
        }
        // Same gating as the collapsed handler: other types, or an empty ID, produce no selection.
        identifier?.takeIf { it.second.isNotEmpty() }?.let { (chatType, chatId) ->
            // 调用Activity的方法来设置会话信息
            val activity = requireActivity() as ShareToChatSelectorActivity
            activity.onConversationSelected(
                toConversationPod(conversation),
                chatType
            )
        }
    }
}
