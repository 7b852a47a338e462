/*
 * Loads circle members one page at a time for the circle set through setCircleInfo. Each request
 * sends the stored page token and saves the token from the response for the next call, so calls
 * must run in order.
 */
package com.renvator.module_circle_data.vm

import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_circle_data.repo.CircleMemberRepo
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse

class CircleMemberViewModel: BaseViewModel() {

    /**
     * An empty string is both the starting value and the value a refresh resets to.
     */
    var pageToken: String? = ""
        private set
    var lastPageToken: String? = null
    private var circleId: String = ""
    private var circleType: String = ""

    suspend fun getMembers(isRefresh: Boolean): BasePageResponse<OtherUserInfoResponse>? {
        return basicRequest<BasePageResponse<OtherUserInfoResponse>> {
            if (isRefresh) {
                pageToken = ""
            }
            // Records the token actually sent, before the response replaces pageToken.
            lastPageToken = pageToken
            // A null token is sent as an empty string.
            val request = CircleMemberRepo.getCircleMembers(circleId, circleType, pageToken?:"")
            val result = request.await()
            pageToken = result.pageToken
            result
        }
    }

    /**
     * Call this before getMembers, or the request goes out with an empty id and type.
     */
    fun setCircleInfo(id: String, type: String) {
        circleId = id
        circleType = type
    }

}
