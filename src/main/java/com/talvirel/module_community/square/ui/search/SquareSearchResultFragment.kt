/*
 * Lists the posts found for a keyword in one search tab, shown as square-style post cards.
 * SearchResultFragment runs the search and shows the result state, while this class maps the
 * response to posts. After the base set-up, it hands the adapter to the delegated PostItemHandler,
 * which wires the card actions.
 */
package com.talvirel.module_community.square.ui.search

import android.os.Bundle
import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.common.ui.search.SearchResultFragment
import com.talvirel.module_core.common.ui.search.SearchResultFragment.Companion.withKeyword
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.IPostItemAH
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.adapter.PostItemHandler
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import enums.SearchType

/** The posts tab of the search results. */
class SquareSearchResultFragment : SearchResultFragment(), IPostItemAH by PostItemHandler() {
    override val searchType = SearchType.ITEM.value
    override val adapter by lazy { CorePostItemListAdapter(mActivity, PostCardStyle.SQUARE) }
    /**
     * A null post list counts as zero, so the base shows the empty state.
     */
    override fun showResults(response: BasePageResponse<CoreSearchResponse>?) =
        viewModel.mapToPostPage(response).list.orEmpty().also { adapter.setList(it) }.size

    override fun initViews(savedInstanceState: Bundle?) {
        // super.initViews runs first: it attaches the adapter and starts the search, so
        // bindAdapter sets its listeners on an adapter already in place.
        super.initViews(savedInstanceState)
        // The post and user view models are made fresh here and passed straight to bindAdapter.
        bindAdapter(mActivity, CorePostViewModel(), UserViewModel(), adapter, this)
    }

    // bindAdapter's item click, which takes the place of the one set by super.initViews, opens the post.
    override fun onResultClick(position: Int) = Unit

    companion object {
        /**
         * The keyword goes into the arguments, so it stays with the fragment when it is recreated.
         */
        fun newInstance(keyword: String?) = SquareSearchResultFragment().withKeyword(keyword)
    }
}
