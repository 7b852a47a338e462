package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.ExpandRepliesItem
import app.comment.Level1CommentItem
import app.ext.RefreshState
import com.talvirel.module_core.post.adapter.CoreCommonListAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel

/**
 * A post's comment list: level-1 comments with their replies and "expand replies" rows, paged from
 * CoreCommonViewModel. A newly published comment goes to the head (level 1) or under its parent.
 */
class CoreCommonListComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    lateinit var adapter: CoreCommonListAdapter
        private set

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bind(activity: FragmentActivity, owner: LifecycleOwner, viewModel: CoreCommonViewModel, post: CorePostItemResponse?) {
        adapter = CoreCommonListAdapter(activity)
        recyclerView.adapter = adapter
        val itemId = post?.itemId
        adapter.setOnItemClickListener { _, _, position ->
            val expand = adapter.getItem(position) as? ExpandRepliesItem ?: return@setOnItemClickListener
            viewModel.loadChildComments(false, expand.parentId, expand.rootId, CoreCommonReqParams().apply {
                this.itemId = itemId
                rootId = expand.parentId
                pageToken = expand.nextPageToken
            })
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadComments(false, CoreCommonReqParams().apply { this.itemId = itemId; pageToken = viewModel.pageToken })
        }
        viewModel.commentPageLiveData.observe(owner) { page ->
            if (page.refreshType == RefreshState.Refresh) adapter.setList(page.items) else adapter.addData(page.items)
            if (page.hasMore) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
        }
        viewModel.childCommentsLiveData.observe(owner) {
            adapter.insertReplies(it.parentId, it.rootId, it.newReplies, it.hasMore, it.remainingCount, it.nextPageToken)
        }
        viewModel.publishCommentLiveData.observe(owner) { item ->
            item ?: return@observe
            if (item is Level1CommentItem) {
                adapter.addData(0, item)
            } else {
                val parent = adapter.data.indexOfFirst { it is Level1CommentItem && it.comment.id == (item as? app.comment.Level2CommentItem)?.rootId }
                adapter.addData(if (parent == -1) 0 else parent + 1, item)
            }
        }
        viewModel.highlightCommentId?.let { adapter.highlightItem(it) }
        viewModel.loadComments(true, CoreCommonReqParams().apply { this.itemId = itemId; routerCommentId = viewModel.highlightCommentId })
    }
}
