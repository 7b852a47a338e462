/*
 * Fixed screen tags, action tags and event names, plus methods that wrap their arguments in a
 * PostActionEvent and post it through EventBusHelper. The eventName picks the kind of event:
 * general actions, author-item actions, deletes, pins or votes. The other fields say which screen,
 * which action and which item, and some events also carry count, status or vote data. No method
 * checks its strings against these constants, so any value a caller passes is sent as given.
 */
package com.talvirel.module_core.post.manager

import postevent.PostActionEvent
import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import events.EventBusHelper

object PostActionReporter {

    /**
     * Screen tag strings; fragmentTag is a plain String in every report method, so nothing forces
     * a caller to use one of these.
     */
    const val FOLLOW_FRAGMENT_TAG = "FollowFragment"

    const val USER_PUBLISH_POST_FRAGMENT_TAG ="UserPublishPostFragment"
    const val USER_LIKE_POST_FRAGMENT_TAG ="UserLikePostFragment"
    const val USER_FAVORITES_POST_FRAGMENT_TAG ="UserFavoritesPostFragment"

    const val USER_ANONYMITY_POST_FRAGMENT_TAG = "UserAnonymityPostFragment"
    const val SQUARE_SEARCH_RESULT_FRAGMENT_TAG = "SquareSearchResultFragment"
    const val POST_DETAILS_ACTIVITY_TAG = "PostDetailsActivity"
    const val RECOMMEND_FRAGMENT_TAG = "RecommendFragment"


    /**
     * Values of the same kind as the required actionTag argument, for like, collect and the
     * author's own like and collect actions.
     */
    const val POST_LIKE_ACTION = "post_like_action"

    const val POST_COLLECT_ACTION = "post_collect_action"

    const val POST_COMMON_ACTION ="post_common_action"

    const val POST_AUTHOR_LIKE_ACTION ="post_author_like_action"

    const val POST_AUTHOR_COLLECT_ACTION ="post_author_collect_action"

    /**
     * Event names; reportPublishAction in CorePostPublishManager posts POST_PUBLISH_ACTION_EVENT,
     * and the report methods here use the action, author, delete and pin names.
     */
    object PostEventNames {
        const val POST_ACTION_EVENT = "post_action_event"
        const val POST_ITEM_AUTHOR_ACTION_EVENT ="post_item_author_action_event"
        const val POST_PUBLISH_ACTION_EVENT = "post_publish_action_event"
        const val POST_SAVE_PUBLISH_DRAFT_BOX_ACTION_EVENT = "post_save_publish_draft_box_action_event"
        const val POST_VOTE_ACTION_EVENT = "post_vote_action_event"
        const val POST_PIN_ACTION_EVENT = "post_pin_action_event"
        const val POST_DEL_ACTION_EVENT = "post_del_action_event"
    }

    /**
     * Sends POST_ACTION_EVENT with optional count and status data, so a receiver can update a
     * post's numbers from the event alone.
     */
    fun reportPostAction(fragmentTag: String? = null, actionTag: String, itemId: String? = null, countResp: CorePostItemCountResponse? = null, statusResp: CorePostItemActionStatusResponse? = null) {
        EventBusHelper.post(
            PostActionEvent(
                eventName = PostEventNames.POST_ACTION_EVENT,
                fragmentTag = fragmentTag,
                actionTag = actionTag,
                itemId = itemId,
                countResp = countResp,
                statusResp = statusResp
            )
        )
    }


    /**
     * Same fields as reportPostAction, but under POST_ITEM_AUTHOR_ACTION_EVENT, so the two kinds
     * can be told apart by eventName.
     */
    fun reportPostItemAuthorAction(fragmentTag: String? = null, actionTag: String, itemId: String? = null, countResp: CorePostItemCountResponse? = null, statusResp: CorePostItemActionStatusResponse? = null) {
        EventBusHelper.post(
            PostActionEvent(
                eventName = PostEventNames.POST_ITEM_AUTHOR_ACTION_EVENT,
                fragmentTag = fragmentTag,
                actionTag = actionTag,
                itemId = itemId,
                countResp = countResp,
                statusResp = statusResp
            )
        )
    }

    /**
     * Both tags default to the event name, so reportDelAction(itemId = "42") sends an event whose
     * eventName, fragmentTag and actionTag are all "post_del_action_event".
     */
    fun reportDelAction(fragmentTag:String?=PostEventNames.POST_DEL_ACTION_EVENT, actionTag: String=PostEventNames.POST_DEL_ACTION_EVENT, itemId: String? = null) {
        EventBusHelper.post(
            PostActionEvent(
                eventName = PostEventNames.POST_DEL_ACTION_EVENT,
                fragmentTag = fragmentTag,
                actionTag = actionTag,
                itemId = itemId
            )
        )
    }

    /**
     * Sends only screen, action and item, with no count or status data.
     */
    fun reportPinAction(fragmentTag: String? = null, actionTag: String, itemId: String? = null) {
        EventBusHelper.post(
            PostActionEvent(
                eventName = PostEventNames.POST_PIN_ACTION_EVENT,
                fragmentTag = fragmentTag,
                actionTag = actionTag,
                itemId = itemId,
            )
        )
    }

    /**
     * Uses actionTag as the eventName instead of a fixed name, so the event is named
     * POST_VOTE_ACTION_EVENT only if the caller passes that as actionTag.
     */
    fun reportVoteAction(fragmentTag: String? = null, actionTag: String, itemId: String? = null, voteResponse: ItemVoteInfoResponse? = null ) {
        EventBusHelper.post(
            PostActionEvent(
                eventName = actionTag,
                fragmentTag = fragmentTag,
                actionTag = actionTag,
                itemId = itemId,
                voteResponse = voteResponse
            )
        )
    }
}
