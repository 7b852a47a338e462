/*
 * Search result holder with five nullable fields, each defaulting to null, so a result may fill
 * any subset of them.
 */
package com.talvirel.module_core.common.data.response

import androidx.annotation.Keep
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.OtherUserInfoResponse

/**
 * Keep guards the class from removal or renaming when code is shrunk.
 */
@Keep
data class CoreSearchResponse(
    val user: OtherUserInfoResponse? = null,
    val communityInfo: Circle? = null,
    val item: CorePostItemResponse? = null,
    val voteInfo: ItemVoteInfoResponse? = null,
    val topic: TopicInfoResponse? = null
)
