/*
 * Supplies the topics tab to SearchResultFragment: its search type, its adapter, how a response
 * page becomes topic rows, and what a tapped row opens.
 */
package com.talvirel.module_core.topic.search

import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.common.ui.search.SearchResultFragment
import com.talvirel.module_core.common.ui.search.SearchResultFragment.Companion.withKeyword
import com.talvirel.module_core.topic.adapter.TopicSearchListAdapter
import com.renvator.module_common.data.response.BasePageResponse
import enums.SearchType
import topic.TopicNavigator

/** The topics tab of the search results. */
class TopicSearchListFragment : SearchResultFragment() {
    override val searchType = SearchType.TOPIC.value
    override val adapter by lazy { TopicSearchListAdapter() }
    /**
     * A null page or list clears the adapter and returns 0; otherwise the rows replace the list
     * and their count is returned.
     */
    override fun showResults(response: BasePageResponse<CoreSearchResponse>?) =
        viewModel.mapToTopicPage(response).list.orEmpty().also { adapter.setList(it) }.size
    override fun onResultClick(position: Int) {
        // The tapped row's topic is passed to the navigator as it stands.
        TopicNavigator.openTopic(mActivity, adapter.getItem(position))
    }

    companion object {
        fun newInstance(keyword: String?) = TopicSearchListFragment().withKeyword(keyword)
    }
}
