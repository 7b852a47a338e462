/*
 * Runs a share-target search for a keyword and publishes the result on resultLiveData as one
 * complete, non-paged list state. loadShareTargets hands a DSL block to rxHttpRequest. In that
 * block, onRequest fetches from MessageRepository and flattens the response into header-plus-item
 * rows, and onError publishes an empty list. Both branches set hasMore to false and error to null,
 * so on failure observers simply receive an empty list.
 */
package com.renvator.module_mesg.data.viewmodel.share

import androidx.lifecycle.MutableLiveData
import app.model.BasePageListUiState
import app.resources2.ResourceIds
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.ShareTargetResponse
import com.renvator.module_mesg.adapter.share.ShareListItem
import com.renvator.module_mesg.data.repository.MessageRepository

class ShareToSearchResultViewModel : BaseViewModel() {
    
    /**
     * Each search replaces the whole value rather than adding to it, because every state carries
     * the full row list.
     */
    val resultLiveData = MutableLiveData<BasePageListUiState<ShareListItem>>()
    
    fun loadShareTargets(keyword: String) {
        rxHttpRequest {
            configureSearchRequest(keyword)
        }
    }
    
    private fun HttpRequestDsl.configureSearchRequest(keyword: String) {
        onRequest = {
            val response = MessageRepository.getShareTargets(keyword)
            val adapterItems = response.toAdapterItems()
            resultLiveData.value = BasePageListUiState(
                items = adapterItems,
                hasMore = false,
                error = null
            )
        }
        
        onError = { _ ->
            resultLiveData.value = BasePageListUiState(
                items = emptyList(),
                hasMore = false,
                error = null
            )
        }
        
        loadingType = 0
        requestCode = "load_share_targets_search"
    }
    
    /**
     * 将分享目标转换为列表项：群聊分组与互关朋友分组
     */
    private fun ShareTargetResponse.toAdapterItems(): List<ShareListItem> {
        // Rows are built in a fixed order, with the group-chat section first and the mutual-follow
        // section second, and a section with no entries adds neither header nor items. Example: 2
        // groups and 0 friends give 3 rows, one header and two group rows, while both empty give
        // an empty list.
        val items = mutableListOf<ShareListItem>()
        // A null group list, a null friends object or a null friends.list are all treated as
        // empty.
        val groupData = group ?: emptyList()
        val friendsData = friends?.list ?: emptyList()
        
        // 添加群聊分组
        if (groupData.isNotEmpty()) {
            items.add(ShareListItem.GroupChatHeader(
                getString2(ResourceIds.StringIds.share_group_chat_title)
            ))
            items.addAll(groupData.map { ShareListItem.GroupChatItem(it) })
        }
        
        // 添加互关朋友分组
        if (friendsData.isNotEmpty()) {
            items.add(ShareListItem.MutualFollowHeader(
                getString2(ResourceIds.StringIds.share_mutual_follow_title)
            ))
            items.addAll(friendsData.map { ShareListItem.MutualFollowItem(it) })
        }
        
        return items
    }
}
