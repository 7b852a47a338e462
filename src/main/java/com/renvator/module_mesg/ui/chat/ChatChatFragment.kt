/*
 * Renders one conversation's messages in a RecyclerView and drives its scrolling, read marking,
 * at-me and new-message banners and loading overlay from the activity-scoped ChatMessageViewModel
 * state. onCreate configures the view model and subscribes to state slices; each messageList
 * emission updates the adapter and then either schedules a jump to a target message, scrolls to
 * the bottom, or asks for a new-message count. The scroll listener sends position data back: it
 * requests older history near the top, tracks whether the list is at the bottom, marks visible
 * messages read and clears the at-me banner once its message is on screen. Jumps go through
 * jumpToMessage, which stores a one-shot callback that the jumpToMessageFound and
 * jumpToMessageFail observers invoke and then drop. A child ChatInputFragment sits in the input
 * container and receives the adapter's reference, mention, forward and resend actions.
 */
package com.renvator.module_mesg.ui.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ConversationType
import app.resources2.AudioPlayer
import app.resources2.ResourceIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.Fail
import com.renvator.module_common.mvi.FragmentViewBindingDelegate
import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.Success
import com.renvator.module_common.mvi.activityViewModel
import com.renvator.module_common.mvi.args
import com.renvator.module_common.mvi.asArgs
import com.renvator.module_common.util.LogUtils
import com.renvator.library_basics.ext.getStatusBarHeight
import com.renvator.module_mesg.adapter.ChatMessageListAdapter
import com.renvator.module_mesg.data.viewmodel.ChatInputViewModel
import com.renvator.module_mesg.data.viewmodel.ChatMessageState
import com.renvator.module_mesg.data.viewmodel.ChatMessageViewModel
import com.renvator.module_mesg.databinding.FragmentChatBinding
import events.EventBusHelper
import event2.ChatHistoryClearedEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聊天消息 Fragment
 * 职责: 消息列表渲染、交互处理
 */
class ChatChatFragment : BaseMviFragment() {

