/*
 * Pages through a circle's posts and publishes each page through LiveData. The page token and the
 * hasMore flag come from the last response. emptyState is raised when neither the earlier page nor
 * the new one has items, or when a request fails before any items were shown.
 */
package com.renvator.module_circle_data.vm

import androidx.lifecycle.MutableLiveData
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_circle_data.repo.CircleRepository
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.viewmodel.UserViewModel

/**
 * 圈子帖子列表 ViewModel
 */
class CirclePostsViewModel : BaseViewModel() {
    val posts = MutableLiveData<List<CorePostItemResponse>>()
    val pageResponse = MutableLiveData<BasePageResponse<CorePostItemResponse>>()
    val corePostViewModel = CorePostViewModel()
    val userViewModel = UserViewModel()
    val emptyState = MutableLiveData<Boolean>()

    var pageToken: String? = null
    var hasMore: Boolean = false

    var circleId: String = ""
        private set
    /**
     * Stays "0" unless setCircleInfo is given a non-null type.
     */
    var circleType: String = "0"
        private set

    fun loadPosts(refreshOnly: Boolean) {
        // A refresh clears only the token. The previous pageResponse is kept, so it still counts
        // in the empty check below.
        if (refreshOnly) {
            pageToken = null
        }

        rxHttpRequest {
            onRequest = {
                val response = CircleRepository.getCirclePostItems(circleId, pageToken, circleType).await()

                if (pageResponse.value?.list.isNullOrEmpty() && response.list.isNullOrEmpty()) {
                    // This file only ever sets emptyState to true.
                    emptyState.value = true
                }

                pageResponse.value = response
                posts.value = response.list
                pageToken = response.pageToken
                hasMore = response.isHasMore
            }
            // A failure leaves the token and hasMore unchanged, so the same page is requested
            // again next time.
            onError = {
                if (pageResponse.value?.list.isNullOrEmpty()) {
                    emptyState.value = true
                }
            }
        }
    }

    fun setCircleInfo(circleId: String, type: String?) {
        this.circleId = circleId
        // A null type keeps the previous circleType.
        type?.let { this.circleType = it }
    }
}
