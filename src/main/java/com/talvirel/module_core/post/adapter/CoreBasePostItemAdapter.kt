/*
 * Keeps a list of post items in sync with events from elsewhere in the app by changing the
 * adapter's data and then refreshing rows. A post action event either removes the post with the
 * matching item id, or copies new counts, statuses or vote data onto that post and redraws its
 * row. A follow event sets the follow status on every post by that user. A user id removes all
 * posts by that user. Here convert binds nothing to the row views.
 */
package com.talvirel.module_core.post.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import app.event.UserFollowEvent
import postevent.PostActionEvent

/**
 * Base adapter for post item lists.
 */
open class CoreBasePostItemAdapter<T, VH>(layoutResId: Int) :
    BaseQuickAdapter<CorePostItemResponse, BaseViewHolder>(layoutResId), LoadMoreModule {
    public override fun convert(holder: BaseViewHolder, item: CorePostItemResponse) {

    }

    /**
     * Posts are matched by itemId, and only the first match is changed or removed.
     */
    fun handlePostAction(event: PostActionEvent) {
        if ("post_del_action_event" == event.actionTag) {
            //删除
            var index: Int = -1
            for ((i, item) in data.withIndex()) {
                if (item.itemId == event.itemId) {
                    index = i
                    break // Found the element, break out of the loop
                }
            }
            if (index != -1) {
                // The data is copied, the entry is dropped, and the new list is passed to setList,
                // which replaces the adapter data.
                val list = data.toMutableList()
                list.removeAt(index)
                setList(list)
            }
        } else {
            data.forEachIndexed { index, item ->
                if (item.itemId == event.itemId) {
                    // Adapter positions count header views first; with one header, data index 2 is
                    // row 3.
                    val postPosition: Int = headerLayoutCount + index
                    // A null or unknown tag changes no field, but the row below is still
                    // refreshed.
                    event.actionTag?.let { action ->
                        when (action) {
                            //评论
                            "post_common_action" -> item.itemCountDTO?.commentCount =
                                event.countResp?.commentCount;
                            //点赞
                            "post_like_action" -> {
                                // A null count or status object is skipped, while a null value on
                                // the event is written as null.
                                item.itemCountDTO?.likeCount = event.countResp?.likeCount
                                item.actionStatus?.likeStatus = event.statusResp?.likeStatus
                            }
                            //投票
                            "post_vote_action_event" -> item.voteInfo = event.voteResponse
                            //收藏
                            "post_collect_action" -> {
                                item.itemCountDTO?.collectCount = event.countResp?.collectCount
                                item.actionStatus?.collectStatus = event.statusResp?.collectStatus
                            }
                            //删除
                            "post_del_action_event" -> {
                                remove(index)
                                return
                            }
                        }
                    }
                    // This return leaves the whole method from inside the lambda, so later posts
                    // with the same id are left unchanged.
                    notifyItemChanged(postPosition)
                    return
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFollowStatus(userFollowEvent: UserFollowEvent) {
        // Without a user id no post can match, so nothing is refreshed.
        if (userFollowEvent.cruUserId.isNullOrEmpty()) return
        if (data.isEmpty()) return
        data.forEachIndexed { index, item ->
            if (userFollowEvent.cruUserId == item.userInfo?.userId) {
                item.actionStatus?.followStatus = userFollowEvent.followStatus
            }
        }
        // Every row is redrawn, even when no post belonged to the user.
        notifyDataSetChanged()
    }

    /**
     * 根据用户删除帖子
     */
    fun removeUserPosts(userId: String?) {
        // Passes straight through, so it keeps the same null and empty checks.
        removePostsByUserId(userId)
    }

    /**
     * 根据用户删除帖子
     */
    fun removePostsByUserId(userId: String?) {
        val postList = data
        // A null or empty id returns early and leaves the list as it is.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        if (postList.isEmpty()) {
            return
        }

        val newList: MutableList<CorePostItemResponse> = ArrayList()
        for (response in postList) {
            // A post with null userInfo gives a null id here, which never equals the non-empty
            // userId, so that post is kept.
            if (userId != response.userInfo?.userId) {
                newList.add(response)
            }
        }
        // setList runs even when no post was removed, replacing the data with an equal copy.
        setList(newList)
    }
}