    companion object {
        const val ARG_CONVERSATION_INFO = "arg_conversation_info"
        /**
         * Read back in onCreate; the key is only present when newInstance received a non-null
         * target id.
         */
        const val ARG_TARGET_MESSAGE_ID = "arg_target_message_id"

        // 第一个可见位置小于等于该值时加载更多历史消息
        const val LOAD_MORE_THRESHOLD = 5

        /**
         * Leaves the arguments unset, while onCreate and setupInput both read a conversation from
         * the arguments with a non-null assertion, so the caller has to supply the arguments
         * before the fragment is created.
         */
        fun newInstance(): ChatChatFragment {
            return ChatChatFragment()
        }

        fun newInstance(
            conversationInfo: ConversationInfo,
            targetMessageId: String? = null
        ): ChatChatFragment {
            // Builds the bundle from the conversation via asArgs and adds the target id only when
            // one is given; with a target, the first list update schedules a jump to it.
            val fragment = ChatChatFragment()
            val bundle = conversationInfo.asArgs()
            if (targetMessageId != null) {
                bundle.putString(ARG_TARGET_MESSAGE_ID, targetMessageId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // ViewModel 和 Adapter
    val mViewModel: ChatMessageViewModel by activityViewModel()

    val mBind: FragmentChatBinding by FragmentViewBindingDelegate(FragmentChatBinding::class.java, this)

    val mInputViewModel: ChatInputViewModel by activityViewModel()

    /**
     * Nullable here, but onCreate and setupInput assert it non-null.
     */
    private val conversationInfo: ConversationInfo? by args()

    val messageAdapter: ChatMessageListAdapter by lazy {
        // Built on first access, which happens in the messageList observer after onCreate has
        // assigned mViewModel.conversationInfo. Reference and mention clicks are ignored for
        // unregistered conversations. Every action goes to the input fragment through a safe call,
        // so it does nothing until setupInput has created that fragment.
        ChatMessageListAdapter(mViewModel.conversationInfo).apply {
            // 引用点击回调
            setOnReferenceClickListener { reference ->
                if (conversationInfo?.isUnregistered() == true) return@setOnReferenceClickListener
                inputFragment?.setReferenceMessage(reference)
            }

            // 引用长按回调：跳转到被引用的消息
            setOnReferenceLongClickListener { reference ->
                jumpToReference(reference)
            }

            // 消息点击回调
            setOnMessageClickListener { message ->
                inputFragment?.forwardMessage(message)
            }

            // 消息长按回调
            setOnMessageLongClickListener { message ->
                inputFragment?.resendMessage(message)
            }

            // @人点击回调
            setOnLinkClickListener { userId, userName ->
                if (conversationInfo?.isUnregistered() == true) return@setOnLinkClickListener
                inputFragment?.setUserMention(userId, userName)
            }
        }
    }

    // 回调接口
    private var callback: MessageSender? = null

    /**
     * Assigned in setupInput from onViewCreated; null before that.
     */
    private var inputFragment: ChatInputFragment? = null

    // 状态
    private var autoScrollToBottom = true
    /**
     * The last range that updateVisibleRange processed; (-1, -1) means none yet, so the first
     * valid range always gets processed.
     */
    private var visibleRange = Pair(-1, -1)
    private var targetMessageId: String? = null
    /**
     * atMeBannerShown and newMessageBannerShown keep the two banners exclusive: showing the at-me
     * banner hides the new-message one, and the new-message banner refuses to show while the at-me
     * flag is set.
     */
    private var atMeBannerShown = false
    /**
     * The seq the at-me banner was shown for, so showAtMeBanner skips a repeat for the same seq
     * but shows again for a different one.
     */
    private var atMeSeq: Long? = null
    private var newMessageBannerShown = false
    /**
     * One pending jump result; set by jumpToMessage and invoked at most once before being set to
     * null.
     */
    private var jumpCallback: ((Boolean) -> Unit)? = null
    private var lastScrollDy: Int = 0
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Becomes true once the list holds more than 15 messages and stays true until resetMessages
     * clears it.
     */
    private var stackFromEnd = false
    private var jumpJob: Job? = null  // 跳转任务，用于取消操作

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model receives the input view model and this conversation before checkAtMe and
        // initChat are called, and targetMessageId is read from the arguments before the onEach
        // observers below are registered.
        super.onCreate(savedInstanceState)
        // 设置 inputViewModel 引用
        mViewModel.chatInputViewModel = mInputViewModel
        // 设置会话信息
        mViewModel.conversationInfo = conversationInfo!!
        // 检查 @我
        mViewModel.checkAtMe()
        // 初始加载
        mViewModel.initChat()
        // 获取目标消息ID
        targetMessageId = arguments?.getString(ARG_TARGET_MESSAGE_ID)

        // 观察消息列表
        onEach(mViewModel, ChatMessageState::messageList) { listResult ->
            // 列表为空时，延迟决定显示哪个横幅
            if (messageAdapter.itemCount == 0) {
                // Runs only while the adapter is still empty. After one second the current state,
                // not the emitted value, picks the banner: a pending at-me seq shows the at-me
                // banner and hides the new-message one; otherwise the at-me banner is hidden, and
                // the new-message banner is shown when the count is positive. Each empty emission
                // posts its own delayed check.
                mBind.root.postDelayed({
                    // 检查当前状态，决定显示哪个横幅
                    val atMeSeq = mViewModel.currentState.atMeMessageSeq
                    if (atMeSeq != null) {
                        // 有@我，显示@我横幅
                        showAtMeBanner()
                        // 确保新消息横幅被隐藏
                        hideNewMessageBannerInternal()
                    } else {
                        // 没有@我，隐藏@我横幅
                        hideAtMeBanner()
                        // 有新消息时显示新消息横幅
                        val newCount = mViewModel.currentState.newMessageCount
                        if (newCount > 0) {
                            showNewMessageBanner()
                        }
                    }
                }, 1000) // 1秒延迟
            }

            // A null value from listResult is treated as an empty list.
            val list = listResult() ?: emptyList()

            // 消息数量超过15条时使用 stackFromEnd
            if (list.size > 15) {
                // For example 16 messages switch the layout manager to stack from the end; nothing
                // in this observer switches it back.
                stackFromEnd = true
                (mBind.messageList.layoutManager as LinearLayoutManager)
                    .setStackFromEnd(true)
            }

            // Taken before updateList so growth can be detected: 20 items before and 21 after
            // schedules a scroll to the bottom 100 ms later.
            val previousCount = messageAdapter.itemCount
            messageAdapter.updateList(list)

            // 处理滚动
            when {
                // 初始加载后跳转
                targetMessageId != null -> {
                    // A pending target id takes priority over auto-scroll; the jump is posted 100
                    // ms later so the new items are laid out first. targetMessageId is not
                    // cleared, so every list emission while it is set posts another
                    // jumpToInitialTarget.
                    mBind.messageList.postDelayed({
                        jumpToInitialTarget()
                    }, 100)
                }
                autoScrollToBottom -> {
                    // While following the bottom, the new-message notification is cleared and a
                    // longer list scrolls to the last item.
                    mViewModel.clearNewMessageNotification()

                    // 消息数量增加时滚动到底部
                    if (list.size > previousCount) {
                        mBind.messageList.postDelayed({
                            scrollToBottom(true)
                        }, 100)
                    } else if (previousCount == 0 && list.isNotEmpty() && !stackFromEnd) {
                        // 初始加载完成，滚动到底部
                        scrollToBottom(true)
                    }
                }
            }

            // 检查新消息（当用户不在底部时）
            if (!autoScrollToBottom) {
                // While the user is away from the bottom, the view model recounts new messages 500
                // ms after each list update; that count then drives the banner observers below.
                mBind.messageList.postDelayed({
                    mViewModel.checkNewMessageCount()
                }, 500)
            }

            // 无数据状态
            if (messageAdapter.itemCount == 0 && listResult !is Loading && listResult !is Fail) {
                val isSuccess = listResult is Success
            }
        }

        // 观察跳转成功
        onEach(mViewModel, ChatMessageState::jumpToMessageFound) { found ->
            if (found) {
                // Only a true value acts; jumpToMessageFound also clears the view model's jump
                // state.
                jumpToMessageFound()
            }
        }

        // 观察跳转失败
        onEach(mViewModel, ChatMessageState::jumpToMessageFail) { fail ->
            if (fail) {
                // Failure reports false to the pending callback, drops it and resets the view
                // model's jump flags, so a failed jump is reported once.
                jumpCallback?.invoke(false)
                jumpCallback = null
                mViewModel.clearJumpToMessage()
            }
        }

        // 观察新消息数量
        onEach(mViewModel, ChatMessageState::newMessageCount) { count ->
            if (count > 0) {
                // 确保不在@我状态下显示新消息横幅
                if (!atMeBannerShown) {
                    // A positive count shows the new-message banner unless the at-me banner is up;
                    // zero hides it.
                    showNewMessageBanner()
                }
            } else {
                hideNewMessageBannerInternal()
            }
        }

        // 观察新消息数量
        onEach(mViewModel, ChatMessageState::newMessageCount) { count ->
            setNewMessageCountText(count)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // EventBus registration here is paired with unregister in onDestroyView. setupRecycler
        // runs before setupScrollListener, whose listener casts the layout manager installed there
        // to LinearLayoutManager.
        super.onViewCreated(view, savedInstanceState)

        // 注册 EventBus
        EventBusHelper.register(this)

        // 设置 RecyclerView
        setupRecycler()

        // 设置输入框
        setupInput()

        // 设置滚动监听
        setupScrollListener()

        // 设置 Header margin
        val headerParams = mBind.headerLayout.layoutParams as? ViewGroup.MarginLayoutParams
        // A negative top margin equal to the status bar height moves the header up by that height;
        // assigning layoutParams again applies the change.
        headerParams?.topMargin = -getStatusBarHeight()
        mBind.headerLayout.layoutParams = headerParams
    }

    override fun onResume() {
        // Marks this conversation as the current one while resumed; a missing conversation sets an
        // empty id, the same value onPause uses to clear it.
        super.onResume()
        // 设置当前会话ID
        ConversationRepository.setCurrentConversationId(conversationInfo?.conversationId ?: "")
    }

    override fun onPause() {
        // Audio playback stops and the current conversation id is cleared whenever the fragment
        // pauses.
        super.onPause()
        // 停止音频播放
        AudioPlayer.stop()
        // 设置当前会话ID
        ConversationRepository.setCurrentConversationId("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    // ==================== 初始化方法 ====================

    /**
     * 设置 RecyclerView
     */
    private fun setupRecycler() {
        mBind.messageList.apply {
            // scrollToPositionWithOffset, isAtBottom and the scroll listener cast this manager to
            // LinearLayoutManager.
            layoutManager = LinearLayoutManager(context)
            adapter = messageAdapter
        }

        // 设置触摸监听（关闭键盘）
        setupLayoutListener()

        // 设置按钮点击
        mBind.iconImage.setOnClickListener {
            // iconImage acts as the at-me banner and footerLayout as the new-message banner; each
            // click is also reported to the analytics auto-track helper.
            onAtMeClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBind.footerLayout.setOnClickListener {
            onNewMessageBannerClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 设置输入框
     */
    fun setupInput() {
        // 创建输入Fragment
        inputFragment = ChatInputFragment.newInstance(conversationInfo!!)

        // 添加到容器
        childFragmentManager.beginTransaction().apply {
            // replace swaps out whatever fragment the input container holds; commit is
            // asynchronous, so the child is not attached yet when setupInput returns.
            replace(ResourceIds.ViewIds.inputContainer, inputFragment!!)
            commit()
        }
    }

    /**
     * 设置滚动监听
     */
    fun setupScrollListener() {
        mBind.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPos = layoutManager.findFirstVisibleItemPosition()
                val lastPos = layoutManager.findLastVisibleItemPosition()
                val totalCount = layoutManager.itemCount

                // 检查是否需要加载更多历史消息
                if (firstPos <= LOAD_MORE_THRESHOLD && totalCount > 0) {
                    // Any scroll with the first visible position at 5 or less, for example 3,
                    // requests history, and the request is sent again on every scroll event while
                    // the top stays within that threshold.
                    requestLoadMoreHistory()
                }

                // 更新是否在底部
                val isAtBottom = lastPos >= totalCount - 1
                // At bottom means the last visible position reaches the last index: with 30 items,
                // lastPos 29 counts. With no items, -1 >= -1 also counts. The same value updates
                // the view model and the local autoScrollToBottom flag.
                mViewModel.updateIsAtBottom(isAtBottom)
                autoScrollToBottom = isAtBottom

                // 记录滚动方向
                lastScrollDy = dy

                // 标记可见消息为已读
                updateVisibleRange(firstPos, lastPos)

                // 检查@我消息是否在可视范围内
                checkAtMeInRange(firstPos, lastPos)

                // 更新最大已读消息时间戳
                markMessageRead(lastPos)
            }
        })
    }

    /**
     * 设置触摸监听（按下时关闭键盘）
     */
    fun setupLayoutListener() {
        mBind.messageList.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideSoftInput()
            }
            // Returning false leaves the touch to the RecyclerView, so scrolling still works after
            // the keyboard is hidden on touch-down.
            false
        }
    }

    /**
     * 隐藏软键盘
     */
    private fun hideSoftInput() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = requireActivity().currentFocus
        // The focused view's window token is needed; with nothing focused the keyboard is left as
        // it is.
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /**
     * 获取第一个可见位置
     */
    private fun getFirstVisiblePosition(): Int {
        val layoutManager = mBind.messageList.layoutManager as LinearLayoutManager
        return layoutManager.findFirstVisibleItemPosition()
    }

    // ==================== 内部方法 ====================

    /**
     * 更新可见范围
     */
    fun updateVisibleRange(firstPos: Int, lastPos: Int) {
        // Skips all work when the visible range matches the last processed one.
        if (firstPos == visibleRange.first && lastPos == visibleRange.second) {
            return
        }

        val list = mViewModel.currentState.messageList() ?: emptyList()
        // Only an ordered range inside the current list is processed; a first position of -1, as
        // returned when nothing is visible, fails the check, and visibleRange then stays
        // unchanged.
        if (firstPos >= 0 && lastPos < list.size && firstPos <= lastPos) {
            val start = firstPos
            val end = lastPos

            // 标记可见消息为已读
            var unreadShown = false
            // For first 10 and last 14 this visits indices 10 to 14. Every received message not
            // yet marked read gets checkLocalCustomInt, and any such message leads to a single
            // markConversationRead launch for the range.
            for (i in start until minOf(end + 1, list.size)) {
                val item = list[i]
                if (!item.isSelf && !item.isMarkedRead()) {
                    item.checkLocalCustomInt()
                    unreadShown = true
                }
            }
            // A received message on screen reads the conversation: its count leaves the list and the tab's badge.
            if (unreadShown) lifecycleScope.launch { ConversationRepository.markConversationRead(mViewModel.conversationInfo) }

            visibleRange = Pair(firstPos, lastPos)
        }
    }

    /**
     * 标记消息已读
     */
    fun markMessageRead(lastPos: Int) {
        val list = mViewModel.currentState.messageList() ?: emptyList()
        // Uses only the last visible message's timestamp; when that item is a tips message, no
        // timestamp is sent on this scroll.
        if (lastPos >= 0 && lastPos < list.size) {
            val m = list[lastPos]
            if (!m.isTipsMessage()) {
                // 更新最大已读消息时间戳
                mViewModel.updateMaxReadMessageTimestamp(m.timestamp)
            }
        }
    }

    /**
     * 检查@我消息是否在可视范围内
     */
    fun checkAtMeInRange(firstPos: Int, lastPos: Int) {
        // Without a pending at-me seq there is nothing to check. The seq is matched against each
        // message's getSeq; if that message is not in the loaded list, the banner stays.
        val atMeMid = mViewModel.currentState.atMeMessageSeq ?: return
        val list = mViewModel.currentState.messageList() ?: emptyList()

        // 找到@我消息的位置
        var index = -1
        for (i in list.indices) {
            if (list[i].getSeq() == atMeMid.toLong()) {
                index = i
                break
            }
        }
        if (index == -1) return

        // The banner and notification are cleared only once the at-me message's index lies within
        // the visible range, for example index 12 with first 8 and last 15.
        if (firstPos <= index && index <= lastPos) {
            hideAtMeBanner()
            atMeBannerShown = false
            atMeSeq = null
            mViewModel.clearAtMeNotification()
        }
    }

    /**
     * 显示@我横幅
     */
    fun showAtMeBanner() {
        // 空值和状态检查
        if (isDetached || isRemoving) return

        // 如果已经显示@我横幅，避免重复显示
        if (atMeBannerShown && atMeSeq == mViewModel.currentState.atMeMessageSeq) return

        // 显示@我横幅
        mBind.iconImage.visibility = View.VISIBLE
        // The flag and seq are recorded so a later call with the same seq returns early, and
        // showing this banner always hides the new-message banner.
        atMeBannerShown = true
        atMeSeq = mViewModel.currentState.atMeMessageSeq

        // 确保新消息横幅被隐藏
        hideNewMessageBannerInternal()
    }

    /**
     * 隐藏@我横幅
     */
    fun hideAtMeBanner() {
        // 避免空指针崩溃和无效操作
        if (isDetached || isRemoving || !isViewCreated || view == null) return

        // This method's guards are stricter than those of the show methods, also requiring a
        // created view. The at-me flag is cleared before calling showNewMessageBanner, whose at-me
        // check would otherwise refuse.
        mBind.iconImage.visibility = View.GONE
        atMeBannerShown = false
        atMeSeq = null

        // 如果@我横幅隐藏后，检查是否还有新消息
        val newMessageCount = mViewModel.currentState.newMessageCount
        if (newMessageCount > 0) {
            // 有新消息，显示新消息横幅
            showNewMessageBanner()
        }
    }

    /**
     * 显示新消息横幅
     */
    fun showNewMessageBanner() {
        // 空值和状态检查
        if (isDetached || isRemoving) return

        // 确保@我横幅不显示时才显示新消息横幅
        if (atMeBannerShown) return

        // 显示新消息横幅
        mBind.footerLayout.visibility = View.VISIBLE
        // Reached only when the at-me banner is not shown.
        newMessageBannerShown = true
    }

    /**
     * 隐藏新消息横幅（内部使用）
     */
    fun hideNewMessageBannerInternal() {
        // 避免空指针崩溃
        if (isDetached || isRemoving) return

        mBind.footerLayout.visibility = View.GONE
        newMessageBannerShown = false
    }

    /**
     * 设置新消息数量
     */
    fun setNewMessageCountText(messageCount: Int) {
        if (isDetached || isRemoving) return

        // The label is capped above 99: a count of 150 shows the 99+ text, a count of 42 shows 42;
        // zero still sets a label.
        val descStr = if (messageCount > 99) {
            "99+条新消息"
        } else {
            "${messageCount}条新消息"
        }
        mBind.timeText.text = descStr
    }

    /**
     * 清空消息并重置相关状态
     */
    fun resetMessages() {
        // 清空消息列表
        messageAdapter.updateList(emptyList())

        // 相关状态初始化
        autoScrollToBottom = true
        // The adapter is emptied before the view model clears its messages; auto-scroll is
        // restored so new messages follow the bottom again, and a later list over 15 sets the
        // stacking flag again.
        stackFromEnd = false

        // 调用ViewModel清空消息
        mViewModel.clearMessages()
    }

    // ==================== 公开方法（供子Fragment调用）====================

    /**
     * 滚动到底部
     */
    fun scrollToBottom(animated: Boolean = true) {
        if (messageAdapter.itemCount > 0) {
            // Moves straight to the last index, for example 24 for 25 items; an empty adapter is
            // left alone.
            val targetPosition = messageAdapter.itemCount - 1
            mBind.messageList.scrollToPosition(targetPosition)
        }
    }

    /**
     * 开启自动滚动并延迟滚动到底部
     */
    fun scrollToBottomDelayed() {
        // Following the bottom is switched back on first, so later list updates also scroll; the
        // scroll itself runs 50 ms later.
        autoScrollToBottom = true
        mBind.messageList.postDelayed({
            scrollToBottom(true)
        }, 50)
    }

    /**
     * 滚动到指定位置（带偏移）
     */
    fun scrollToPositionWithOffset(position: Int) {
        // Posted so it runs on a later message-queue pass; offset 0 aligns the item's top with the
        // list's top edge.
        mBind.messageList.post {
            val layoutManager = mBind.messageList.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 跳转到消息 - 统一接口
     * @param messageId 消息ID
     * @param callback 结果回调
     */
    fun jumpToMessage(messageId: String, callback: ((Boolean) -> Unit)? = null) {
        // Only one callback is held, so a new call replaces any callback still waiting, and the
        // replaced one is never invoked. The result arrives through the jumpToMessageFound or
        // jumpToMessageFail observers.
        jumpCallback = callback
        mViewModel.jumpToMessage(messageId)
    }

    /**
     * 跳转到被引用的消息，失败时提示
     */
    fun jumpToReference(message: ReferenceMessage) {
        jumpToMessage(message.messageID) { success ->
            if (!success) {
                // A failed jump is only logged with the jump-failed string.
                LogUtils.logString(getString(ResourceIds.StringIds.chatJumpFailed))
            }
        }
    }

    /**
     * 点击@我横幅
     */
    fun onAtMeClicked() {
        // The seq is passed as a string id, which jumpToMessageFound can match against getSeq's
        // string form; the notification is cleared whether or not a seq was pending.
        hideAtMeBanner()

        // 跳转到@我消息
        val atMeMid = mViewModel.currentState.atMeMessageSeq
        if (atMeMid != null) {
            jumpToMessage(atMeMid.toString()) { }
        }

        mViewModel.clearAtMeNotification()
    }

    /**
     * 点击新消息横幅
     */
    fun onNewMessageBannerClick() {
        hideNewMessageBannerInternal()
        // Clearing the notification resets the count, which the count observers turn into a hidden
        // banner.
        mViewModel.clearNewMessageNotification()

        // 滚动到底部
        scrollToBottom(true)
    }

    /**
     * 显示无数据提示
     */
    fun showEmptyNotice() {
        // Shows the empty notice at the top and hides the input, but only while the view exists
        // and the fragment is neither detached nor removing.
        if (!isDetached && !isRemoving && isViewCreated) {
            showTopNotice(getString(ResourceIds.StringIds.chatEmpty))
            inputFragment?.hideInputView()
        }
    }

    /**
     * 隐藏通知
     */
    fun hideNotices() {
        hideBottomNotice()
        hideTopNotice()
    }

    /**
     * 显示底部提示
     */
    fun showBottomNotice(message: String) {
        // The bottom notice uses firstText and the top notice uses secondText, so both can be
        // visible at once.
        mBind.firstText.text = message
        mBind.firstText.visibility = View.VISIBLE
    }

    /**
     * 隐藏底部提示
     */
    fun hideBottomNotice() {
        mBind.firstText.visibility = View.GONE
    }

    /**
     * 显示顶部提示
     */
    fun showTopNotice(message: String) {
        mBind.secondText.text = message
        mBind.secondText.visibility = View.VISIBLE
    }

    /**
     * 隐藏顶部提示
     */
    fun hideTopNotice() {
        mBind.secondText.visibility = View.GONE
    }

    /**
     * 检查是否在底部
     */
    fun isAtBottom(): Boolean {
        val layoutManager = mBind.messageList.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Same rule as the scroll listener: the last visible position must reach the last index.
        val itemCount = layoutManager.itemCount
        return lastVisiblePosition >= itemCount - 1
    }

    // ==================== 加载动画相关方法 ====================

    /**
     * 开始加载动画
     */
    fun startLoadingAnimation() {
        mBind.overlayLayout.visibility = View.VISIBLE
        mBind.avatarImage.setImageResource(ResourceIds.DrawableIds.loadingAnimation)
        // The cast needs the loading drawable to be an AnimationDrawable; the reference is kept so
        // the stop, result and hide methods can stop it.
        loadingAnimation = mBind.avatarImage.drawable as AnimationDrawable
        loadingAnimation?.start()
        mBind.nameText.setTextColor(Color.WHITE)
        mBind.nameText.setText(ResourceIds.StringIds.chatInitLoading)
    }

    /**
     * 停止加载动画并恢复图标
     */
    fun stopLoadingAnimation() {
        loadingAnimation?.stop()
        // Stops the animation and swaps in the idle image with the complete text, but leaves the
        // overlay visible.
        mBind.avatarImage.setImageResource(ResourceIds.DrawableIds.loadingIdle)
        mBind.nameText.setText(ResourceIds.StringIds.chatLoadComplete)
    }

    /**
     * 显示加载结果
     * 1秒后自动隐藏
     */
    fun showLoadResult(status: Int) {
        loadingAnimation?.stop()
        mBind.avatarImage.setImageResource(ResourceIds.DrawableIds.loadingDone)

        // Status 4 shows the failure text and any other value shows the other result text; from
        // onLoadStateChanged that other value is 5. Either way the overlay hides one second later.
        if (status == 4) {
            mBind.nameText.setText(ResourceIds.StringIds.chatLoadingFail)
        } else {
            mBind.nameText.setText(ResourceIds.StringIds.chatLoadingDown)
        }

        // 延1秒后隐藏
        mBind.root.postDelayed({
            mBind.overlayLayout.visibility = View.GONE
        }, 1000)
    }

    /**
     * 隐藏加载状态
     */
    fun hideLoading() {
        loadingAnimation?.stop()
        // Stops the animation and hides the overlay at once, without a result text.
        mBind.overlayLayout.visibility = View.GONE
    }

    // ==================== 加载逻辑 ====================

    /**
     * 请求加载更多历史消息（上拉加载）
     */
    private fun requestLoadMoreHistory() {
        mViewModel.loadMoreHistory()
    }

    /**
     * 跳转到初始目标消息
     */
    fun jumpToInitialTarget() {
        // targetMessageId stays set after this call.
        val targetId = targetMessageId ?: return
        // 失败时不做特殊处理，由 ViewModel 的 jumpToMessageFail 状态统一处理
        jumpToMessage(targetId) { }
    }

    /**
     * 处理跳转目标已找到：定位并高亮目标消息
     */
    fun jumpToMessageFound() {
        val messageId = mViewModel.currentState.jumpToMessageId
        // A null or empty id returns before clearJumpToMessage, so the jump state is left as it
        // is.
        if (messageId.isNullOrEmpty()) return

        val list = mViewModel.currentState.messageList() ?: emptyList()
        var index = -1
        for (i in list.indices) {
            val m = list[i]
            // The first message whose messageId or seq string equals the id wins; an id of "123"
            // matches a message whose seq is 123.
            if (m.messageId == messageId ||
                m.getSeq().toString() == messageId) {
                index = i
                break
            }
        }

        if (index != -1) {
            // 取消之前的任务
            if (jumpJob?.isActive == true) {
                // Cancelling the earlier job also cancels its pending highlight reset, so only the
                // newest target stays highlighted.
                jumpJob?.cancel()
            }

            // 启动新的协程
            jumpJob = lifecycleScope.launch {
                delay(100)  // 等待界面渲染完成
                // The highlight is set before scrolling, and the success callback fires right
                // after the scroll is posted.
                messageAdapter.setSelectedPosition(index)
                scrollToPositionWithOffset(index)
                // 直接触发回调成功
                jumpCallback?.invoke(true)
                // Dropped before the 3-second wait, so a callback set by a newer jump during that
                // wait is kept.
                jumpCallback = null
                delay(3000) // 高亮3秒后取消
                // -1 removes the highlight after three seconds unless a newer jump cancelled this
                // job first.
                messageAdapter.setSelectedPosition(-1)
            }
        } else {
            // 消息不在列表中，触发回调失败
            jumpCallback?.invoke(false)
            // A target missing from the loaded list is reported as failure, once.
            jumpCallback = null
        }

        // 清除跳转目标
        mViewModel.clearJumpToMessage()
    }

    /**
     * 处理会话历史清空事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatHistoryCleared(event: ChatHistoryClearedEvent) {
        val conversationId = mViewModel.conversationInfo.conversationId
        // Events for other conversations are ignored; delivery happens on the main thread, as the
        // subscription mode requests.
        if (event.conversationId == conversationId) {
            resetMessages()
        }
    }

    fun onInputVisibilityChanged(shouldScroll: Boolean) {
        // 通知 InputFragment 可见性变化
        inputFragment?.onVisibilityChanged(shouldScroll)

        // 如果需要滚动且在底部，执行滚动
        if (shouldScroll && autoScrollToBottom && isAtBottom()) {
            mBind.messageList.postDelayed({
                scrollToBottom(true)
            }, 100)
        }
    }

    fun onLoadStateChanged(status: Int) {
        // 1 starts the animation, 2 hides the overlay, 3 stops it with the complete text, 4 and 5
        // show a result that hides after a second; any other value is ignored.
        when (status) {
            1 -> {
                startLoadingAnimation()
            }
            2 -> {
                hideLoading()
            }
            3 -> {
                stopLoadingAnimation()
            }
            4, 5 -> {
                showLoadResult(status)
            }
        }
    }

    // ==================== 异常状态处理 ====================

    fun onChatAbnormalStatus(chatAbnormalStatus: ChatAbnormalStatus) {
        // 处理异常状态
        if (isDetached || isRemoving || !isViewCreated || view == null) return

        // Without a conversation id the empty notice is shown, whatever status was passed in.
        if (conversationInfo?.conversationId == null) {
            // 会话ID是空的
            showTopNotice(getString(ResourceIds.StringIds.chatEmpty))
            inputFragment?.hideInputView()
            return
        }

        // Blocked, blocked-by-other and deregistered use the bottom notice; dismissed groups,
        // quitting and kicked out use the top notice; each of these hides the input. Any other
        // status hides both notices and shows the input again.
        when (chatAbnormalStatus) {
            ChatAbnormalStatus.USER_BLOCKED -> {
                showBottomNotice(getString(ResourceIds.StringIds.chatUserBlocked))
                inputFragment?.hideInputView()
            }
            ChatAbnormalStatus.USER_BLOCKED_BY_OTHER -> {
                showBottomNotice(getString(ResourceIds.StringIds.chatBlockedByOther))
                inputFragment?.hideInputView()
            }
            ChatAbnormalStatus.DEREGISTERED -> {
                showBottomNotice(getString(ResourceIds.StringIds.chatDeregistered))
                inputFragment?.hideInputView()
            }
            ChatAbnormalStatus.GROUP_DISMISSED -> {
                showTopNotice(getString(ResourceIds.StringIds.chatEmpty))
                inputFragment?.hideInputView()
            }
            ChatAbnormalStatus.SELF_QUIT -> {
                showTopNotice(getString(ResourceIds.StringIds.chatGroupQuit))
                inputFragment?.hideInputView()
            }
            ChatAbnormalStatus.KICKED_OUT -> {
                showTopNotice(getString(ResourceIds.StringIds.chatGroupQuit))
                inputFragment?.hideInputView()
            }
            else -> {
                // 正常数据，清除所有提示
                hideNotices()
                inputFragment?.showInputView()
            }
        }
    }

    /**
     * 消息发送接口
     */
    interface MessageSender {
        /**
         * 发送消息
         */
        fun sendMessage(msg: String, type: ConversationType, mid: Boolean)
    }
}
