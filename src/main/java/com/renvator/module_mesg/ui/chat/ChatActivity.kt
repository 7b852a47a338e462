/*
 * Runs the chat screen for a one-to-one (C2C) or group conversation. It takes the conversation
 * from the launching intent, hosts the message-list and follow-prompt fragments, and keeps the
 * header and announcement banner current. The conversationInfo field is replaced in several
 * places: the repository flow, remote fetches and group refreshes. pageState is first set from the
 * local cache in onResume. Network results and IM group or user-status callbacks then overwrite
 * it, and each change is pushed to chatFragment through notifyChatFragment. EventBus, the
 * ImGroupManager listener and the UserStatusManager listener are registered in onCreate and
 * released in onDestroy.
 */
package com.renvator.module_mesg.ui.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.chat.model.ConversationType
import rxhttp.wrapper.exception.ParseException
import app.image.ImageLoader2
import resources.R
import app.util.Logger
import app.view.ext.hasText
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.GroupEventListener
import com.talvirel.module_im.GroupTipsReceivedEvent
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.ImManager
import com.talvirel.module_im.UserStatusManager
import com.talvirel.module_im.getMemberCount
import com.talvirel.module_im.setMemberCount
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupMember
import com.talvirel.module_im.model.GroupUserState
import com.renvator.module_common.config.http.networkRequest
import com.talvirel.module_im.ShareService
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.mvi.asArgs
import com.renvator.module_common.services.UserService
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.databinding.ActivityChatBinding
import com.renvator.module_mesg.ui.group.GroupMemberManageActivity
import com.renvator.module_mesg.ui.setting.groupchat.GroupChatSettingActivity
import com.renvator.module_mesg.ui.setting.privatechat.PrivateChatSettingActivity
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import event2.GroupAnnouncementSavedEvent
import event2.GroupInfoUpdatedEvent
import events.EventBusHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements GroupEventListener so that ImGroupManager can deliver group callbacks while
 * registerGroupListener is in effect; only onGroupRecycled and onMemberKicked act, and only for
 * this conversation's groupId.
 */
class ChatActivity : AppCompatActivity(), GroupEventListener {
    private lateinit var binding: ActivityChatBinding
    /**
     * Current conversation; it stays null only when the intent has no conversation extra and
     * peerId is unset, in which case loadChatFragment's non-null assertion fails.
     */
    private var conversationInfo: ConversationInfo? = null
    private var conversationId: String? = null
    /**
     * Filled only by refreshGroupInfo when group details come back non-null, and forwarded to the
     * group settings screen as a parcelable list extra.
     */
    var groupMembers: List<GroupMember>? = null
    /**
     * Null until the first successful refreshGroupInfo, so the announcement banner is first bound
     * without it and the subtitle click does nothing before then.
     */
    private var groupChatInfo: GroupChatInfo? = null
    /**
     * Non-null only while the follow prompt is attached; dismissFollowPrompt clears it, so a
     * second dismiss callback is a no-op.
     */
    private var followPromptFragment: FollowPromptFragment? = null
    private var showGroupCreatedBanner = false
    /**
     * When true, onKickedOutChanged never moves pageState to KICKED_OUT, even if the remote group
     * info reports hasJoin == false.
     */
    private var isFirstJoinGroup = false
    private var chatFragment: ChatChatFragment?=null
    /**
     * Kept so that onDestroy can remove exactly the listener added in startUserStatusListener.
     */
    private var onConversationListener: UserStatusManager.UserStatusListener? = null
    val TAG = "ChatActivity"

    /**
     * Guards ImGroupManager against a duplicate add or a remove without a matching add.
     */
    private var isRegistered = false


    /**
     * Read only by buildC2cConversation, which loadConversationFromIntent uses when the intent
     * carries no conversation extra.
     */
    var peerId: String? = null
    var peerName: String? = null
    var peerAvatar: String? = null
    /**
     * Starts as NORMAL and is recomputed on each resume by loadUserBlockStatus or loadGroupStatus,
     * depending on the conversation type; onSettingsAction, updateBottomBar and the chat fragment
     * all branch on it.
     */
    private var pageState: ChatAbnormalStatus = ChatAbnormalStatus.NORMAL

