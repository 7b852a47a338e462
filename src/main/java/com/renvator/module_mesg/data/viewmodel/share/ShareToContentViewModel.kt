/*
 * Supplies the data for a share-target picker: recent conversations, group chats, a paged and
 * searchable friend list, and an online-status map keyed by user id. loadShareTargets resets
 * paging when needed, then hands the request DSL to a companion function whose callbacks replace
 * or extend the friend list, store the page cursor and hasMore flag, and publish a combined paging
 * state. loadRecentChats fills conversations through viewModelScope. Both paths then query
 * statuses into one shared map. loadNextPage depends on the cursor and flag left by an earlier
 * load, so a first load must come before it.
 */
package com.renvator.module_mesg.data.viewmodel.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.model.ConversationType
import app.ext.RefreshState
import app.model.BasePageListUiState
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_mesg.data.repository.MessageRepository
import kotlinx.coroutines.launch

class ShareToContentViewModel : BaseViewModel() {

    private val _conversations = MutableLiveData<List<ConversationInfo>>()
    val conversations: MutableLiveData<List<ConversationInfo>> get() = _conversations

    private val _groupChats = MutableLiveData<List<GroupChatInfo>>()
    val groupChats: MutableLiveData<List<GroupChatInfo>> get() = _groupChats

    private val _friends = MutableLiveData<List<OtherUserInfoResponse>>()
    val friends: MutableLiveData<List<OtherUserInfoResponse>> get() = _friends

    private val _friendsPaging = MutableLiveData<BasePageListUiState<OtherUserInfoResponse>>()
    val friendsPaging: MutableLiveData<BasePageListUiState<OtherUserInfoResponse>> get() = _friendsPaging

    private val _multiSelect = MutableLiveData<Boolean>()
    val multiSelect: MutableLiveData<Boolean> get() = _multiSelect

    private val _submitting = MutableLiveData<Boolean>()
    val submitting: MutableLiveData<Boolean> get() = _submitting

    /**
     * Cursor from the last friends response; null makes the next request start at the first page.
     */
    private var pageToken: String? = null

    /**
     * Stays false until a response reports more pages, so loadNextPage does nothing before a
     * successful load.
     */
    private var hasMore: Boolean = false

    /**
     * Last search keyword, kept so loadNextPage repeats the same search and loadShareTargets can
     * detect a new one.
     */
    private var keyword: String = ""

    private val _onlineStatus = MutableLiveData<Map<String, String>>()
    val onlineStatus: MutableLiveData<Map<String, String>> get() = _onlineStatus

    /**
     * Both flags start at false, so observers get a value at once and the toggle never needs its
     * null fallback in practice.
     */
    init {
        _multiSelect.value = false
        _submitting.value = false
    }

    fun loadShareTargets(
        keyword: String = "",
        isRefresh: Boolean = true
    ) {
        // A new keyword also drops the cursor: loadShareTargets("ab", false) after a search for ""
        // sets pageToken to null and keyword to "ab".
        if (isRefresh || this.keyword != keyword) {
            pageToken = null
            this.keyword = keyword
        }
        // Inside the lambda, this is the request DSL; the companion function sets its callbacks
        // and reads the ViewModel's private state through the model argument.
        rxHttpRequest({ configureShareTargetsRequest(isRefresh, keyword, this@ShareToContentViewModel, this) })
    }

    fun loadRecentChats(){
        viewModelScope.launch {
        try {
            val recentChats =  MessageRepository.getRecentConversations()
            _conversations.value = recentChats
            queryOnlineStatusForConversations(recentChats)
        } catch (e: Exception) {
            _conversations.value = emptyList()
        }
        }
    }

    fun loadNextPage() {
        // Stops when the server reported no further pages or returned no cursor, so calls at the
        // end of the list send no request.
        if (!hasMore || pageToken.isNullOrEmpty()) return
        loadShareTargets(keyword, false)
    }

