/*
 * Builds the encrypted JSON POST requests for a paged content search and for keyword completion,
 * and gives each back as an awaitable typed response.
 */
package search

import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.post.data.response.SquareSearchInfoResponse
import rxhttp_common.RxHttp
import rxhttp_common.toAwaitResponse

/**
 * 内容搜索接口（帖子、用户、圈子、话题）；searchType 见 SearchType。
 */
object SearchApi {
    /**
     * pageSize defaults to 20, so callers can pass only the other three; pageToken, keyword and
     * searchType are sent as they are given.
     */
    fun search(pageSize: Int = 20, pageToken: String, keyword: String, searchType: String) =
        RxHttp.postEncryptJson("/content/v2/search")
            .add("pageSize", pageSize)
            .add("pageToken", pageToken)
            .add("keyword", keyword)
            .add("searchType", searchType)
            .toAwaitResponse<SquareSearchInfoResponse<CoreSearchResponse>>()

    /**
     * keyword may be null and is added as it stands; the reply is read as a list of completion
     * strings.
     */
    fun searchComplete(keyword: String?) =
        RxHttp.postEncryptJson("/content/v1/search/complete")
            .add("keyword", keyword)
            .toAwaitResponse<List<String>>()
}
