package com.renvator.will.data.vm

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.state.UiState
import app.view.ext.hasText
import app.will.ActionType
import app.will.WillNotifier
import app.will.WillState
import app.will.router.DetailRoute
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.BasePageExtraListUiState
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.LogUtils
import com.renvator.will.data.model.WillActionInfo
import com.renvator.will.data.model.WillActionResp
import com.renvator.will.data.req.WishesDetailReq
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import will.repository.WillRepository

/**
 * Represents the UI state for the will detail screen.
 *
 * This ViewModel has a lifecycle scoped to a specific will's detail screen.
 * It manages the state for the will's content, the list of comments, and loading/error states.
 */
class WillDetailViewModel(
    val key: DetailRoute
) : BaseViewModel() {

    /** Creates a [WillDetailViewModel] for the given route key. */
    class Factory(private val key: DetailRoute) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: this always builds a WillDetailViewModel, whatever modelClass
            // is requested.
            return WillDetailViewModel(key) as T
        }
    }

    val wishId: String = key.wishId
    /** Value used to claim a pending action reward; cleared once claimed. */
    private var pendingComment: String = key.pendingComment
    /** Whether the detail-show tracking event is still pending. */
    private var trackShown: Boolean = true

    // --- State Properties ---

    /** The detailed information of the will. */
    var detailState: UiState<WillInfoModel> by mutableStateOf(UiState.Loading)
        private set

    /**
     * Null unless detailState holds data.
     */
    val willInfo: WillInfoModel? get() = detailState.getData()
    val isDetailSuccess: Boolean get() = detailState.isSuccess

    /** The result of the most recent action performed within the screen. */
    var actionReward: WillNotifier by mutableStateOf(WillNotifier())

    /** Count of encouragement comments received. */
    var encourageCount by mutableIntStateOf(0)

    /**
     * The state of the comment list.
     */
    var commentList: UiState<List<WillActionInfo>> by mutableStateOf(UiState.Loading)

    /** Newly added comment to inject into bullet screen (real-time) */
    var newComment: WillActionInfo? by mutableStateOf(null)

    /** Most idle track for placing new comments */
    var mostIdleTrack by mutableIntStateOf(0)

    private fun loadComments() {
        // Loads one page of encouragement interactions: empty page token, size 500. Only the list
        // is kept, and a null list becomes empty.
        rxHttpRequest {
            onRequest = {
                val data = WillRepository.loadInteractionPage(
                    wishId,
                    ActionType.ActionEncourage.value,
                    "",
                    500
                )

                val commentList: List<WillActionInfo> = data.list ?: emptyList()
                val hasMore = data.hasMore == true
                val nextToken = data.pageToken

                this@WillDetailViewModel.commentList = UiState.Success(commentList)
            }
        }
    }

    /**
     * Loads the detailed information for the current will.
     */
    fun loadWillDetail() {
        // Extract the will info passed with the route
        val willInfo = key.willInfo
        // With a will from the route there is no fetch and no retrieveActionReward call. Only
        // comments are loaded, after 500 ms.
        if (willInfo != null) {
            // Will info provided! Use it directly without API call
            detailState = UiState.Success(willInfo)
            trackWishDetail(willInfo)

            // Still load comments
            viewModelScope.launch {
                delay(500L)
                loadComments()
            }

            return
        } else {
            // Resets to Loading so a reload shows progress instead of the previous result.
            detailState = UiState.Loading
            // No will info provided, fetch normally
            rxHttpRequest {
                // Order matters: Success must be set before retrieveActionReward, whose postAction
                // reads willInfo. Tracking runs first and fires only once.
                onRequest = {
                    delay(500L)

                    val wish = WillRepository.getWishDetail(WishesDetailReq(wishId)).await()

                    trackWishDetail(wish)

                    detailState = UiState.Success(wish)

                    retrieveActionReward()
                    loadComments()
                }// onRequest

                // Only failures of the detail fetch map to an error state. Comment and action
                // failures do not touch detailState.
                onError = {
                    detailState = UiState.Error(it.message)
                }
            }
        }
    }

    /** Submits an interaction for the will and records its result in the UI state. */
    fun willAction(
        type: ActionType,
        content: String? = null,
        anonymityFlag: String = "0"
    ) {
        rxHttpRequest {
            onRequest = {
                val actionResult = WillRepository.submitInteraction(
                    wishId,
                    type.value,
                    content,
                    anonymityFlag
                )

                // Update state based on the action
                postAction(type, content, anonymityFlag, actionResult)
            }
        }
    }


    //展示许愿详情 埋点数据
    private fun trackWishDetail(data: WillInfoModel) {
        // The show event is sent at most once per ViewModel, even if the detail is reloaded.
        if (!trackShown) return
        AnalyticsServiceProxy.track("wish_detail_show", JSONObject().apply {
            put("wish_uni", data.schoolName ?: "")
            put("wish_content", data.content ?: "")
        })
        trackShown = false
    }

    //尝试领取金币奖励
    fun retrieveActionReward() {
        // A blank value means nothing to claim.
        if (pendingComment.isBlank()) return

        rxHttpRequest {
            onRequest = {
                val resp = WillRepository.claimInteractionCoin(pendingComment)

                postAction(ActionType.ActionBless, resp = resp)
                pendingComment = ""
            }
        }
    }

    /**
     * 创建评论对象-本地新增评论需要服务区返回的数据
     */
    fun buildActionInfo(
        content: String? = null,
        anonymityFlag: String = "0",
        result: WillActionResp
    ): WillActionInfo {
        return WillActionInfo(anonymityFlag, true).apply {
            this.content = content
            interactionId = result.interactionId
            interactionType = result.interactionType
            this.wishId = result.wishId

            // Both the named and the anonymous identity are filled in, so the flag alone decides
            // which one is displayed.
            user = OtherUserInfoResponse().apply {
                userId = UserManager.getUserId()
                anonymityName = UserManager.getAnonymityName()
                nickname = UserManager.getUserName()
                avatar = UserManager.getAvatar()
                anonymityAvatar = UserManager.getAnonymityAvatar()
            }
        }
    }


    /**
     * 某个操作之后在界面上的赋值
     */
    private fun postAction(
        type: ActionType,
        content: String? = null,
        anonymous: String = "0",
        resp: WillActionResp
    ) {
        // Requires detailState to already hold a will, or this throws. The network path sets
        // Success before calling retrieveActionReward for this reason.
        val info = willInfo!!

        // Update the will state with the new counts and user interaction status.
        val updatedWill = info.copy(
            interacted = resp.interacted,
            counts = resp.counts
        )
        val counts = resp.counts
        // Null counts, or counts with both values at zero, leave detailState and willCountFlow
        // untouched, so the interacted flag from resp is also dropped in that case.
        if (counts != null && (counts.encourageCount > 0 || counts.blessCount > 0)) {
            detailState = UiState.Success(updatedWill)
            // Publishes the pair keyed by this wishId so other screens observing willCountFlow can
            // update the same will.
            WillState.willCountFlow.value = wishId to counts
        }


        // If the action was 'encourage', add the new comment to the list.
        if (type == ActionType.ActionEncourage) {
            // The comment is built locally from the server response plus the current user, so it
            // can be shown without reloading the list.
            val created = buildActionInfo(content, anonymous, resp)
            Log.d(
                "BulletScreen_Flow",
                "📤 [SEND_SUCCESS] interactionId=${created.interactionId}, content='${created.content}', about to insert into list"
            )
            addNewComment(created)
        }

        // Update the reward notification if coins were granted.
        resp.coin?.let {
            // The reward notifier changes only for a granted reward with a positive coin amount.
            // Otherwise any remark is just logged.
            if (it.granted && it.coins > 0) {
                actionReward = WillNotifier(type.value, it)
            } else if (it.remark.hasText()) {
                LogUtils.logString(it.remark)
            }
        }
    }

    // Bullet screen real-time support methods
    /**
     * Updates the most idle track used for placing new comments
     */
    fun updateMostIdleTrack(trackIndex: Int) {
        Log.d(TAG, "updateMostIdleTrack: track $trackIndex is now the most idle")
        // No range check is made here; the caller supplies a valid track index.
        mostIdleTrack = trackIndex
    }

    /**
     * 添加新评论到列表并触发单独注入到弹幕里，用于实时添加弹幕
     * Also maintains the original list for consistency
     */
    fun addNewComment(comment: WillActionInfo) {
        Log.d(TAG, "🔄 [ADD_NEW_COMMENT] interactionId=${comment.interactionId}, content='${comment.content}', mostIdleTrack=$mostIdleTrack")

        // Assign track to new comment
        comment.track = mostIdleTrack

        // Set trigger for bullet screen injection
        newComment = comment

        // Also update the original list for consistency
        val currentList = commentList.getData()?.toMutableList() ?: mutableListOf()
        // Newest comments come first. A missing or non-success list is replaced by a list holding
        // only this comment.
        currentList.add(0, comment) // Add to beginning of list
        commentList = UiState.Success(currentList)

        // Update count
        encourageCount += 1

        Log.d(TAG, "✅ [ADD_SUCCESS] newCommentTrigger set, added to list at index 0, newListSize=${currentList.size}, encourageCount=$encourageCount")
    }

    companion object {
        const val TRACK_COUNT = 3
        const val TAG = "WillDetailViewModel"
    }
}
