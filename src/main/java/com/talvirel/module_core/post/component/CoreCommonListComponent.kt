/*
 * A FrameLayout holding a RecyclerView of comment rows and a loading/empty view, all driven by
 * bind. bind builds the adapter, wires child clicks, long presses and load-more to
 * CoreCommonViewModel calls, and observes the view model's page, failure, child-reply and publish
 * LiveData to change the adapter's list. The activity, owner, view model and post are kept in
 * fields for the getters and for CommentActionHandler, which the like, collect, pin and delete
 * calls receive. bind must run before adapter is read, since it is lateinit and set only there.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentEmptyTextManager
import app.comment.CommentItem
import app.comment.CommentListManager
import app.comment.CommentOperationType
import app.comment.CoreCommonActionItem
import app.comment.ExpandRepliesItem
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import app.ext.RefreshState
import app.resources4.R
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.talvirel.module_core.post.adapter.CoreCommonListAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonOperateReqParams
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.utils.CorePostPopUtil
import kotlinx.coroutines.launch

/**
 * A post's comment list: level-1 comments with their replies and "expand replies" rows, paged from
 * CoreCommonViewModel. A newly published comment goes to the head (level 1) or under its parent.
 * A row's tap replies to it; its like, avatar and long-press menu act on the comment.
 */
class CoreCommonListComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private val loadingView = ConciseLoadingView(context)
    lateinit var adapter: CoreCommonListAdapter
        private set
    private val commentListManager = CommentListManager()
    private val actionHandler = CommentActionHandler()
    /**
     * These four stay null until bind, so the matching getters return null before it.
     */
    private var cruActivity: FragmentActivity? = null
    private var owner: LifecycleOwner? = null
    private var commonViewModel: CoreCommonViewModel? = null
    private var postItem: CorePostItemResponse? = null

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun getPostItemOf() = postItem
    fun getCommentListManagerOf() = commentListManager
    fun getCommentAdapter() = adapter
    fun getCommonViewModelOf() = commonViewModel
    fun getRecyclerViewOf() = recyclerView
    fun lifecycleOwner() = owner
    fun getCruActivityContext() = cruActivity

    /** What the comment actions ask of the list: the row's comment, the operate call, the comment dialog. */
    inner class CommentActionHandler {
        /**
         * Only level-1 and level-2 rows carry a comment; an expand row or any other row gives
         * null, which ends showCommentActions early.
         */
        fun extractResponse(item: CommentItem?): CoreCommonResponse? =
            (item as? Level1CommentItem)?.comment ?: (item as? Level2CommentItem)?.comment

        /**
         * With no bound view model, the operate counts as failed and returns false.
         */
        suspend fun requestOperate(itemId: String?, commentId: String?, type: String): Boolean =
            commonViewModel?.commentOperate(CoreCommonOperateReqParams(commentId, itemId, type)) ?: false

        /**
         * Sets commentActionLiveData back to null, the value a comment row's tap otherwise sets to
         * that row.
         */
        fun startFirstComment(position: Int) {
            recyclerView.scrollToPosition(position)
            commonViewModel?.commentActionLiveData?.value = null
        }

        fun refreshPostData() {
            // Republishes the post held here, which postLiveData keeps current, to
            // postItemLiveData.
            commonViewModel?.postItemLiveData?.value = postItem
        }
    }

    fun bind(activity: FragmentActivity, owner: LifecycleOwner, viewModel: CoreCommonViewModel, post: CorePostItemResponse?) {
        adapter = CoreCommonListAdapter(activity)
        recyclerView.adapter = adapter
        cruActivity = activity
        this.owner = owner
        commonViewModel = viewModel
        postItem = post
        val emptyText = CommentEmptyTextManager(activity, loadingView, actionHandler)
        // itemId is taken once here, so later loads keep this id even after postLiveData replaces
        // postItem.
        val itemId = post?.itemId
        // Keeps postItem current for the empty state and for the author checks in the long-press
        // menu.
        viewModel.postLiveData.observe(owner) { postItem = it }
        adapter.addChildClickViewIds(R.Id.iv_thumbs_up, R.Id.tv_like_num, R.Id.iv_avatar, R.Id.tv_user_name, R.Id.tv_content)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.Id.iv_avatar || view.id == R.Id.tv_user_name) {
                // Opening the writer's profile runs in the owner's lifecycle scope and is
                // cancelled with it.
                owner.lifecycleScope.launch { lookCommentUserInfoCoroutine(activity, item) }
            } else if (view.id == R.Id.tv_content) {
                // The words take the row's touches. A tap on an @name or link has already opened it through the
                // LinkMovementMethod as the finger lifted, before this click, and set handledClick; only a tap elsewhere
                // in the words replies.
                if (adapter.handledClick) adapter.handledClick = false
                else recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
            } else {
                // If the row has no view holder at this position, the like tap is dropped.
                val row = recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: return@setOnItemChildClickListener
                // The like runs only once withUserStatusPermission lets the user through at
                // STANDARD level; the block's receiver is passed on.
                activity.withUserStatusPermission(PermissionLevel.STANDARD) { actionHandler.commonLikeLaunch(item, this, row) }
            }
        }
        adapter.setOnItemLongClickListener { _, view, position ->
            showCommentActions(activity, view, adapter.getItem(position), position)
            // Returning true consumes the long press so no click follows it.
            true
        }
        adapter.addChildLongClickViewIds(R.Id.tv_content)
        adapter.setOnItemChildLongClickListener { _, view, position ->
            // A press that began on an @name or link, which the LinkMovementMethod selected as the finger went down,
            // opens nothing as the finger lifts; one on plain words leaves no skip behind.
            adapter.skipNextClick = (view as TextView).hasSelection()
            // Forwarding to the row's itemView opens the same menu as a long press on the row;
            // with no holder it reports false.
            recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.performLongClick() ?: false
        }
        adapter.setOnItemClickListener { _, _, position ->
            val row = adapter.getItem(position)
            // A tap on a comment row makes it the reply target, and any other row leaves the
            // target as it is.
            if (row is Level1CommentItem || row is Level2CommentItem) viewModel.commentActionLiveData.value = row
            val expand = row as? ExpandRepliesItem ?: return@setOnItemClickListener
            // The request's rootId is the expand row's parentId, and its page token continues from
            // the replies that row already loaded.
            viewModel.loadChildComments(false, expand.parentId, expand.rootId, CoreCommonReqParams().apply {
                this.itemId = itemId
                rootId = expand.parentId
                pageToken = expand.nextPageToken
            })
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Load-more continues from the view model's pageToken and never refreshes.
            viewModel.loadComments(false, CoreCommonReqParams().apply { this.itemId = itemId; pageToken = viewModel.pageToken })
        }
        viewModel.commentPageLiveData.observe(owner) { page ->
            if (page.refreshType == RefreshState.Refresh) adapter.setList(page.items) else adapter.addData(page.items)
            // Emptiness is judged after the page is applied, so an empty appended page on a filled
            // list still shows "finished".
            if (adapter.data.isEmpty()) {
                emptyText.bindEmpty(postItem)
                emptyText.showEmpty()
            } else {
                emptyText.showLoadingFinished()
            }
            // When hasMore is false the footer ends and load-more stops firing.
            if (page.hasMore) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
        }
        // A failed load-more fails the footer (touch to retry); a failed first load shows the list's error line, whose touch loads again.
        viewModel.loadFailedLiveData.observe(owner) {
            // An empty list tells a failed first load apart from a failed later page.
            if (adapter.data.isEmpty()) emptyText.setLoadState(ConciseLoadingView.LoadingState.ERROR) else adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.childCommentsLiveData.observe(owner) {
            adapter.insertReplies(it.parentId, it.rootId, it.newReplies, it.hasMore, it.remainingCount, it.nextPageToken)
        }
        viewModel.publishCommentLiveData.observe(owner) { item ->
            item ?: return@observe
            if (item is Level1CommentItem) {
                adapter.addData(0, item)
            } else {
                // A reply goes right after its root level-1 comment, matched by rootId; a root at
                // index 3 puts it at 4, above older replies. An unknown root puts it at 0.
                val parent = adapter.data.indexOfFirst { it is Level1CommentItem && it.comment.id == (item as? app.comment.Level2CommentItem)?.rootId }
                adapter.addData(if (parent == -1) 0 else parent + 1, item)
            }
            // The list now has a row, so the empty state gives way.
            emptyText.showLoadingFinished()
        }
        // The highlight is set before the first load, which also sends the same id as
        // routerCommentId.
        viewModel.highlightCommentId?.let { adapter.highlightItem(it) }
        // Shared by the first load here and the error retry below; both refresh from the first
        // page.
        val firstLoad = { viewModel.loadComments(true, CoreCommonReqParams().apply { this.itemId = itemId; routerCommentId = viewModel.highlightCommentId }) }
        // Only a touch in the ERROR state reloads; touches in other states do nothing.
        loadingView.onTryCallBack = ConciseLoadingView.OnTryCallBack { if (it == ConciseLoadingView.LoadingState.ERROR) firstLoad() }
        firstLoad()
    }

    /**
     * The long-press menu: collect for everyone, pin on a level-1 comment for the post's author, share, and delete
     * for the comment's writer or the post's author (after a confirm).
     */
    private fun showCommentActions(activity: FragmentActivity, view: android.view.View, item: CommentItem, position: Int) {
        val comment = actionHandler.extractResponse(item) ?: return
        // True when the current user wrote the post; it decides pin and delete.
        val isPostAuthor = UserManager.isCurrentUser(postItem?.userInfo?.userId)
        // The first entry is always collect or uncollect, chosen by the comment's current flag.
        val actions = mutableListOf(
            if (comment.isCommentCollected) CoreCommonActionItem("取消收藏", CommentOperationType.UNCOLLECT.value)
            else CoreCommonActionItem("收藏", CommentOperationType.COLLECT.value)
        )
        // Pin appears only for the post's author on a level-1 comment, and its label and type
        // follow the current pin state.
        if (isPostAuthor && comment.isLevel1Common) actions += if (comment.getIsCommentTop())
            CoreCommonActionItem("取消置顶", CommentOperationType.UNPIN.value) else CoreCommonActionItem("置顶", CommentOperationType.PIN.value)
        actions += CoreCommonActionItem("分享", SHARE)
        // Delete is offered to the post's author for any comment and to the writer for their own.
        if (isPostAuthor || comment.isSelfComment()) actions += CoreCommonActionItem("删除", CommentOperationType.DELETE.value)
        CorePostPopUtil.showCommonOperateActionPop(activity, actions) { action ->
            when (action.type) {
                CommentOperationType.COLLECT.value, CommentOperationType.UNCOLLECT.value ->
                    onCommentHandleCollect(activity, actionHandler, item, position)
                CommentOperationType.PIN.value, CommentOperationType.UNPIN.value -> activity.withUserStatusPermission(PermissionLevel.STANDARD) {
                    // The current pin state is passed so the call knows which way to flip it.
                    topAndUnTopActionCoroutine(actionHandler, comment, comment.getIsCommentTop())
                }
                // SHARE is a local type, not an operate type; before bind, owner is null and
                // nothing launches.
                SHARE -> owner?.lifecycleScope?.launch { openPostCommentShareCoroutine(activity, view, comment) }
                CommentOperationType.DELETE.value -> CorePostPopUtil.showDeleteCommentPop(activity) {
                    activity.withUserStatusPermission(PermissionLevel.STANDARD) {
                        // The position is looked up again at confirm time, since rows may shift
                        // while the pop is open and the long-press position may no longer match.
                        actionHandler.deleteActionCoroutine(this, comment, adapter.getItemPosition(item))
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * Marks the share entry so the when above can tell it from the operate types.
         */
        const val SHARE = "SHARE"
    }
}
