/*
 * Loads pages of the follow list through CorePostRepository and posts each page on followState,
 * tagged as a refresh or a load-more. The response's hasFollowed flag is packed into the page's
 * extra string as JSON, and hasFollowed reads it back, by default from lastUiState. When a request
 * starts, lastUiState becomes an empty placeholder, and it becomes the page once the page arrives.
 */
package com.talvirel.module_core.recommend.data.viewmodel

import com.blankj.utilcode.util.ToastUtils

import androidx.lifecycle.MutableLiveData
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.ext.rxHttpRequest
import app.model.BasePageListUiState
import org.json.JSONObject
import post.repository.CorePostRepository
import app.ext.RefreshState
import app.ext.fromList
import app.ext.toPageResult
import app.view.ext.hasText

class CoreFollowViewModel() : CorePostViewModel() {
    /**
     * 用于存储关注列表的请求结果
     */
    val followState = MutableLiveData<BasePageListUiState<CorePostItemResponse>>()

    // Last state of the follow list; re-posted when a request fails
    var lastUiState: BasePageListUiState<CorePostItemResponse>? = null

    /**
     * isRefresh true gives RefreshState.Refresh and false gives LoadMore, and the same value is
     * set on both the placeholder and the loaded page.
     */
    fun getFollowItemList(pageToken: String? = "", isRefresh: Boolean = true, pageSize: Int) {
        rxHttpRequest {
            onRequest = {
                val uiState = fromList(emptyList<CorePostItemResponse>())
                val cruRefreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                uiState.refreshType = cruRefreshType
                lastUiState = uiState

                val response = CorePostRepository.fetchFollowItems(pageToken, pageSize).await()
                val pageResult = response.toPageResult()
                pageResult.refreshType = cruRefreshType
                val extraJson = JSONObject()
                val extra = response.extra
                extraJson.put("hasFollowed", extra?.hasFollowed == true)
                pageResult.extra = extraJson.toString()

                followState.value = pageResult
                lastUiState = pageResult
            }
            // Posts whatever lastUiState holds, which is the empty placeholder if the failure came
            // before the page was stored.
            onError = {
                followState.value = lastUiState
                ToastUtils.showShort(it.errorMessage)
            }
            requestCode = "/content/v2/item/follow"
        }
    }

    // Reads the "hasFollowed" flag stored as JSON in the state's extra info
    fun hasFollowed(uiState: BasePageListUiState<CorePostItemResponse>? = lastUiState): Boolean {
        if (uiState != null && uiState.extra.hasText()) {
            return try {
                // For example, extra {"hasFollowed":true} gives true and a missing key gives
                // false. Text that is not a JSON object throws and returns false below.
                JSONObject(uiState.extra ?: "").optBoolean("hasFollowed", false)
            } catch (e: Exception) {
                false
            }
        }
        return false
    }
}
