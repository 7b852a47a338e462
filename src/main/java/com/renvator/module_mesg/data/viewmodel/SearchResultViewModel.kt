/*
 * Runs paged group searches by keyword and publishes each page to LiveData for the UI.
 * performSearch records the keyword, builds a fresh page state, fetches up to 20 groups for the
 * given token and posts that state to searchResultsLiveData. On failure, the last built state goes
 * to errorStateLiveData. loadMore and refresh replay the remembered keyword, so they do nothing
 * until a non-empty search has run.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.BasePageListUiState
import app.ext.RefreshState
import app.ext.fromList
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo

class SearchResultViewModel : BaseViewModel() {

    // 用于UI绑定的LiveData
    val searchResultsLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>>()
    /**
     * Receives pagingState when a request fails, so observers can read its refreshType to tell a
     * failed refresh from a failed load-more.
     */
    val errorStateLiveData = MutableLiveData<BasePageListUiState<GroupChatInfo>>()
    // 分页追踪
    var pagingState: BasePageListUiState<GroupChatInfo>? = null
    /**
     * Set only by non-empty searches; an empty keyword leaves the previous value in place.
     */
    private var lastKeyword: String = ""

    /**
     * 加载下一页数据
     */
    fun loadMore(pageToken: String?) {
        if (lastKeyword.isNotEmpty()) {
            performSearch(lastKeyword, pageToken, isRefresh = false)
        }
    }

    fun performSearch(
            keyword: String,
            pageToken: String? = "",
            isRefresh: Boolean = true,
            showLoading: Boolean = false
    ) {
        // An empty keyword sends no request but still publishes an empty state carrying the
        // requested refresh type.
        if (keyword.isEmpty()) {
            // 创建空结果状态
            pagingState = fromList<GroupChatInfo>(emptyList())
            pagingState?.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore

            // 发布空结果
            searchResultsLiveData.value = pagingState
            return
        }

        lastKeyword = keyword

        rxHttpRequest {
            // pagingState is replaced before the fetch so that onError posts this request's state,
            // not an older one. A blank or non-numeric pageToken parses to a null token.
            onRequest = {
                // 创建分页状态
                val uiState = fromList<GroupChatInfo>(emptyList())
                val cruRefreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                uiState.refreshType = cruRefreshType
                pagingState = uiState

                // 解析分页令牌
                val token = pageToken?.toLongOrNull()

                // 执行实际搜索
                val pageResult = ImGroupManager.fetchGroupPage(keyword, 20, token)

                // 获取结果列表
                val groups = pageResult?.list ?: emptyList()

                // 更新分页信息
                if (pageResult != null) {
                    // Items hold only this page, not accumulated results. When the fetch returns
                    // null, the state stays empty and hasMore is left untouched.
                    uiState.items = groups
                    uiState.hasMore = pageResult.hasMore
                    uiState.pageToken = pageResult.pageToken.toString()
                }

                // 发布结果
                pagingState = uiState
                searchResultsLiveData.value = uiState
            }

            onError = {
                // 错误数据处理，发送到错误状态
                errorStateLiveData.value = pagingState
            }

            if (showLoading) {
                loadingType = 1
            }

            requestCode = "search_groups"
        }
    }

    /**
     * 刷新当前搜索
     */
    fun refresh() {
        if (lastKeyword.isNotEmpty()) {
            performSearch(lastKeyword, isRefresh = true)
        }
    }
}
