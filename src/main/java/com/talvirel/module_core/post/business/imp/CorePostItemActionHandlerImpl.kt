/*
 * Handles a post row's like, collect, long-press menu and follow actions. Each action first checks
 * a permission or guard, then launches a coroutine in lifecycleScope that awaits a
 * CorePostViewModel or UserViewModel call. A null result means nothing happens. Otherwise the
 * post's DTO is changed in place, the row's views or the adapter are refreshed, and the result is
 * reported. Like and collect look up the activity again from the weak owner reference on every
 * call. The long-press menu instead uses the activity cached in a field, which setActivity can
 * replace.
 */
package com.talvirel.module_core.post.business.imp

import action.ActionType
import action.PostAction
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.model.CollectType
import com.talvirel.module_core.post.adapter.CoreBasePostItemAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.manager.PostActionReporter
import com.talvirel.module_core.post.utils.CorePostPopUtil
import com.talvirel.module_core.post.utils.WindowRemindTipUtil
import com.talvirel.module_core.post.widget.pop.CorePostActionPop
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.EventServiceProxy
import dialog.UnfollowDialog
import follow.FollowStatus
import post.listener.PostInteractionListener
import kotlinx.coroutines.launch
import listener.ActionListener
import listener.PostActionCallback
import dict.DictKey
import enums.ReportTarget
import org.json.JSONObject
import core.util.ReportLauncher
import app.resources4.R
import source.FollowSource
import java.lang.ref.WeakReference

/**
 * Holding the owner in a WeakReference stops this handler from keeping it alive. When adapter,
 * userViewModel or actionListener is null, the removals, follows or refreshes that depend on it
 * are skipped without any error.
 */
