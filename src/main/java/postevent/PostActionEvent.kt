package postevent

import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse

/**
 * A change to a post (like, collect, comment, vote, pin, delete, publish), posted by
 * PostActionReporter through EventBusHelper so that every list and page showing it stays in step.
 */
data class PostActionEvent(
    val eventName: String? = null,
    val fragmentTag: String? = null,
    val actionTag: String? = null,
    val itemId: String? = null,
    val countResp: CorePostItemCountResponse? = null,
    val statusResp: CorePostItemActionStatusResponse? = null,
    val voteResponse: ItemVoteInfoResponse? = null,
)
