/*
 * Supplies the users tab to SearchResultFragment: its search type, its adapter, how a response
 * page becomes user rows, and that a tapped row opens that user's page.
 */
package com.talvirel.module_core.user.ui.search

import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.common.ui.search.SearchResultFragment
import com.talvirel.module_core.common.ui.search.SearchResultFragment.Companion.withKeyword
import com.talvirel.module_core.user.adapter.SearchUserListAdapter
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.services.UserService
import enums.SearchType

/** The users tab of the search results. */
class SquareUserSearchResultFragment : SearchResultFragment() {
    override val searchType = SearchType.USER.value
    override val adapter by lazy { SearchUserListAdapter() }
    override fun showResults(response: BasePageResponse<CoreSearchResponse>?) =
        viewModel.mapToUserPage(response).list.orEmpty().also { adapter.setList(it) }.size
    /**
     * Only the tapped row's userId is passed to UserService.
     */
    override fun onResultClick(position: Int) = UserService.openUserPage(mActivity, adapter.getItem(position).userId)

    companion object {
        fun newInstance(keyword: String?) = SquareUserSearchResultFragment().withKeyword(keyword)
    }
}