class CorePostItemActionHandlerImpl(
    private val lifecycleOwnerRef: WeakReference<LifecycleOwner>,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val postViewModel: CorePostViewModel,
    private val adapter: CoreBasePostItemAdapter<*, *>? = null,
    private val userViewModel: UserViewModel? = null,
    private val fromFollowList: Boolean = false,
    private val actionListener: ActionListener? = null
) : PostInteractionListener() {
    /**
     * Resolved once, when the handler is constructed. If it is null, handlerItemOnLongAction
     * returns without doing anything.
     */
    private var activity: FragmentActivity? = resolveActivity()

    /**
     * Returns the owner itself when it is an Activity, or the host activity when it is a Fragment.
     * Returns null when the reference has been cleared or the owner is neither type.
     */
    private fun resolveActivity(): FragmentActivity? {
        val owner = lifecycleOwnerRef.get()
        return when (owner) {
            is Activity -> owner as FragmentActivity
            is Fragment -> owner.requireActivity()
            else -> null
        }
    }

    /**
     * The analytics event is sent before the permission gate, and only when isTraceLikeClick() is
     * false. The like request itself runs only if withUserStatusPermission invokes the block.
     */
    override fun handleLike(view: View, postItemDTO: CorePostItemResponse, tag: String?) {
        val activity = resolveActivity()?:return

        if (!postItemDTO.isTraceLikeClick()) {
            AnalyticsServiceProxy.track("post_like", JSONObject().apply {
                put("post_title", postItemDTO.tracePostTitle())
                put("post_id", postItemDTO.itemId)
            })
        }

        activity.withUserStatusPermission(PermissionLevel.STANDARD) {
            lifecycleScope.launch {
                val imgLike = view.findViewById<AppCompatImageView>(R.id.img_like)
                val tvLikeCount = view.findViewById<TextView>(R.id.tv_like_count)

                // 执行真实点赞请求
                val result = postViewModel.postAction(ActionType.like.value, postItemDTO.itemId)
                // result is the new like state: true means liked and false means unliked. A null
                // result leaves the views and the DTO untouched.
                if (result != null) {
                    // The count is kept as a string. A missing itemCountDTO or likeCount counts as
                    // 0, and any other value must parse as an integer.
                    var likeCount = postItemDTO.itemCountDTO?.likeCount?.toInt() ?: 0

                    // 更新UI
                    imgLike.isSelected = result
                    // For example, "5" with result true becomes 6. "0" with result false would
                    // become -1, so it is clamped to 0.
                    likeCount = if (result) likeCount + 1 else (likeCount - 1).coerceAtLeast(0)

                    // 更新数据源
                    postItemDTO.itemCountDTO?.likeCount = likeCount.toString()
                    postItemDTO.actionStatus?.likeStatus = result
                    // likeCountText is read only after the new count has been stored, so the label
                    // is built from the updated data.
                    tvLikeCount.text = postItemDTO.itemCountDTO?.likeCountText

                    // 同步点赞状态
                    EventServiceProxy.logFlag(postItemDTO.itemId, result)

                    // The reporter receives the count and status objects after they have been
                    // updated, so it sees the post-action values.
                    PostActionReporter.reportPostAction(
                        tag, "post_like_action",
                        postItemDTO.itemId, postItemDTO.itemCountDTO, postItemDTO.actionStatus
                    )

                    // A second, author-specific event is reported when the post belongs to the
                    // logged-in user.
                    if (UserManager.isCurrentUser(postItemDTO.userInfo?.userId)){
                        PostActionReporter.reportPostItemAuthorAction(
                            tag, "post_author_like_action",
                            postItemDTO.itemId, postItemDTO.itemCountDTO, postItemDTO.actionStatus
                        )
                    }
                }
            }
        }
    }

    /**
     * Works the same way as handleLike, with collect fields and events. The one difference is a
     * tip that is shown only when the post becomes collected.
     */
    override fun handleCollect(view: View, postItemDTO: CorePostItemResponse, tag: String?) {
        val activity = resolveActivity()?:return

        if (!postItemDTO.isTraceCollectClick()) {
            AnalyticsServiceProxy.track("post_save", JSONObject().apply {
                put("post_title", postItemDTO.tracePostTitle())
                put("post_id", postItemDTO.itemId)
            })
        }

        activity.withUserStatusPermission(PermissionLevel.STANDARD) {
            lifecycleScope.launch {
                val imgCollectionView = view.findViewById<AppCompatImageView>(R.id.img_collection)
                val tvCollectionCountView = view.findViewById<TextView>(R.id.tv_collection_count)

                // 执行真实收藏请求
                val result = postViewModel.postAction(ActionType.collect.value, postItemDTO.itemId)
                if (result != null) {
                    var collectCount = postItemDTO.itemCountDTO?.collectCount?.toInt() ?: 0

                    // 更新UI
                    imgCollectionView.isSelected = result
                    collectCount = if (result) collectCount + 1 else (collectCount - 1).coerceAtLeast(0)

                    // 更新数据源
                    postItemDTO.itemCountDTO?.collectCount = collectCount.toString()
                    postItemDTO.actionStatus?.collectStatus = result
                    tvCollectionCountView.text = postItemDTO.itemCountDTO?.collectCountText

                    // 收藏成功时显示提示
                    if (result) {
                        // The activity is resolved again here, after the request has returned. The
                        // non-null assertion throws if the owner has been cleared by then.
                        WindowRemindTipUtil.showTip(resolveActivity()!!, CollectType.Post)
                    }

                    PostActionReporter.reportPostAction(
                        tag, "post_collect_action",
                        postItemDTO.itemId, postItemDTO.itemCountDTO, postItemDTO.actionStatus
                    )

                    if (UserManager.isCurrentUser(postItemDTO.userInfo?.userId)){
                        PostActionReporter.reportPostItemAuthorAction(
                            tag, "post_author_collect_action",
                            postItemDTO.itemId, postItemDTO.itemCountDTO, postItemDTO.actionStatus
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds nothing and delegates entirely to the base implementation.
     */
    override fun handleMoreAction(postItemDTO: CorePostItemResponse, view: View?) {
        super.handleMoreAction(postItemDTO, view)
    }

    /**更多菜单处理 */
    fun handlerItemOnLongAction(position: Int, postItemDTO: CorePostItemResponse) {
        // No menu is shown without a cached activity or a logged-in user. It is also not shown for
        // the user's own posts or for posts where isFollowCirclePost() is true.
        if (activity == null) return
        if (!UserManager.hasUser()) return
        if (UserManager.isCurrentUser(postItemDTO.userInfo?.userId) || postItemDTO.isFollowCirclePost()) return
        // The menu always has three entries in this order: BlockPost, then either CancelFollowUser
        // (if already following) or BlockUser, then Report.
        val stringArrayList: MutableList<PostAction> = ArrayList()
        stringArrayList.add(PostAction.BlockPost)

        if (FollowStatus.isFollowed(postItemDTO.actionStatus?.followStatus)) {
            stringArrayList.add(PostAction.CancelFollowUser)
        } else {
            stringArrayList.add(PostAction.BlockUser)
        }
        stringArrayList.add(PostAction.Report)
        CorePostPopUtil.showPostActionPop(activity!!, stringArrayList, object :
            PostActionCallback {
            override fun onPostAction(postAction: PostAction, pop: CorePostActionPop) {
                when (postAction) {
                    PostAction.BlockPost -> {
                        lifecycleScope.launch {
                            // position is the one captured at long-press time, so the row removed
                            // on success is the one at that index when the request finishes.
                            val result = postViewModel.postBlock(ReportTarget.ITEM.value, postItemDTO.itemId)
                            if (result != null) {
                                pop.dismiss()
                                adapter?.removeAt(position)
                            }
                        }
                    }

                    PostAction.BlockUser -> {
                        lifecycleScope.launch {
                            // Blocks the post's author rather than the item. On success, every
                            // post by that user id is removed from the adapter.
                            val result = postViewModel.postBlock(ReportTarget.USER.value, postItemDTO.userInfo?.userId)
                            if (result != null) {
                                pop.dismiss()
                                adapter?.removePostsByUserId(postItemDTO.userInfo?.userId)
                            }
                        }
                    }

                    PostAction.CancelFollowUser -> {
                        pop.dismiss()
                        // The follow state is checked again when the entry is tapped. A followed
                        // author needs confirmation before the toggle; otherwise the toggle runs
                        // at once.
                        if (FollowStatus.isFollowed(postItemDTO.actionStatus?.followStatus)) {
                            UnfollowDialog.showUnfollowConfirm(activity!!) {
                                onHandleUserFollow(position, postItemDTO)
                            }
                        } else {
                            onHandleUserFollow(position, postItemDTO)
                        }
                    }

                    else -> {
                        // Report is the only remaining action. It opens the report flow with the
                        // item's id and the item report type.
                        pop.dismiss()
                        ReportLauncher.launch(activity!!, DictKey.FEEDBACK_REVIEW_REASON.value,
                            postItemDTO.itemId, ReportTarget.ITEM.value)
                    }
                }
            }
        })
    }

    /**
     * Toggles the follow state of the post's author. The source tells the server whether the
     * follow came from the follow list or from a recommendation. If userViewModel is null, result
     * is null and nothing changes.
     */
    fun onHandleUserFollow(position: Int, postItemDTO: CorePostItemResponse) {
        lifecycleScope.launch {
            val params = UserFollowParams()
            params.source = if (fromFollowList) FollowSource.follow_list.value else FollowSource.recommend_user.value
            params.followedId = postItemDTO.userInfo?.userId
            val result = userViewModel?.followUser(params, false)
            if (result != null) {
                // The flip is based on the current local status, for example followed becomes not
                // followed. The new state is written back as its value.
                val status = FollowStatus.toggle(postItemDTO.actionStatus?.followStatus)
                postItemDTO.actionStatus?.followStatus = status.value
                // In the follow list, the listener is told so the caller can rebuild its data.
                // Anywhere else, only the row at position is rebound.
                if (fromFollowList) {
                    actionListener?.onActionChanged()
                } else {
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Replaces only the activity used by the long-press menu. Like, collect and runIfLoggedIn
     * still resolve their activity from the owner reference.
     */
    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }
    fun getActivity(): FragmentActivity? = activity

    /** 上下文可用时执行 */
    private fun runIfLoggedIn(action: () -> Unit) {
        // The action runs only when an activity can be resolved and PhoneBindingRouter allows showing
        // on it.
        val act = resolveActivity() ?: return
        if (PhoneBindingRouter.canShow(act)) action()
    }
}
