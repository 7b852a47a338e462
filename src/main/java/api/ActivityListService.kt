/*
 * Sends the request's fields, turned into JSON by GsonParamUtil, to the encrypted activity page
 * endpoint and suspends until the reply is parsed.
 */
package api

import com.renvator.event.model.ActivityListRequest
import com.renvator.event.model.ActivityListResponse
import com.renvator.module_common.util.glide.GsonParamUtil
import rxhttp.toAwait
import rxhttp.wrapper.utils.javaTypeOf
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/** The events home list: one page of activities for the filters in [ActivityListRequest]. */
object ActivityListService {
    /**
     * javaTypeOf keeps the generic type for the parser; a failed call or parse throws from await.
     */
    suspend fun fetchActivityList(request: ActivityListRequest): ActivityListResponse =
        RxHttp.postEncryptJson("/content/v1/activity/page")
            .addAll(GsonParamUtil.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<ActivityListResponse>(javaTypeOf<ActivityListResponse>()))
            .await()
}
