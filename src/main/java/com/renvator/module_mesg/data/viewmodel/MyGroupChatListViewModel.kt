/*
 * Loads one page of the current user's groups and turns the callback-style rxHttpRequest into a
 * suspend call. loadMyGroupList wraps the request in suspendCancellableCoroutine. Its request body
 * builds a fresh page state, publishes it to groupListLiveData and resumes with it. Its error
 * handler publishes lastState to errorLiveData and resumes with null. refreshGroupList and
 * loadMoreGroupList are thin wrappers that differ only in the page token and the refresh type they
 * pass.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.fromList
import app.ext.RefreshState
import app.model.BasePageListUiState
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import kotlinx.coroutines.suspendCancellableCoroutine

class MyGroupChatListViewModel : BaseViewModel() {

    val groupListLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>>()
    val errorLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>?>()
    /**
     * Most recent state built by the request body; it is set before the network call so a failure
     * can still report whether it was a refresh or a load-more.
     */
    var lastState: BasePageListUiState<GroupChatInfo>? = null

    /**
     * 加载我的群组
     * @param groupType 群聊类型：public - 公开群, private - 私有群，其他值按公开群处理
     */
    suspend fun loadMyGroupList(
        groupType: String,
        pageToken: String? = "",
        isRefresh: Boolean = true,
        needLoading: Boolean = false
    ): BasePageListUiState<GroupChatInfo>? {
        // The caller stays suspended until the request or error handler resumes the continuation;
        // a null result means the request failed.
        return suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                setOnRequest {
                    val newState = fromList(emptyList<GroupChatInfo>())
                    newState.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                    lastState = newState

                    val uid = UserManager.getUserId()
                    // Without a logged-in user no request is made, and the caller gets an empty
                    // final page with hasMore false and no token.
                    if (uid.isEmpty()) {
                        newState.items = emptyList()
                        newState.hasMore = false
                        newState.pageToken = null
                        lastState = newState
                        groupListLiveData.value = newState
                        continuation.resume(newState, {})
                        return@setOnRequest
                    }

                    // 根据 groupType 映射到 isPublic 参数：private 为私有群，其余按公开群处理
                    val isPublic = when (groupType) {
                        "public" -> true
                        "private" -> false
                        else -> true
                    }

                    // The token is parsed as a number, so the default "" or any non-numeric text
                    // becomes null, which asks for the first page.
                    val data = ImGroupManager.fetchGroupList(
                        pageSize = 20,
                        pageToken = pageToken?.toLongOrNull(),
                        name = "",
                        isPublic = isPublic
                    )
                    val items = data?.list ?: emptyList()
                    // A null response keeps the empty items from fromList and is still published
                    // and returned as a normal result.
                    if (data != null) {
                        newState.items = items
                        newState.hasMore = data.hasMore
                        // Stored as text so the next load-more call can parse it back with
                        // toLongOrNull.
                        newState.pageToken = data.pageToken.toString()
                    }
                    lastState = newState
                    groupListLiveData.value = newState
                    continuation.resume(newState, {})
                }
                setOnError {
                    // Observers get the last built state rather than the exception, which tells
                    // them the refresh type of the failed load.
                    errorLiveData.value = lastState
                    continuation.resume(null, {})
                }
                if (needLoading) {
                    loadingType = 1
                }
                requestCode = "my_group_chat_list"
            }
        }
    }

    /**
     * 刷新群列表
     */
    suspend fun refreshGroupList(groupType: String) {
        // Relies on the default pageToken "", so it always fetches the first page.
        loadMyGroupList(groupType, isRefresh = true)
    }

    /**
     * 加载更多群列表
     */
    suspend fun loadMoreGroupList(groupType: String, pageToken: String?) {
        loadMyGroupList(groupType, pageToken, false, false)
    }
}
