package com.talvirel.module_community.square.ui.search

import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.common.ui.search.SearchResultFragment
import com.talvirel.module_core.common.ui.search.SearchResultFragment.Companion.withKeyword
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.module_common.data.response.BasePageResponse
import enums.SearchType

/** The posts tab of the search results. */
class SquareSearchResultFragment : SearchResultFragment() {
    override val searchType = SearchType.ITEM.value
    override val adapter by lazy { CorePostItemListAdapter(mActivity, PostCardStyle.SQUARE) }
    override fun showResults(response: BasePageResponse<CoreSearchResponse>?) =
        viewModel.mapToPostPage(response).list.orEmpty().also { adapter.setList(it) }.size

    override fun onResultClick(position: Int) = CorePostActivityUtil.openPostItemDetails(mActivity, adapter.getItem(position))

    companion object {
        fun newInstance(keyword: String?) = SquareSearchResultFragment().withKeyword(keyword)
    }
}
