/*
 * Runs a paged school search and holds its state in Compose mutable state, so UI that reads the
 * getters sees each change. search either starts a fresh query, resetting the page token and
 * more-results flag and setting refreshing, or fetches the next page of the stored keyword,
 * guarded by loading. Each response either replaces the shown result or is appended to it. The
 * response also updates the page token and more-results flag for the next call. A generation
 * counter lets a late next-page response from an earlier query be dropped.
 */
package com.renvator.auth.vm

import search.SearchApi

import androidx.compose.runtime.mutableStateOf

import app.ui.state.UiState

import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.post.data.response.SquareSearchInfoResponse
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.BasePageResponse

/**
 * 学校搜索的逻辑实现
 *
 */
class SchoolSearchViewModel : BaseViewModel() {

    //分页参数
    private val pageToken = mutableStateOf("")
    private fun setPageToken(pageToken: String){
        this.pageToken.value = pageToken
    }
    private fun getPageToken():String{
        return this.pageToken.value
    }
    private val hasMore = mutableStateOf(true)
    private fun setHasMore(hasMore: Boolean){
        this.hasMore.value = hasMore
    }
    fun getHasMore():Boolean{
        return this.hasMore.value
    }
    //关键字
    private val keyword = mutableStateOf("")
    /**
     * Raised on every fresh search; a next-page request compares its captured value against this
     * once its response arrives.
     */
    private var searchGeneration = 0
    fun setKeyword(keyword: String){
        this.keyword.value = keyword
    }
    fun getKeyword():String{
        return this.keyword.value
    }

    private val loading = mutableStateOf(false)
    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }
    fun isLoading(): Boolean {
        return loading.value
    }

    //结果
    private val searchResult = mutableStateOf<UiState<SquareSearchInfoResponse<CoreSearchResponse>>>(UiState.Loading)
    fun setResult(result: UiState<SquareSearchInfoResponse<CoreSearchResponse>>){
        searchResult.value = result
    }
    fun getResult():UiState<SquareSearchInfoResponse<CoreSearchResponse>>{
        return searchResult.value
    }
    private val refreshing = mutableStateOf(false)
    fun setRefreshing(refreshing: Boolean){
        this.refreshing.value = refreshing
    }
    fun isRefreshing():Boolean{
        return this.refreshing.value
    }
    /**
     * The keyword argument is only used for a fresh search; a next-page request reads the stored
     * keyword, so callers may omit it then.
     */
    fun search(keyword: String = "", isLoadMore: Boolean = false) {
        if (isLoadMore) {
            // Stops a second next-page request while one is in flight, and any request once the
            // server has said there is nothing more.
            if (this.loading.value || !this.hasMore.value) {
                return
            }
            if (this.keyword.value.isEmpty()) {
                return
            }
            this.loading.value = true
        } else {
            this.keyword.value = keyword
            // Bumping the generation here makes any next-page request already in flight for the
            // old keyword discard its response.
            this.searchGeneration++
            this.pageToken.value = ""
            this.hasMore.value = true
            this.refreshing.value = true
        }
        // Captured before the request so the check after await compares against the generation at
        // the time of the call.
        val generation = this.searchGeneration
        rxHttpRequest {
            setOnRequest {
                val api = SearchApi.search(
                    pageSize = 10,
                    pageToken = if(isLoadMore) this@SchoolSearchViewModel.pageToken.value else "",
                    keyword = if(isLoadMore) this@SchoolSearchViewModel.keyword.value else keyword,
                    searchType = "1"
                )
                val result = api.await()
                // Only next-page responses are checked; loading is cleared so a later next-page
                // call is not blocked.
                if (isLoadMore && generation != this@SchoolSearchViewModel.searchGeneration) {
                    this@SchoolSearchViewModel.loading.value = false
                    return@setOnRequest
                }
                if(isLoadMore){
                    if (searchResult.value is UiState.Success) {
                        // Pages are merged by concatenation: 10 shown items plus 10 new ones give
                        // a list of 20. The token and more-results fields come from the newest
                        // page. Nothing is merged if the shown result is not Success.
                        val shownPage = (searchResult.value as UiState.Success<SquareSearchInfoResponse<CoreSearchResponse>>).result.pageResult
                        val list = (shownPage?.list ?: emptyList()) + (result.pageResult?.list ?: emptyList())
                        val pageResponse = BasePageResponse<CoreSearchResponse>()
                        pageResponse.pageToken = result.pageResult?.pageToken
                        pageResponse.pageTokenStr = result.pageResult?.pageTokenStr
                        pageResponse.hasMore = result.pageResult?.hasMore
                        pageResponse.list = list
                        val searchResponse = result.copy(pageResult = pageResponse)
                        this@SchoolSearchViewModel.searchResult.value = UiState.Success(searchResponse)
                    }
                }else{
                    this@SchoolSearchViewModel.searchResult.value = UiState.Success(result)
                }
                // The next request sends pageTokenStr, not pageToken. A missing page result gives
                // an empty token and no more pages, which stops further next-page calls.
                this@SchoolSearchViewModel.pageToken.value = result.pageResult?.pageTokenStr?:""
                this@SchoolSearchViewModel.hasMore.value = result.pageResult?.hasMore?:false
                if (isLoadMore) {
                    this@SchoolSearchViewModel.loading.value = false
                } else {
                    this@SchoolSearchViewModel.refreshing.value = false
                }
            }
            setOnError {
                // A failed next-page request keeps the shown results. A failed fresh search
                // replaces them with an error state.
                if (isLoadMore) {
                    this@SchoolSearchViewModel.loading.value = false
                } else {
                    this@SchoolSearchViewModel.searchResult.value = UiState.Error()
                    this@SchoolSearchViewModel.refreshing.value = false
                }
            }

        }
    }
}
