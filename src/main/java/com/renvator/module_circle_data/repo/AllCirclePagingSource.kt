/*
 * Feeds Paging with Circle pages from an encrypted POST endpoint, sending a copy of the given
 * condition as the body. The page token is kept in that condition rather than taken from the load
 * key: each load writes the next token into it, and refresh reads it back.
 */
package com.renvator.module_circle_data.repo

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_circle_data.pod.CircleCondiction
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.GsonUtil
import rxhttp_common.toFlowData
import rxhttp_common.RxHttp

class AllCirclePagingSource(cond: CircleCondiction) : PagingSource<String, Circle>() {
    companion object { const val TAG = "AllCirclePagingSource" }
    private val condition: CircleCondiction = cond.copy()

    override fun getRefreshKey(state: PagingState<String, Circle>): String? {
        // Refresh goes back to the token stored by the last load, not to one derived from the
        // state's anchor position.
        return condition.pageToken.also {
            Log.d(TAG, "getRefreshKey: $it")
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Circle> {
        // params.key is only logged; the request itself takes its token from condition.pageToken.
        Log.d(TAG, "load: before pageToken=${params.key}, id=${condition.categoryCode}")
        val result = basicRequest {
            fetchPage().await()
        } ?: return LoadResult.Error(Exception("加载失败"))
        // The token is kept only when hasMore is exactly true; false or null ends paging with a
        // null nextKey.
        val pageToken = if (result.hasMore == true) result.pageToken else null
        Log.d(TAG, "load: after pageToken=${pageToken}, list=${result.list}")
        // A null token is stored as an empty string, and that empty string is what the next
        // serialized condition carries.
        condition.pageToken = pageToken ?: ""
        return LoadResult.Page(
            data = result.list ?: emptyList(),
            prevKey = null,
            nextKey = pageToken,
        )
    }

    private fun fetchPage(): Await<BasePageResponse<Circle>> {
        return RxHttp.postEncryptJson("/app/v2/circle/page").apply {
            // Every field of the condition, including the updated pageToken, is serialized with
            // Gson and added to the request.
            addAll(GsonUtil.toJson(condition))
        }.toFlowData<BasePageResponse<Circle>>()
    }
}
