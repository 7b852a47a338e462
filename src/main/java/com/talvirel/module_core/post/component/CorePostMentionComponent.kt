/*
 * A panel, gone by default, with two lists, topics in recyclerView and users in
 * secondRecyclerView, plus one empty-text line. The host passes each page of search results to
 * showTopicResults or showUserResults, and both go through show, which fills that adapter, sets
 * its load-more footer, shows only that list, shows the empty text when it has no rows, and makes
 * the panel visible. The error calls only fail the footer of their list, and nothing here hides
 * the panel after its first show.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.talvirel.module_core.databinding.CorePostPublishMatchingBinding
import com.talvirel.module_core.post.adapter.CorePublishTopicAdapter
import com.talvirel.module_core.post.adapter.CorePublishUserAdapter
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse

/** The @-mention / #topic suggestion panel over a comment or post editor. */
class CorePostMentionComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** What the panel shows: nothing, matching users, or the "no user found" state. */
    enum class MentionTypeEnum { NONE, USER, USER_EMPTY }

    private val binding = CorePostPublishMatchingBinding.inflate(LayoutInflater.from(context), this, true)
    val topicAdapter = CorePublishTopicAdapter()
    val userAdapter = CorePublishUserAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = topicAdapter
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.secondRecyclerView.adapter = userAdapter
        // The panel stays hidden until the first results arrive.
        setGone()
    }

    fun showTopicResults(keyword: String, pageToken: String?, page: BasePageResponse<TopicInfoResponse>) =
        show(topicAdapter, binding.recyclerView, pageToken, page, "没有找到“$keyword”相关话题")

    fun showUserResults(keyword: String, pageToken: String?, page: BasePageResponse<OtherUserInfoResponse>) =
        show(userAdapter, binding.secondRecyclerView, pageToken, page, "没有找到“$keyword”相关用户")

    /**
     * Marks the topic footer as failed, the load-more state the user can tap to retry.
     */
    fun showTopicError() = topicAdapter.loadMoreModule.loadMoreFail()

    fun showUserError() = userAdapter.loadMoreModule.loadMoreFail()

    /** A first page (blank token) replaces the list and a later one is appended; only the list just loaded shows. */
    private fun <T, A> show(adapter: A, list: RecyclerView, pageToken: String?, page: BasePageResponse<T>, emptyText: String)
            where A : BaseQuickAdapter<T, BaseViewHolder>, A : LoadMoreModule {
        // setList takes the nullable list directly, while the appended page uses orEmpty so a null
        // list adds nothing.
        if (pageToken.isNullOrEmpty()) adapter.setList(page.list) else adapter.addData(page.list.orEmpty())
        // A null or false hasMore ends paging, and the true argument hides the end footer.
        if (page.hasMore == true) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd(true)
        // The other list is hidden even if it still holds rows from an earlier search.
        binding.recyclerView.setVisibleOrGone(list == binding.recyclerView)
        binding.secondRecyclerView.setVisibleOrGone(list == binding.secondRecyclerView)
        // One text line serves both lists, so it is rewritten each time to name the latest
        // keyword.
        binding.firstText.text = emptyText
        // Example: a second page appended to a filled list keeps the text hidden.
        binding.firstText.setVisibleOrGone(adapter.data.isEmpty())
        setVisible()
    }
}
