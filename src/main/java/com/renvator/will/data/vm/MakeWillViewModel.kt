/*
 * Holds the Compose state for a wish-making screen: a wish qualification check, wish submission
 * and a paged keyword search. `post` raises `submitting`, calls `WillRepository.makeWill`, and
 * either stores the response in `willResult` or lowers `submitting` again. `search` either starts
 * a fresh query or appends the next page of 10. It shares `keyword`, `pageToken` and `hasMore`
 * between both modes, so a load-more call needs an earlier fresh search. `Factory` builds
 * instances for `ViewModelProvider`.
 */
package com.renvator.will.data.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.view.ext.hasText
import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.post.data.response.SquareSearchInfoResponse
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.BasePageResponse
import app.ui.state.UiState
import com.renvator.module_common.util.LogUtils
import com.renvator.will.data.model.MakeWillResp
import search.SearchApi
import will.repository.WillRepository

/**
 * 许愿 ViewModel
 */
class MakeWillViewModel : BaseViewModel() {

    /**
     * Set to Success by a fresh search and to Error when a fresh search fails; a failed load-more
     * leaves it unchanged.
     */
    var searchState by mutableStateOf<UiState<SquareSearchInfoResponse<CoreSearchResponse>>>(UiState.Loading)
        private set
    var searchLoading by mutableStateOf(false) 
        private set
    var loadingMore by mutableStateOf(false) 
        private set
    var hasMore by mutableStateOf(true)  
        private set
    var refreshing by mutableStateOf(false)  
    /**
     * Holds the last response's pageTokenStr, which the next load-more request sends; a fresh
     * search resets it to empty.
     */
    private var pageToken by mutableStateOf("")  
    /**
     * Keyword of the last fresh search, reused by every load-more request.
     */
    private var keyword by mutableStateOf("")  
    // Make wish state
    var willResult by mutableStateOf(MakeWillResp())  
    /**
     * Stays true after a successful post, once willResult is set; it is cleared only on failure or
     * when wishId is not positive.
     */
    var submitting by mutableStateOf(false)  

    /**
     * Only logs the response toast; no state is changed.
     */
    fun willQualification() {
        rxHttpRequest {
            onRequest = {
                val resp = WillRepository.checkWillQualification()
                if (resp.toast.hasText()) {
                    LogUtils.logString(resp.toast)
                }
            }
        }
    }

    fun post(
        circleId: String?,
        content: String,
        anonymityFlag: Boolean = false
    ) {
        // Raised before the request so the pending state shows immediately.
        submitting = true
        rxHttpRequest {
            onRequest = {
                val resp = WillRepository.makeWill(
                    circleId, content, anonymityFlag
                )
                if (resp.toast.hasText()) {
                    LogUtils.logString(resp.toast)
                } else {
                    LogUtils.logString("心愿已放飞成功")
                }
                if (resp.wishId > 0) {
                    willResult = resp
                } else {
                    submitting = false
                }
            }
            onError = { throwable ->
                LogUtils.logString(ErrorMessages.getErrorMessage(throwable))
                submitting = false
            }
        }
    }

    fun stopRefreshing(){
        refreshing = false
    }

    fun search(keyword: String = "", isLoadMore: Boolean = false) {
        if (isLoadMore) {
            // Drops the request if a page is already loading or the last response reported no
            // further pages.
            if (loadingMore || !hasMore) return
            // Load more is ignored when the last fresh search used an empty keyword.
            if(this.keyword.isEmpty()) return
            loadingMore = true
        } else {
            this.keyword = keyword
            this.pageToken = ""
            hasMore = true
            searchLoading = true
        }
        rxHttpRequest { 
            onRequest = {
                val resp = SearchApi.search(
                    pageSize = 10,
                    pageToken = if (isLoadMore) pageToken else "",
                    keyword = if (isLoadMore) this@MakeWillViewModel.keyword else keyword,
                    searchType = "1"
                ).await()
                if (isLoadMore) {
                    // 加载更多：追加到现有列表
                    val currentState = searchState
                    // If the state is not Success, the fetched page is discarded, but the
                    // pagination fields below still advance.
                    if (currentState is UiState.Success) {
                        val newList = (currentState.result.pageResult?.list ?: emptyList()) +
                            (resp.pageResult?.list ?: emptyList())
                        // Keeps the new response's other fields and joins the lists, so 10
                        // existing items plus 10 fetched items give 20.
                        val mergedResult = resp.copy(
                            pageResult = BasePageResponse<CoreSearchResponse>().apply {
                                pageToken = resp.pageResult?.pageToken
                                pageTokenStr = resp.pageResult?.pageTokenStr
                                hasMore = resp.pageResult?.hasMore
                                list = newList
                            }
                        )
                        searchState = UiState.Success(mergedResult)
                    }
                } else {
                    // 首次搜索：替换列表
                    searchState = UiState.Success(resp)
                    // Raised after each fresh search; stopRefreshing lowers it.
                    refreshing = true
                }
                // 更新分页状态
                pageToken = resp.pageResult?.pageTokenStr ?: ""
                hasMore = resp.pageResult?.hasMore ?: false
                if (isLoadMore) {
                    loadingMore = false
                } else {
                    searchLoading = false
                }
            }
            onError = {
                if (isLoadMore) {
                    loadingMore = false
                } else {
                    searchState = UiState.Error()
                    searchLoading = false
                }
            }
        }
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a new MakeWillViewModel whatever modelClass is requested.
            return MakeWillViewModel() as T
        }
    }
}
