/*
 * Holds one circle post as an immutable data class, bundling text and media, author and school,
 * counters, action status, topics, labels, community, vote state and guide fields into one value
 * with generated equality and copy.
 */
package app.circle.mapping

import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.data.response.UserSchoolResponse

/**
 * Only title, content and resources have defaults, so callers must pass every other argument,
 * including the nullable ones.
 */
data class CircleContent(
    val itemId: Long,
    val title : String = "",
    val content: String = "",
    val resources: List<Resource>? = null,
    val userInfo: UserInfoResponse?,
    val userLastAuthSchool: UserSchoolResponse?,
    val itemCountDTO: CorePostItemCountResponse,
    //主帖的行为
    val actionStatus: CorePostItemActionStatusResponse,
    //发帖时间
    val createTime: String?,
    val topics: List<String>?,
    val labels: List<String>?,
    val communityInfo: Circle?,
    val ipSite: String?,
    val anonymityFlag : String?,
    val publishStatus: String?,
    val voteInfo: ItemVoteInfoResponse?,
    // 投票总数
    val totalVotes: Long,
    // 是否已投票
    val hasVoted: Boolean,
    val userSelectedOptionId: Boolean,
    //帖子引导
    val needGuide: Boolean,
    val guideText: String?,
    val guideStatus: String?,
)
