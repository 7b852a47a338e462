/*
 * Decides whether a chat with a stranger shows a prompt to follow that user, and carries out the
 * follow. checkAndShowFollowPrompt fetches the other user's profile. processUserMainInfo turns its
 * followStatus and a per-user dismissal flag into isVisible. handleDismissPrompt and
 * handleFollowBack then close the prompt. All state lives in FollowPromptViewState and changes
 * only through setState reducers, and after each status change the optional chatInputViewModel
 * re-inits its chat state.
 */
package com.renvator.module_mesg.ui.chat

import androidx.lifecycle.viewModelScope
import core.AppContextProvider
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.response.UserProfileMainInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_mesg.data.viewmodel.ChatInputViewModel
import source.FollowSource
import kotlinx.coroutines.launch
import app.util.Logger

/**
 * 关注提示ViewModel
 * 管理陌生人之间的关注关系状态和逻辑
 */
class FollowPromptViewModel(val conversationInfo: ConversationInfo) :
    MviViewModel<FollowPromptViewState>(FollowPromptViewState()) {

    /**
     * Set from outside; while null, the input-state refresh after a status change is skipped.
     */
    var chatInputViewModel: ChatInputViewModel? = null

    /**
     * 检查关注关系（陌生人路径）
     */
    private fun checkFollowRelationship(otherUserId: String) {
        suspend {
            // 获取用户主页信息，包含关注状态
            val response = user.data.UserRepository.getUserMainDetail(otherUserId).await()
            // Runs inside the request, so visibility and followStatus are set before execute
            // stores the response in userMainInfo.
            processUserMainInfo(otherUserId, response.userHomePageVO)
            response
        }.execute(retainValue = FollowPromptViewState::userMainInfo) { copy(userMainInfo = it) }
    }

    /**
     * 检查关注提示是否已被消失
     */
    private fun isFollowPromptDismissed(otherUserId: String): Boolean {
        // Mode 0 is a private preferences file; keys are per counterpart, so a dismissal outlives
        // this screen and only affects that one user.
        val prefs = AppContextProvider.context.getSharedPreferences("follow_prompt_dismissed", 0)
        return prefs.getBoolean("dismissed_$otherUserId", false)
    }

    /**
     * 设置关注提示已被消失
     */
    private fun setFollowPromptDismissed(otherUserId: String) {
        val prefs = AppContextProvider.context.getSharedPreferences("follow_prompt_dismissed", 0)
        prefs.edit().putBoolean("dismissed_$otherUserId", true).apply()
    }

    /**
     * 检查并显示关注提示
     */
    fun checkAndShowFollowPrompt() {
        val otherUserId = conversationInfo.userId
        // Without an id there is no key for the dismissal flag and nothing to fetch.
        if (otherUserId.isNullOrEmpty()) return

        // With a snapshot followStatus of "3", the prompt is never requested and no network call
        // is made.
        val viewState = currentState

        // 检查是否已经关注（通过followStatus判断）
        if (viewState.followStatus == "3") return

        // 检查是否是陌生人
        if (!conversationInfo.isStranger()) return

        // 检查用户主页信息获取关注状态（陌生人路径）
        checkFollowRelationship(otherUserId)
    }

    /**
     * 处理用户主页信息，确定关注状态
     */
    fun processUserMainInfo(targetUserId: String, userMainInfo: UserProfileMainInfoResponse?) {
        if (userMainInfo != null) {
            // 检查followStatus确定关注状态
            val followStatus = userMainInfo.followStatus
            val isFollowing = userMainInfo.hasFollow

            // The dismissal flag is read inside the reducer. For example, status "0" and not
            // dismissed gives a visible prompt, while status "1" stays hidden whatever the flag
            // says.
            setState {
                // 确定是否应该显示关注提示
                val shouldShowPrompt = (followStatus == "2" || followStatus == "0") && !isFollowPromptDismissed(
                    targetUserId
                )
                copy(isVisible = shouldShowPrompt, followStatus = followStatus)
            }

            // 刷新输入框状态
            viewModelScope.launch { chatInputViewModel?.initChatState() }
        }
    }

    /**
     * 隐藏提示交互
     */
    fun hidePrompt() { setState { copy(isVisible = false) } }

    /**
     * 处理关注提示的交互
     */
    fun handleDismissPrompt(targetUserId: String) {
        // The flag is written before the state changes, so later profile loads keep the prompt
        // hidden.
        setFollowPromptDismissed(targetUserId)
        setState { copy(isVisible = false, isDismissed = true) }
    }

    /**
     * 处理回关交互
     */
    fun handleFollowBack(targetUserId: String) {
        // An empty id would send a follow request with no target.
        if (targetUserId.isEmpty()) return
        setState { copy(isFollowLoading = true) }
        viewModelScope.launch {
            try {
                val params = UserFollowParams().apply {
                    source = FollowSource.chat.value
                    followedId = targetUserId
                    ownerId = UserManager.getUserId()
                }

                // Exceptions from JSON conversion or the await end up in the catch block below.
                var status = UserRepository.followAction(
                    GsonParamUtil.toJson(params)
                ).await()

                // Only "1" and "3" count as success; any other value, null included, clears the
                // loading flag and reports failure.
                if (status != "1" && status != "3") {
                    setState { copy(followError = "关注失败", isFollowLoading = false) }
                    Logger.errorTagged("FollowPromptViewModel", "关注失败: $targetUserId")
                    return@launch
                }
                // 关注成功
                setState {
                    copy(
                        isVisible = false,
                        isFollowing = true,
                        isFollowLoading = false,
                    )
                }
                // Reads the status captured before the follow: "2" becomes "3", and anything else,
                // such as "0", becomes "1".
                if (currentState.followStatus == "2")
                    setState { copy(followStatus = "3") } // 重置为互相关注
                else
                    setState { copy(followStatus = "1") }
                chatInputViewModel?.initChatState()
                Logger.debugTagged("FollowPromptViewModel", "关注成功: $targetUserId")
            } catch (e: Exception) {
                // The loading flag is cleared here as well, so a thrown request does not leave the
                // prompt in a loading state; followError takes the message, which may be null.
                setState { copy(isFollowLoading = false, followError = e.message) }
                Logger.errorTagged("FollowPromptViewModel", "关注异常: ${e.message}")
            }
        }
    }
}
