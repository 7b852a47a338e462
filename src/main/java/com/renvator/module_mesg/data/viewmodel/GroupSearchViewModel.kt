/*
 * Searches groups by keyword and publishes the matches through a read-only LiveData backed by a
 * private MutableLiveData. An empty keyword clears the results without sending a request, and a
 * null response or a failed request also publishes an empty list.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo

class GroupSearchViewModel : BaseViewModel() {
    // 使用LiveData保存查询结果
    private val searchResults = MutableLiveData<List<GroupChatInfo>>()
    val searchResultsLiveData: LiveData<List<GroupChatInfo>> = searchResults

    /**
     * 搜索群聊
     * @param keyword 搜索关键词
     */
    fun searchGroups(keyword: String) {
        // 如果查询为空，清空结果
        if (keyword.isEmpty()) {
            // Only the empty string skips the search; a keyword made of spaces is still sent.
            searchResults.value = listOf()
            return
        }

        // 执行网络请求
        rxHttpRequest {
            // 配置请求参数
            onRequest = {
                // 搜索群组
                val request = ImGroupManager.searchGroupList(keyword)
                // 更新搜索结果，无结果时为空列表
                searchResults.value = request?.list ?: listOf()
            }

            // A failure thus looks the same to observers as a search with no matches.
            onError = {
                // 处理请求错误
                searchResults.value = listOf()
            }

            // 设置请求代码
            requestCode = "search_groups"

            loadingType = 2
        }
    }
}