    fun toggleMultiSelect() {
        _multiSelect.value = !(_multiSelect.value ?: false)
    }

    /**
     * 查询好友在线状态
     */
    private fun queryOnlineStatusForFriends(friends: List<OtherUserInfoResponse>) {
        // Friends without a userId are skipped; if none remain, no request is sent.
        val userIds = friends.mapNotNull { it.userId }
        if (userIds.isNotEmpty()) {
            requestOnlineStatus(userIds)
        }
    }

    /**
     * 查询会话列表中单聊用户的在线状态
     */
    private fun queryOnlineStatusForConversations(conversations: List<ConversationInfo>) {
        // Only single chats have a user to query. Conversations without userId are dropped, and
        // an empty result sends no request.
        val c2cConversations = conversations.filter { it.type == ConversationType.C2C }
        val userIds = c2cConversations.mapNotNull { it.userId }
        if (userIds.isNotEmpty()) {
            requestOnlineStatus(userIds)
        }
    }

    /**
     * 请求在线状态
     */
    private fun requestOnlineStatus(userIds: List<String>) {
        rxHttpRequest({ configureOnlineStatusRequest(userIds, this@ShareToContentViewModel, this) })
    }

    companion object {
        private fun configureShareTargetsRequest(
            isRefresh: Boolean,
            keyword: String,
            model: ShareToContentViewModel,
            rxHttpRequest: HttpRequestDsl
        ) {
            rxHttpRequest.apply {
                onRequest = {
                    val data = MessageRepository.getShareTargets(keyword, model.pageToken)
                    if (isRefresh) {
                        model._groupChats.value = data.group ?: emptyList()
                    }
                    val friendList = data.friends?.list ?: emptyList()
                    val refreshState = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                    if (isRefresh) {
                        model._friends.value = friendList
                    } else {
                        // Load-more appends, e.g. 20 friends shown plus a page of 20 gives 40
                        // items.
                        val currentList = model._friends.value ?: emptyList()
                        model._friends.value = currentList + friendList
                    }
                    model.pageToken = data.friends?.pageToken
                    model.hasMore = data.friends?.hasMore == true
                    model._friendsPaging.value = BasePageListUiState(
                        items = model._friends.value ?: emptyList(),
                        refreshType = refreshState,
                        hasMore = model.hasMore,
                        pageToken = model.pageToken
                    )
                    model.queryOnlineStatusForFriends(friendList)
                }
                // A failed refresh clears groups and friends and ends paging; a failed page load
                // keeps the items and re-emits the current state with LoadMore so the list can
                // leave its loading state. With no prior state, nothing is emitted.
                onError = {
                    if (isRefresh) {
                        model._groupChats.value = emptyList()
                        model._friends.value = emptyList()
                        model._friendsPaging.value = BasePageListUiState(
                            items = emptyList(),
                            refreshType = RefreshState.Refresh,
                            hasMore = false,
                            pageToken = null
                        )
                    } else {
                        model._friendsPaging.value?.let { current ->
                            model._friendsPaging.value = current.copy(
                                refreshType = RefreshState.LoadMore
                            )
                        }
                    }
                }
                loadingType = if (isRefresh) 1 else 0
                requestCode = "load_share_targets"
            }
        }

        private fun configureOnlineStatusRequest(
            userIds: List<String>,
            model: ShareToContentViewModel,
            rxHttpRequest: HttpRequestDsl
        ) {
            rxHttpRequest.apply {
                // Each response is merged into the status map, so the friend query and the
                // conversation query keep each other's entries.
                onRequest = {
                    val statusMap = MessageRepository.queryUserStatus(userIds, true)
                    model._onlineStatus.value = (model._onlineStatus.value ?: emptyMap()) + statusMap
                }
                // A failure clears the whole map, including entries that the other status query
                // added.
                onError = {
                    model._onlineStatus.value = emptyMap()
                }
                loadingType = 0
                requestCode = "query_user_online_status"
            }
        }
    }
}