    companion object {
        const val EXTRA_CONVERSATION_INFO = "extra_conversation_info"
        const val EXTRA_TARGET_MESSAGE_ID = "extra_target_message_id"
        const val EXTRA_SHOW_GROUP_CREATED_BANNER = "extra_show_group_created_banner"
        const val EXTRA_IS_FIRST_JOIN_GROUP = "extra_is_first_join_group"
        /**
         * These three values are compared with the trimmed per-user status string returned by
         * MessageRepository.queryUserStatus in loadUserBlockStatus.
         */
        const val BLACK_LIST = "blackList"
        const val BLACK_BY = "blackBy"
        const val UNREGISTER = "Unregister"

        /**
         * Builds the launch intent. The target message id is added only when it is non-null, so
         * getStringExtra in loadChatFragment returns null otherwise. The ad source key and both
         * banner flags are always written.
         */
        fun start(
            context: Context,
            conversationInfo: ConversationInfo,
            targetMessageId: String? = null,
            adSourceKey: String? = null,
            showGroupCreatedBanner: Boolean = false,
            isFirstJoinGroup: Boolean = false
        ) {
            val intent = Intent(context, ChatActivity::class.java).apply {
                putExtra(EXTRA_CONVERSATION_INFO, conversationInfo)
                putExtra("ad_source_key", adSourceKey)
                targetMessageId?.let { putExtra(EXTRA_TARGET_MESSAGE_ID, it) }
                putExtra(EXTRA_SHOW_GROUP_CREATED_BANNER, showGroupCreatedBanner)
                putExtra(EXTRA_IS_FIRST_JOIN_GROUP, isFirstJoinGroup)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The order matters. The binding must exist before setupWindowInsets uses contentLayout.
     * loadConversationFromIntent must run before isStrangerChat, initViews and loadChatFragment,
     * because all of them read conversationInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBusHelper.register(this)

        setupWindowInsets()

        loadConversationFromIntent()

        // fetchRemoteConversation only launches a coroutine. The header is first drawn from intent
        // data and is redrawn when the remote conversation arrives.
        if (isStrangerChat()) {
            fetchRemoteConversation()
        }

        initViews()

        loadChatFragment()

        startUserStatusListener()



        registerGroupListener()

        // On each repository emission, the provider is invoked and searched for an entry with the
        // same conversationId. If none matches, the current conversationInfo is kept. This
        // collector swaps the object but does not redraw the header; later refreshes read the new
        // object.
        lifecycleScope.launch {
            ConversationRepository.conversations.collect {
                if (conversationInfo == null) return@collect
                // 同步最新的conversationInfo
                val newConversationInfo =
                    it.invoke()?.find { item -> item.conversationId == conversationInfo!!.conversationId }
                        ?: return@collect
                newConversationInfo.extraType = conversationId
                conversationInfo = newConversationInfo
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onConversationListener?.let {
            UserStatusManager.removeListener(it)
        }

        conversationInfo?.let {
            if (it.type == ConversationType.C2C && !it.userId.isNullOrEmpty()) {
                // Mirrors the subscribe condition in startUserStatusListener, keyed on a non-empty
                // userId.
                UserStatusManager.unsubscribe(it.userId!!)
            }
        }
        unregisterGroupListener()
        EventBusHelper.unregister(this)
    }

    /**
     * Updates the banner text only when the saved announcement belongs to this conversation's
     * group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupAnnouncementSaved(event: GroupAnnouncementSavedEvent) {
        if (event.groupId == conversationInfo?.groupId) {
            binding.announcementBanner.setAnnouncement(event.announcement)
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupInfoUpdated(event: GroupInfoUpdatedEvent) {
        // The title combines the event's new group name with the cached memberCount field. For
        // example, groupName "Team" and memberCount 5 give "Team(5)".
        if (event.groupId == conversationInfo?.groupId) {
            binding.titleText.text = "${event.groupName}(${conversationInfo?.memberCount})"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupTipsReceived(event: GroupTipsReceivedEvent) {
        // Any group tip for this group triggers a full refreshGroupInfo, which refetches both
        // members and details.
        if (event.groupId == this.conversationInfo?.groupId) {
            Logger.debugTagged(
                TAG,
                "收到群通知事件，刷新群信息: groupId=${event.groupId}, tipsType=${event.tipsType}",
            )
            refreshGroupInfo()
        }
    }

    private fun loadConversationFromIntent() {
        // If neither branch matches, conversationInfo stays null and the banner flags keep their
        // false defaults.
        when {
            intent.hasExtra(EXTRA_CONVERSATION_INFO) -> {
                conversationInfo = intent.getParcelableExtra(EXTRA_CONVERSATION_INFO)
                showGroupCreatedBanner = intent.getBooleanExtra(
                    EXTRA_SHOW_GROUP_CREATED_BANNER,
                    false
                )
                isFirstJoinGroup = intent.getBooleanExtra(EXTRA_IS_FIRST_JOIN_GROUP, false)

                // conversationId holds the intent's extraType, not the conversation ID. It is
                // re-applied to every replacement conversation.
                conversationId = conversationInfo?.extraType
            }

            peerId != null -> {
                conversationInfo = buildC2cConversation()
            }
        }
    }

    // 无群ID且没有最后一条消息的单聊，需要拉取远端会话
    private fun isStrangerChat(): Boolean {
        // For example, an intent conversation of type C2C with an empty groupId and no lastMessage
        // counts as a stranger chat, and onCreate then fetches the remote conversation.
        return conversationInfo?.groupId.isNullOrEmpty() &&
            conversationInfo?.type == ConversationType.C2C &&
            conversationInfo?.lastMessage == null
    }

    /**
     * 单聊刷新显示名称
     */
    private fun refreshDisplayName() {
        // The title precedence is the deregistered label, then showName when the remark is empty,
        // then the remark. conversationInfo is replaced before the title is set, and the avatar is
        // left unchanged.
        if (conversationInfo?.type != ConversationType.C2C) {
            return
        }
        lifecycleScope.launch {
            val updatedConversation = conversationInfo?.conversationId?.let { ConversationRepository.getRemoteConversationInfo(it) }
            if (updatedConversation != null) {
                updatedConversation.extraType = conversationId
                conversationInfo = updatedConversation

                val remarkName = updatedConversation.getRemarkName()
                binding.titleText.text = when {
                    updatedConversation.isUnregistered() -> "该用户已注销"
                    remarkName.isEmpty() -> updatedConversation.showName
                    else -> remarkName
                }
            }
        }
    }


    /**
     * For example, peerId "42" yields the id "c2c_42". A null peerName becomes an empty showName.
     */
    private fun buildC2cConversation(): ConversationInfo {
        val conversationId = "c2c_$peerId"
        return ConversationInfo(
            conversationId = conversationId,
            type = ConversationType.C2C,
            showName = peerName ?: "",
            faceUrl = peerAvatar,
            userId = peerId
        )
    }


    /**
     * pageState still holds its initial NORMAL here, because nothing sets it before onResume. As a
     * result showFollowPrompt takes its fragment branch during creation.
     */
    private fun initViews() {
        updateHeader()

        binding.backIcon.setOnClickListener {
            finish()
        }

        binding.announcementBanner.bind(this,conversationInfo,groupChatInfo)


        binding.avatarImage.setOnClickListener {
            openUserProfile()
        }

        binding.moreIcon.setOnClickListener {
            onSettingsAction()
        }

        showFollowPrompt()

        initListeners()

        initBottomListeners()

    }

    private fun updateHeader() {
        // isUnregistered requires both a non-blank userId and isUnregistered() on the
        // conversation; a null conversationInfo counts as registered.
        val isUnregistered = conversationInfo?.let {
            // Only a conversation with a non-blank userId counts as unregistered.
            it.userId.hasText() && it.isUnregistered()
        } ?: false

        binding.titleText.text = conversationInfo?.let { info ->
            val memberCount = info.getMemberCount()
            when {
                // For example, a group "Team" with getMemberCount() 3 shows "Team(3)". A group
                // whose count is 0 falls through to the remark or showName branches.
                !info.groupId.isNullOrEmpty()  && memberCount != 0 -> {
                    "${info.showName}(${memberCount})"
                }

                isUnregistered -> {
                    "该用户已注销"
                }

                info.getRemarkName().isEmpty() -> {
                    info.showName
                }

                else -> info.getRemarkName()
            }
        }
        // A null URL is passed for a deregistered peer, so that peer's stored avatar is not shown.
        val headUrl = if (isUnregistered) null else conversationInfo?.faceUrl
        ImageLoader2.loadImage(this, binding.avatarImage, headUrl)
    }


    private fun openUserProfile() {
        // Profiles open only for C2C conversations with a non-empty userId; group avatars ignore
        // the click.
        conversationInfo?.let { conversation ->
            if (conversation.type == ConversationType.C2C) {
                conversation.userId?.let { userId ->
                    if (userId.isNotEmpty()) {
                        UserService.openUserPage(this, userId)
                    }
                }
            }
        }
    }

    private fun onSettingsAction() {
        val conversation = conversationInfo ?: return
        // A group in the dismissed, kicked-out or self-quit state gets the action popup instead of
        // settings. A C2C peer that is deregistered or blocked in either direction also gets the
        // popup. Other conversation types ignore the click.
        when (conversation.type) {
            ConversationType.GROUP -> {
                if (pageState != ChatAbnormalStatus.GROUP_DISMISSED &&
                    pageState != ChatAbnormalStatus.KICKED_OUT &&
                    pageState != ChatAbnormalStatus.SELF_QUIT
                ) {
                    openGroupSettings(conversation)
                } else {
                    showGroupExitDialog(conversation)
                }
            }

            ConversationType.C2C -> when (pageState) {
                ChatAbnormalStatus.DEREGISTERED,
                ChatAbnormalStatus.USER_BLOCKED,
                ChatAbnormalStatus.USER_BLOCKED_BY_OTHER -> showUserBlockedDialog(conversation)

                else -> PrivateChatSettingActivity.start(this, conversation)
            }

            else -> {}
        }
    }


    private fun initListeners() {
        // Member management opens only after refreshGroupInfo has stored groupChatInfo; until then
        // the click does nothing.
        binding.subtitleText.setOnClickListener {
            groupChatInfo?.let {
                GroupMemberManageActivity.start(
                    this,
                    it,
                    true
                )
            }
        }

        binding.sendIcon.setOnClickListener {
            hideBanner()
        }

        updateBannerVisibility()
    }


    /**
     * The group-created banner lives in bottomBar. The input area is inputContainer, which
     * hideBottomBar and showBottomBar toggle separately.
     */
    private fun hideBanner() {
        binding.bottomBar.visibility = View.GONE
    }

    private fun hideBottomBar() {
        binding.inputContainer.visibility = View.GONE
    }

    private fun showBottomBar() {
        binding.inputContainer.visibility = View.VISIBLE
    }


    private fun showUserBlockedDialog(conversation: ConversationInfo) {
        // Both popups go through SimpleSettingActionManager with the pageState at call time; they
        // differ only in which branch of onSettingsAction calls them.
        SimpleSettingActionManager(this, conversation, lifecycleScope, pageState ).showActionsPopup()
    }

    private fun showGroupExitDialog(conversation: ConversationInfo) {
        SimpleSettingActionManager(this, conversation, lifecycleScope, pageState).showActionsPopup()
    }


    private fun openGroupSettings(conversation: ConversationInfo) {
        // groupChatInfo may still be null here if no refresh has succeeded. Members are copied
        // into an ArrayList because putParcelableArrayListExtra needs one.
        val intent = Intent(this, GroupChatSettingActivity::class.java).apply {
            putExtra("extra_group_data", groupChatInfo)
            putExtra(EXTRA_CONVERSATION_INFO, conversation)
            groupMembers?.let {
                putParcelableArrayListExtra(
                    "extra_group_members",
                    ArrayList(it)
                )
            }
        }
        startActivity(intent)
    }


    private fun registerGroupListener() {
        if (!isRegistered) {
            ImGroupManager.addListener(this)
            isRegistered = true
        }
    }

    private fun unregisterGroupListener() {
        if (isRegistered) {
            ImGroupManager.removeListener(this)
            isRegistered = false
        }
    }

    private fun showFollowPrompt() {
        // Only USER_BLOCKED hides the input and skips the prompt. Otherwise replace swaps any
        // existing prompt in the container, and both the follow-success callback and the dismiss
        // callback remove it.
        if (pageState==ChatAbnormalStatus.USER_BLOCKED) {
            hideBottomBar()
            return
        }
        followPromptFragment = FollowPromptFragment().apply {
            arguments = conversationInfo?.asArgs()
            setFollowSuccessCallback { dismissFollowPrompt() }
            setDismissCallback { dismissFollowPrompt() }
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.followPromptContainer, followPromptFragment!!)
            .commit()
    }

    private fun dismissFollowPrompt() {
        followPromptFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
            followPromptFragment = null
        }
    }

    private fun loadChatFragment() {
        val targetMessageId = intent.getStringExtra(EXTRA_TARGET_MESSAGE_ID)
        // Requires a non-null conversationInfo. targetMessageId is null when start was called
        // without one.
        chatFragment = ChatChatFragment.newInstance(conversationInfo!!, targetMessageId)

        supportFragmentManager.beginTransaction()
            .replace(R.id.messageListContainer, chatFragment!!).commit()
    }

    private fun initBottomListeners() {
        binding.toolbarContainer.setOnClickListener {
            hideKeyboard()
        }
        binding.inputContainer.setOnClickListener {
            hideKeyboard()
        }
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus, since there is no window token to hide from.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { view ->
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun setupWindowInsets() {
        // Resize mode lets the window shrink for the keyboard. For that reason, bottom padding is
        // forced to 0 while only the system-bar insets are applied to the other sides.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = 0
            )

            // The keyboard counts as visible whenever the IME's bottom inset is positive. The
            // fragment is looked up by container id rather than through chatFragment, and the
            // insets are returned unconsumed so child views still receive them.
            val isKeyboardVisible = imeInsets.bottom > 0
            val fragment = supportFragmentManager.findFragmentById(R.id.messageListContainer)
            if (fragment is ChatChatFragment) {
                fragment.onInputVisibilityChanged(isKeyboardVisible)
            }

            insets
        }
    }

    // 创建群后进入群聊时显示横幅
    private fun isGroupChatWithBanner(): Boolean {
        // The banner needs both the intent flag and a GROUP conversation; a C2C chat ignores the
        // flag.
        return showGroupCreatedBanner && conversationInfo?.type == ConversationType.GROUP
    }


    private fun updateBannerVisibility() {
        if (isGroupChatWithBanner() ) {
            showBanner()
        }
    }

    private fun showBanner() {
        binding.bottomBar.visibility = View.VISIBLE
    }

    override fun onGroupCreated(groupID: String) {}

    override fun onGroupDismissed(groupID: String) {
    }


    override fun onGroupRecycled(groupID: String) {
        // A recycled event for this group is handled the same way as a dismissal.
        if (groupID == conversationInfo?.groupId) {
            Logger.debugTagged("ChatActivity", "Receive group dismissed event")
            handleGroupDismissed()
        }
    }


    override fun onMemberJoined(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {

    }

    override fun onMemberExited(groupID: String, member: V2TIMGroupMemberInfo) {

    }

    override fun onMemberKicked(
        groupID: String,
        opUser: V2TIMGroupMemberInfo,
        memberList: List<V2TIMGroupMemberInfo>
    ) {
        // handleKickedOut decides from memberList whether the logged-in user is among the removed
        // members.
        if (groupID == conversationInfo?.groupId) {
            Logger.debugTagged("ChatActivity", "Receive member kick out event: groupID")
            handleKickedOut(memberList)
        }
    }

    override fun onMemberInvited(
        groupID: String,
        opUser: V2TIMGroupMemberInfo,
        memberList: List<V2TIMGroupMemberInfo>
    ) {
    }

    override fun onMemberInfoChanged(
        groupID: String,
        memberList: List<V2TIMGroupMemberChangeInfo>
    ) {

    }

    override fun onGroupInfoChanged(
        groupID: String,
        changeInfoList: List<V2TIMGroupChangeInfo>
    ) {

    }

    private fun onKickedOutChanged(isGroupMember: Boolean?) {
        // For example, isFirstJoinGroup false with hasJoin false gives KICKED_OUT. A true or null
        // hasJoin leaves pageState unchanged, so this path never resets it to NORMAL.
        val isCurrentKickedOut = !isFirstJoinGroup && isGroupMember == false
        if (isCurrentKickedOut) {
            pageState = ChatAbnormalStatus.KICKED_OUT
            notifyChatFragment()
        }

    }

    private fun onGroupInfoError(err: Throwable) {
        // Only logs; pageState and the header keep their previous values.
        Logger.error("Get group info fail")

    }

    override fun onResume() {
        // onResumeRefresh sets pageState from local data before refreshUi runs, so updateBottomBar
        // reflects the cached block flag. Later network results reach the chat fragment but do not
        // re-run updateBottomBar.
        super.onResume()
        onResumeRefresh()
        refreshGroupInfo()
        refreshUi()


    }


    private fun onResumeRefresh() {
        // Each loader returns early for the other conversation type, so at most one of them
        // rewrites pageState on a given resume.
        loadUserBlockStatus()
        loadGroupStatus()
        notifyChatFragment()
    }

    /**
     * 刷新UI、
     */
    private fun refreshUi() {
        // Updates the input area from the current pageState, then reloads the C2C display name
        // from the remote repository.
        updateBottomBar()
        refreshDisplayName()
    }



    private fun updateBottomBar() {
        // Only USER_BLOCKED hides the input; USER_BLOCKED_BY_OTHER and DEREGISTERED keep it
        // visible.
        if (pageState==ChatAbnormalStatus.USER_BLOCKED) {
            hideBottomBar()
        } else {
            showBottomBar()
        }
    }

    private fun loadUserBlockStatus() {
        // Works in two phases. The local blacklist flag sets pageState at once, and then a remote
        // status query overrides it. Errors are swallowed, so on failure the local value stands.
        if (conversationInfo?.type != ConversationType.C2C) return
        val convId = conversationInfo?.conversationId ?: return
        val localAbnormal = ConversationRepository.getConversation(convId)?.isInBlackList() ?: false
        pageState = if (localAbnormal) ChatAbnormalStatus.USER_BLOCKED else ChatAbnormalStatus.NORMAL
        // Without a userId, only the local result is applied and no remote query runs.
        val userId = conversationInfo?.userId ?: return
        networkRequest {
            onRequest = {
                val statusMap = MessageRepository.queryUserStatus(listOf(userId), true)
                pageState = when ((statusMap[userId] as? String)?.trim()) {
                    BLACK_LIST -> {
                        if (!localAbnormal) ConversationRepository.setBlackListStatus(userId, true)
                        ChatAbnormalStatus.USER_BLOCKED
                    }
                    BLACK_BY -> ChatAbnormalStatus.USER_BLOCKED_BY_OTHER
                    UNREGISTER -> ChatAbnormalStatus.DEREGISTERED
                    else -> {
                        if (localAbnormal) ConversationRepository.setBlackListStatus(userId, false)
                        ChatAbnormalStatus.NORMAL
                    }
                }
                notifyChatFragment()
            }
            onError = { }
            loadingType = 0
        }
    }



    private fun fetchRemoteConversation() {
        // The id is normalized before fetching. For example, "42" becomes "c2c_42" and "c2c_42" is
        // left as is. A null conversationId makes the comparison false, takes the else branch and
        // ends the coroutine.
        lifecycleScope.launch {
            Logger.debugTagged(
                TAG,
                "==conversationInfo?.conversationID====" + conversationInfo?.conversationId
            )
            // 判断convID
            val convID = if (conversationInfo?.conversationId?.startsWith("c2c") == false) {
                "c2c_${conversationInfo?.conversationId}"
            } else {
                conversationInfo?.conversationId
            }
            if (convID == null){
                return@launch
            }
            val newConversation = ConversationRepository.getRemoteConversationInfo(convID)
            if (newConversation != null) {
                newConversation.extraType = conversationId
                conversationInfo = newConversation
                Log.d(TAG, "getRemoteConversationInfo: $conversationInfo")
                updateHeader()

                // A second remote lookup for the display name happens only once the fetched
                // conversation has a last message.
                if (newConversation.lastMessage != null) {
                    refreshDisplayName()
                }
            }
        }
    }


    private fun notifyChatFragment() {
        // Does nothing before loadChatFragment has created the fragment.
        chatFragment?.onChatAbnormalStatus(pageState)
    }

    private fun loadGroupStatus() {
        // Reads the cached group user state. IS_KICKED_OFF maps to SELF_QUIT, and a missing or
        // other state resets pageState to NORMAL.
        if (conversationInfo?.type != ConversationType.GROUP) return
        val convId = conversationInfo?.conversationId ?: return
        val dismissed = ConversationRepository.getConversation(convId)?.getGroupUserState() ?: GroupUserState.UNKNOWN
        pageState = when (dismissed) {
            GroupUserState.GROUP_DISMISSED -> ChatAbnormalStatus.GROUP_DISMISSED
            GroupUserState.IS_KICKED_OFF -> ChatAbnormalStatus.SELF_QUIT
            else -> ChatAbnormalStatus.NORMAL
        }
    }

    /**
     *
     * 刷新群信息
     */
    private fun refreshGroupInfo() {


        // The local snapshot gives a stable non-null reference inside the async blocks. The field
        // itself may be replaced while the requests are in flight.
        val conversationInfo = conversationInfo

        conversationInfo?.let {

            if (conversationInfo.type != ConversationType.GROUP || conversationInfo.groupId.isNullOrBlank()) {
                return
            }


            networkRequest {

                onRequest = {

                    val members = async {
                        runCatching {
                            ImGroupManager.fetchGroupMemberList(
                                conversationInfo.groupId!!,
                                false
                            )
                        }.getOrNull()
                    }


                    val groupInfoResult = async {
                        // The Result is kept whole so that parseGroupResult can tell a dismissed
                        // group apart from a real error.
                        runCatching {
                            ImGroupManager.fetchGroupDetail(
                                conversationInfo.groupId!!,
                                false
                            )
                        }
                    }


                    val memberList = members.await()


                    val remoteGroupInfo = parseGroupResult(groupInfoResult.await())

                    if (remoteGroupInfo != null) {
                        groupMembers = memberList
                        this@ChatActivity.groupChatInfo = remoteGroupInfo
                        // Writes to the current field, which may already be a newer object than
                        // the snapshot. Members, avatar and count are updated only when the user
                        // has joined and the group reports members.
                        this@ChatActivity.conversationInfo?.let { current ->
                            if (remoteGroupInfo.hasJoin == true && remoteGroupInfo.memberCount > 0) {
                                current.groupMembers = memberList
                                // The count comes from the fetched list rather than from
                                // remoteGroupInfo.memberCount. For example, a list of 10 members
                                // gives 10, and a null list gives 0.
                                current.memberCount = memberList?.size ?: 0


                                current.faceUrl = remoteGroupInfo.groupAvatar

                                current.setMemberCount()
                                ConversationRepository.refreshConversation(current)
                            }

                            refreshHeaderInfo()
                            onKickedOutChanged(remoteGroupInfo.hasJoin)
                        }
                    } else {
                        // Calls the private onGroupDismissed(ConversationInfo) overload, not the
                        // listener callback that takes a groupID string.
                        onGroupDismissed(conversationInfo)
                    }
                }
                onError = {
                    onGroupInfoError(it)
                }
                loadingType = 0
            }
        }

    }


    private fun parseGroupResult(result: Result<GroupChatInfo?>): GroupChatInfo? {

        // A successful null is passed through, and the caller treats it as a dismissed group. A
        // ParseException with error code "0" also yields null. Any other failure is logged and
        // rethrown out of onRequest.
        return result.fold(
            onSuccess = { it },
            onFailure = { err ->
                if (err is ParseException && err.errorCode == "0") {
                    Logger.debugTagged(
                        TAG,
                        "Group detail returns null (group dismissed), code=0"
                    )
                    return@fold null
                }
                Logger.errorTagged(
                    "Get group info fail",
                    err.message ?: err.toString()
                )
                throw err
            }
        )
    }


    private fun refreshHeaderInfo() {
        // Prefers the stored memberCount and falls back to getMemberCount() when it is 0. For
        // example, 0 and 7 give "Team(7)". Requires a non-null conversationInfo.
        val memberCount = conversationInfo?.let {
            if (it.memberCount > 0) it.memberCount else it.getMemberCount()
        } ?: 0
        binding.titleText.text =
            "${conversationInfo!!.showName}(${memberCount})"

        binding.announcementBanner.update(conversationInfo, groupChatInfo)

        ImageLoader2.loadImage(
            this,
            binding.avatarImage,
            conversationInfo?.faceUrl
        )

    }

    private fun onGroupDismissed(conversationInfo: ConversationInfo) {
        // Records the dismissed state for this conversation id in ShareService, then pushes
        // GROUP_DISMISSED to the chat fragment.
        Logger.debugTagged(TAG, "loadGroupDataIfNeeded: Group info is null, group dismissed. GroupId: ${conversationInfo.groupId}")
        conversationInfo.conversationId?.let {
            ShareService.putGroupState(it, GroupUserState.GROUP_DISMISSED)
        }
        pageState = ChatAbnormalStatus.GROUP_DISMISSED
        notifyChatFragment()
    }



    private fun startUserStatusListener() {
        // Applies only to C2C chats with a non-empty userId. Registration order is listener first,
        // then a subscription for registered users, then any cached status applied immediately.
        if (conversationInfo?.type == ConversationType.C2C && conversationInfo?.userId?.isNotEmpty() == true) {
            val userId = conversationInfo!!.userId!!
            onConversationListener = object : UserStatusManager.UserStatusListener {
                // The parameter shadows the captured userId. It is compared with the current
                // conversationInfo's userId, so a replaced conversation is still filtered
                // correctly.
                override fun onStatusChanged(userId: String, status: String) {
                    // Only status changes for this chat's peer are shown.
                    if (userId != conversationInfo?.userId) return
                    runOnUiThread { onUserStatusChanged(status) }

                }
            }

            onConversationListener?.let { listener -> UserStatusManager.addListener(listener) }
            if (conversationInfo?.isUnregistered() == false) {
                UserStatusManager.subscribe(userId)
            }
            val initial = UserStatusManager.getUserStatus(userId)
            if (initial != null) {
                onUserStatusChanged(initial)
            }
            Logger.debugTagged("ChatActivity", "已为用户 $userId 启用状态监听")
        }
    }

    fun getCurrentUserStatus(): String? {
        // Returns null when there is no userId or when UserStatusManager has no status cached for
        // it.
        val userId = conversationInfo?.userId ?: return null
        return UserStatusManager.getUserStatus(userId)
    }


    private fun onUserStatusChanged(status: String) {
        // Statuses are matched by prefix. "Online…" shows the divider. "Unregister…" shows the
        // deregistered label with no avatar. Anything else shows the remark, or showName if the
        // remark is empty. Requires a non-null conversationInfo.
        val isOnline = status.startsWith("Online")
        Logger.debugTagged("ChatActivity", "用户状态更新: ${if(isOnline) "在线" else "离线"}")



        if (isOnline) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
        val isUnregistered = status.startsWith("Unregister")

        binding.titleText.text = if (isUnregistered) {
            "该用户已注销"
        } else {
            var remarkName = conversationInfo!!.getRemarkName()
            if (!isUnregistered && remarkName.isEmpty()) {
                remarkName = conversationInfo!!.showName
            }
            remarkName
        }

        val headUrl = if (isUnregistered) null else conversationInfo?.faceUrl

        ImageLoader2.loadImage(
            this,
            binding.avatarImage,
            headUrl,
        )
    }

    /**
     *
     * 处理群组已解散事件
     */

    private fun handleGroupDismissed() {

        // The fragment is notified before the dismissed state is written to ShareService.
        Logger.debugTagged("ChatActivity", "Current group is dismissed")


        pageState = ChatAbnormalStatus.GROUP_DISMISSED
        notifyChatFragment()

        conversationInfo?.conversationId?.let {
            ShareService.putGroupState(it, GroupUserState.GROUP_DISMISSED)
        }


    }

    /**
     *
     * 处理被踢出事件
     */

    private fun handleKickedOut(memberList: List<V2TIMGroupMemberInfo>) {

        // Without a logged-in user id, nothing changes.
        val currentUserId = ImManager.getLoginUser()

        if (currentUserId.isNullOrEmpty()) {
            Logger.warnTagged("ChatActivity", "Current user id is null")
            return
        }


        // For example, login "u1" with a kicked list [u1, u2] gives KICKED_OUT and stores
        // IS_KICKED_OFF. On the next resume, loadGroupStatus turns that stored state into
        // SELF_QUIT, which onSettingsAction handles the same way.
        val isMember = memberList.any { it.userID == currentUserId }

        if (isMember) {
            Logger.debugTagged("ChatActivity", "Current user is kick out")
            // 显示状态提示
            pageState = ChatAbnormalStatus.KICKED_OUT
            notifyChatFragment()
            conversationInfo?.conversationId?.let {
                ShareService.putGroupState(it, GroupUserState.IS_KICKED_OFF)
            }
        }
    }

}
