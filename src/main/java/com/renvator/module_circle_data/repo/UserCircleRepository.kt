/*
 * Pages through a user's circles from an encrypted POST endpoint, ten per request. type is always
 * sent; the optional filters go in only when set. The load key Paging passes in is sent as the
 * page token, and the token from each response becomes the next key.
 */
package com.renvator.module_circle_data.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.toFlowData
import rxhttp_common.RxHttp

class UserCircleRepository(
    val type: String,
    val circleType: String? = null,
    val keyword: String? = null,
    val queryUserId: String? = null,
) : PagingSource<String, Circle>() {
    companion object {
        const val TAG = "UserCircleRepository"
    }

    /**
     * This starts as an empty string rather than null.
     */
    private var pageToken: String? = ""

    /**
     * With a null refresh key, a refresh starts again from the first page, which sends no
     * pageToken.
     */
    override fun getRefreshKey(state: PagingState<String, Circle>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Circle> {
        // If basicRequest yields null, the load fails with an Error result instead of an empty
        // page.
        val result = basicRequest {
            fetchPage(params.key).await()
        } ?: return LoadResult.Error(Exception("加载失败"))
        // Paging stops unless hasMore is exactly true.
        pageToken = if (result.hasMore == true) result.pageToken else null
        // Paging passes nextKey back as params.key on the next load; a null nextKey ends the list.
        return LoadResult.Page(
            data = result.list ?: emptyList(),
            prevKey = null,
            nextKey = pageToken,
        )
    }

    /**
     * This parameter shadows the field of the same name, so the request uses the key from Paging.
     * Example: first load with key null sends no token; a reply with hasMore=true and token "t2"
     * makes the next load send pageToken=t2.
     */
    private fun fetchPage(pageToken: String?): Await<BasePageResponse<Circle>> {
        return RxHttp.postEncryptJson("/app/v1/circle/user").apply {
            add("type", type)
            add("pageSize", 10)
            // Each filter is added only when non-null; an empty string is still sent.
            circleType?.let {
                add("circleType", circleType)
            }
            pageToken?.let {
                add("pageToken", pageToken)
            }
            keyword?.let {
                add("keyword", keyword)
            }
            queryUserId?.let {
                add("queryUserId", queryUserId)
            }
        }.toFlowData<BasePageResponse<Circle>>()
    }
}
