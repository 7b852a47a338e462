/*
 * Loads one page of the user's group chats through ImGroupManager and reports it both as the
 * suspend result and through LiveData. loadGroupList turns the callback-style rxHttpRequest into a
 * coroutine: success resumes with the filled page state and posts it to listLiveData, while
 * failure resumes with null and posts the last listState to errorLiveData. The refresh and
 * load-more wrappers differ only in the page token and refreshType they pass.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.RefreshState
import app.ext.fromList
import app.model.BasePageListUiState
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import kotlinx.coroutines.suspendCancellableCoroutine

class GroupChatListViewModel : BaseViewModel() {

    /* ========== UI-STATE ========== */
    var listState: BasePageListUiState<GroupChatInfo>? = null

    /** LiveData <-> UI */
    val listLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>>()
    val errorLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>>()

    // Load group list with category code (Suspend function)
    suspend fun loadGroupList(
        categoryCode: String?,
        pageToken: String? = "",
        isRefresh: Boolean = true,
        showLoading: Boolean = false
    ): BasePageListUiState<GroupChatInfo>? = suspendCancellableCoroutine { cont ->
        rxHttpRequest {
            setOnRequest {
                val response = fromList(emptyList<GroupChatInfo>())
                response.refreshType =
                    if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                // Stored before the fetch so that, if fetchMyGroups throws, the error handler
                // posts a state that carries this request's refreshType with empty items.
                listState = response
                // 使用 ImGroupManager 获取群组列表
                val sessions = ImGroupManager.fetchMyGroups(
                    categoryCode,
                    20,
                    pageToken?.toLongOrNull()
                )
                // Pages hold 20 items, and a blank or non-numeric pageToken becomes null through
                // toLongOrNull. A null result becomes an empty page with hasMore false.
                val groupList = sessions?.list ?: emptyList()
                response.items = groupList
                response.hasMore = sessions?.hasMore ?: false
                response.pageToken = sessions?.pageToken?.toString()
                listState = response
                listLiveData.value = response
                cont.resume(response) { }
            }
            setOnError {
                errorLiveData.value = listState
                // A null result tells the caller the load failed, and the details are on
                // errorLiveData.
                cont.resume(null) { }
            }
            if (showLoading){
                loadingType = 1
            }
            requestCode = "group_chat_list"
        }
    }

    /** 加载更多  */
    // Load more groups with category code support
    suspend fun loadMoreGroups(
        categoryCode: String?,
        pageToken: String?
    ) {
        loadGroupList(categoryCode, pageToken, false, false)
    }

    /** 刷新 */
    // Refresh groups with category code support
    suspend fun refreshGroups(categoryCode: String?) {
        // The empty token parses to null, so the fetch is made without a page token.
        loadGroupList(categoryCode,"", true, false)
    }
}
