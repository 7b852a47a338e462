/*
 * Loads another user's group chats one page at a time, and loads the current user's recommended
 * group chats, publishing results through LiveData. The paged load wraps the callback-style
 * httpRequest in suspendCancellableCoroutine, so callers suspend until onRequest or onError
 * resumes it. The refresh and load-more entry points differ only in the RefreshState and token
 * they pass. Each load builds a fresh state holding only that page's items and stores it in
 * listState. Recommended groups load without suspending, and an error replaces them with an empty
 * list.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.RefreshState
import app.ext.fromList
import app.model.BasePageListUiState
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 其他人的群聊列表页面 ViewModel
 */
class OtherPeopleGroupChatListViewModel : BaseViewModel() {

    // 群聊列表 UI 状态
    val listStateLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>>()
    /**
     * Set from listState in onError, so observers get the state last assigned by a load, or null
     * if no load assigned one.
     */
    val errorStateLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>>()
    /**
     * Assigned when onRequest starts and again once the page's fields are filled in.
     */
    var listState: BasePageListUiState<GroupChatInfo>? = null

    // 推荐的群聊
    val recommendedGroupsLiveData = MutableLiveData<List<GroupChatInfo>>()

    /**
     * 加载更多他人的群聊列表
     */
    suspend fun loadMoreOtherPeopleGroupList(
        otherPeopleId: String,
        pageToken: String?
    ) {
        // The returned state is discarded here, so the page reaches callers only through
        // listStateLiveData.
        loadOtherPeopleGroupList(
            targetUserId = otherPeopleId,
            pageToken = pageToken,
            isRefresh = false
        )
    }

    /**
     * 加载他人的群聊列表
     */
    suspend fun loadOtherPeopleGroupList(
        targetUserId: String,
        pageToken: String? = "",
        isRefresh: Boolean = true,
        showLoading: Boolean = false
    ): BasePageListUiState<GroupChatInfo>? {
        // resume(value, {}) passes a cancellation handler that does nothing. The result is the new
        // state on success and null on error.
        return suspendCancellableCoroutine { continuation ->
            httpRequest {
                // The state and its refresh type are set before the ID check, so both branches
                // publish a state tagged Refresh or LoadMore.
                onRequest = {
                    // 创建 UI 状态
                    val newUiState = fromList(emptyList<GroupChatInfo>())
                    newUiState.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                    this@OtherPeopleGroupChatListViewModel.listState = newUiState

                    if (targetUserId.isEmpty()) {
                        // 空 ID：返回空列表
                        newUiState.items = emptyList()
                        // An empty target ID gives an empty page with no more data, and no server
                        // call is made.
                        newUiState.hasMore = false
                        newUiState.pageToken = null
                        this@OtherPeopleGroupChatListViewModel.listState = newUiState
                        listStateLiveData.value = newUiState
                        continuation.resume(newUiState, {})
                    } else {
                        // 调用接口加载他人的群聊列表
                        val response =
                            ImGroupManager.fetchGroupList(
                                20,
                                pageToken?.toLongOrNull(),
                                targetUserId,
                                true
                            )
                        // The token was parsed with toLongOrNull, so the default "" or a
                        // non-numeric token sends null, and "40" sends 40. A null response leaves
                        // items, hasMore and pageToken as fromList created them.
                        val destList = response?.list ?: emptyList()
                        response?.let {
                            newUiState.items = destList
                            newUiState.hasMore = it.hasMore
                            // The token is stored as text, and the next load parses it back with
                            // toLongOrNull, so a Long 40 makes the round trip as "40" and back to
                            // 40.
                            newUiState.pageToken = it.pageToken.toString()
                        }
                        this@OtherPeopleGroupChatListViewModel.listState = newUiState
                        listStateLiveData.value = newUiState
                        continuation.resume(newUiState, {})
                    }
                }

                // The caller receives null, while errorStateLiveData gets whatever listState held
                // at that moment.
                onError = {
                    errorStateLiveData.value = listState
                    continuation.resume(null, {})
                }

                // Without showLoading, loadingType stays at httpRequest's default.
                if (showLoading) {
                    loadingType = 1
                }

                requestCode = "other_people_group_chat_list"
            }
        }
    }

    /**
     * 刷新他人的群聊列表
     */
    suspend fun refreshOtherPeopleGroupList(otherPeopleId: String) {
        // pageToken is left at its default "", which parses to null, so the request is sent with
        // no page token.
        loadOtherPeopleGroupList(
            targetUserId = otherPeopleId,
            isRefresh = true
        )
    }

    /**
     * 加载推荐群聊列表
     */
    fun loadRecommendGroupChats() {
        val currentUserId = UserManager.getUserId()
        // With no user ID, nothing is requested and the old recommendations stay. The ID must also
        // be numeric, because toLong below throws otherwise.
        if (currentUserId.isEmpty()) {
            return
        }

        httpRequest {
            onRequest = {
                // 调用接口加载推荐群聊列表
                val response = ImGroupManager.fetchGroupChatInfos(currentUserId.toLong())
                recommendedGroupsLiveData.value = response
            }

            // On failure, an empty list replaces any earlier recommendations.
            onError = {
                recommendedGroupsLiveData.value = emptyList()
            }

            loadingType = 0
            requestCode = "load_recommend_group_chats"
        }
    }
}
