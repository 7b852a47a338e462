/*
 * Shows a bar in the chat screen that asks the user to follow, or follow back, the other party,
 * driven by view models shared across the activity. onCreate gives the prompt view model the
 * shared input view model, then subscribes to the last message, prompt visibility and follow
 * status, and each change redraws the bar through updatePrompt. onViewCreated hides the bar, binds
 * the clicks and asks the view model to check follow state. invalidate turns state flags into the
 * callbacks the host set, and clicks pass the conversation's userId to the view model.
 */
package com.renvator.module_mesg.ui.chat

import android.os.Bundle
import android.view.View
import app.chat.model.ChatMessage
import app.util.Logger
import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.activityViewModel
import com.renvator.module_common.mvi.viewBinding
import com.renvator.module_common.mvi.withState
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.data.viewmodel.ChatInputViewModel
import com.renvator.module_mesg.data.viewmodel.ChatMessageState
import com.renvator.module_mesg.data.viewmodel.ChatMessageViewModel
import com.renvator.module_mesg.databinding.FragmentFollowPromptBinding

/**
 * 关注提示Fragment
 * 在聊天页面显示关注提示
 */
class FollowPromptFragment : BaseMviFragment() {


    /**
     * Scoped to the activity, so other screens in the same activity see this prompt state.
     */
    val mViewModel: FollowPromptViewModel by activityViewModel()

    private val mMessageViewModel: ChatMessageViewModel by activityViewModel()

    val mBind : FragmentFollowPromptBinding by viewBinding()

    // 关注成功回调
    private var followSuccessCallback: (() -> Unit)? = null

    // 关闭回调
    private var dismissCallback: (() -> Unit)? = null

    private val mInputViewModel: ChatInputViewModel by activityViewModel()

    /**
     * 设置关注成功回调
     */
    fun setFollowSuccessCallback(callback: () -> Unit) {
        // Only one callback is kept, so a later call replaces the earlier one; invalidate invokes
        // it.
        followSuccessCallback = callback
    }

    /**
     * 设置关闭回调
     */
    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar stays hidden until updatePrompt sees isVisible set to true.
        hideRoot()
        bindClickListeners()
        // 执行关注状态检查
        mViewModel.checkAndShowFollowPrompt()
    }

    override fun invalidate() {
        super.invalidate()
        // Every call checks all three fields of the current state, so a flag that stays set
        // triggers its action again on each call.
        withState(mViewModel) { state ->
            // 处理关注成功事件
            if (state.isFollowing) {
                notifyFollowSucceeded()
            }

            // 处理关闭事件
            if (state.isDismissed) {
                notifyDismissed()
            }

            // 处理错误
            state.followError?.let { error ->
                showError(error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so this link is in place before
        // checkAndShowFollowPrompt is called.
        mViewModel.chatInputViewModel = mInputViewModel
        // All three subscriptions end in updatePrompt; the other two read the last message from
        // currentState.
        onEach(mMessageViewModel, ChatMessageState::lastMessage) { m->
            updatePrompt(m)
        }
        onEach(mViewModel, FollowPromptViewState::isVisible) {e->
            updatePrompt(mMessageViewModel.currentState.lastMessage)
        }
        onEach(mViewModel, FollowPromptViewState::followStatus) { e->
            if(mBind.messageText.text == "回关"&&e=="3"){
                mBind.messageText.text="互关"
            }
            updatePrompt(mMessageViewModel.currentState.lastMessage)
        }
    }

    /**
     * 根据提示可见状态、最后一条消息和关注状态更新提示
     */
    fun updatePrompt(message: ChatMessage?){
        // For example, with isVisible true and followStatus "2", the bar shows the follow-back
        // wording and the "回关" label. Any other status gives the plain follow wording. This holds
        // whether the last message is null, the user's own or the other party's.
        if(mViewModel.currentState.isVisible){
            if(message!=null&&!message.isSelf){
                if(mViewModel.currentState.followStatus=="2"){
                    mBind.followButton.text = "对方关注了你，是否回关TA？"
                    mBind.messageText.text = "回关"
                    mBind.root.visibility=View.VISIBLE
                }else{
                    mBind.followButton.text = "是否关注TA，方便常联系~"
                    mBind.messageText.text = "关注"
                    mBind.root.visibility=View.VISIBLE
                }
            }else{
                mBind.root.visibility=View.VISIBLE
                if(mViewModel.currentState.followStatus=="2"){
                    mBind.followButton.text = "对方关注了你，是否回关TA？"
                    mBind.messageText.text = "回关"
                }else{
                    mBind.followButton.text = "是否关注TA，方便常联系~"
                    mBind.messageText.text = "关注"
                }
            }
        }else{
            // When isVisible is false, the bar is hidden whatever the message is.
            mBind.root.visibility=View.GONE
        }
    }

    /**
     * 通知关注成功
     */
    fun notifyFollowSucceeded() {
        // The callback runs only when conversationId is non-null. An exception thrown by the
        // host's callback is caught, logged and passed to showError.
        mViewModel.conversationInfo.conversationId?.let {
            try {
                LogUtils.logString("关注成功")
                followSuccessCallback?.invoke()
            } catch (e: Exception) {
                Logger.errorTagged("FollowPromptFragment", "关注失败: ${e.message}")
                showError("关注失败")
            }
        }

    }

    /**
     * 通知已关闭
     */
    fun notifyDismissed() {
        dismissCallback?.invoke()
    }

    /**
     * 显示错误信息
     */
    fun showError(message: String) {
        // Errors are only logged and are never shown in the view.
        LogUtils.logString(message)

    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // 关注按钮点击
        mBind.messageText.setOnClickListener {
            // The click is ignored while userId is null.
            mViewModel.conversationInfo.userId?.let { userId ->
                mViewModel.handleFollowBack(userId)
            }
        }

        // 关闭按钮点击
        mBind.iconImage.setOnClickListener {
            // As with the follow label, the close click does nothing without a userId.
            mViewModel.conversationInfo.userId?.let { userId ->
                mViewModel.handleDismissPrompt(userId)
            }
        }
    }

    /**
     * 隐藏根布局
     */
    private fun hideRoot() {
        mBind.root.visibility = View.GONE
    }

    /**
     * 公开方法：关闭提示
     */
    fun dismissPrompt() {
        // The view is not touched here; the change is left to the view model.
        mViewModel.hidePrompt()
    }
}
