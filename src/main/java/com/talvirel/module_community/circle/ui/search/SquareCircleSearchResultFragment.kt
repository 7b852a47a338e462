/*
 * Lists the circles found for a keyword in one search tab. SearchResultFragment runs the search
 * and picks the empty or finished state from the count that showResults returns. A row tap opens
 * that circle, and circle events from EventBus update rows in place.
 */
package com.talvirel.module_community.circle.ui.search

import app.event.BaseCircleEvent
import com.talvirel.module_core.circle.adapter.CoreCircleListAdapter
import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.common.ui.search.SearchResultFragment
import com.talvirel.module_core.common.ui.search.SearchResultFragment.Companion.withKeyword
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.services.CircleRouter
import enums.SearchType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The circles tab of the search results. */
class SquareCircleSearchResultFragment : SearchResultFragment() {
    override val searchType = SearchType.CIRCLE.value
    override val adapter by lazy { CoreCircleListAdapter() }
    override fun showResults(response: BasePageResponse<CoreSearchResponse>?) =
        viewModel.mapToCirclePage(response).list.orEmpty().also { adapter.setList(it) }.size
    override fun onResultClick(position: Int) =
        adapter.getItem(position).let { CircleRouter.startCircleActivity(mActivity, it.circleId, it.circleName) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCircleEvent(event: BaseCircleEvent) = adapter.updateCircleStatus(event)

    companion object {
        // The keyword goes into the arguments, so it stays with the fragment when it is recreated.
        fun newInstance(keyword: String?) = SquareCircleSearchResultFragment().withKeyword(keyword)
    }
}
