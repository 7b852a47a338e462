/*
 * Builds a postEncryptJson POST request for each event endpoint and returns it as an Await that
 * the caller runs to get the parsed result. Every method names its path and adds body fields
 * either one by one or from a params object serialized with GsonParamUtil. Each then wraps the
 * response parser with the full type from typeOf, so a generic type like
 * BasePageResponse<EventSchoolItem> keeps its type argument. No state is shared between calls.
 */
package event.api

import com.renvator.event.data.*
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.util.glide.GsonParamUtil
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * The opt-in covers the typeOf(...).javaType calls that build each parser's Type.
 */
@OptIn(ExperimentalStdlibApi::class)
object EventRepository {
    /**
     * All fields of the params object are serialized and added to the body in one addAll call.
     */
    fun fetchEventList(params: EventListRequestParams): Await<EventListPageResponse> {
        return RxHttp.postEncryptJson("/content/v1/activity/page")
            .addAll(GsonParamUtil.toJson(params))
            .toAwait(RxHttpParsers.wrapResponseParser<EventListPageResponse>(typeOf<EventListPageResponse>().javaType))
    }

    fun fetchEventDetail(
        activityId: String,
        sessionId: String? = null
    ): Await<EventDetailResponse> {
        return RxHttp.postEncryptJson("/content/v1/activity/detail")
            .add("activityId", activityId)
            .apply {
                // A null or empty sessionId is left out of the body, so fetchEventDetail("a1")
                // sends only activityId.
                if (!sessionId.isNullOrEmpty()) {
                    add("sessionId", sessionId)
                }
            }
            .toAwait(RxHttpParsers.wrapResponseParser<EventDetailResponse>(typeOf<EventDetailResponse>().javaType))
    }

    fun fetchMyEvents(params: EventMyRequestParams): Await<EventMyPageResponse> {
        return RxHttp.postEncryptJson("/content/v1/activity/my")
            .addAll(GsonParamUtil.toJson(params))
            .toAwait(RxHttpParsers.wrapResponseParser<EventMyPageResponse>(typeOf<EventMyPageResponse>().javaType))
    }

    fun fetchSchoolPage(
        keyword: String,
        pageToken: String? = null,
        pageSize: Int = 20
    ): Await<BasePageResponse<EventSchoolItem>> {
        // Unlike sessionId above, pageToken is added even when null, so a first-page call with no
        // token still passes the key.
        return RxHttp.postEncryptJson("/app/v1/school/page")
            .add("keyword", keyword)
            .add("pageToken", pageToken)
            .add("pageSize", pageSize)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageResponse<EventSchoolItem>>(
                    typeOf<BasePageResponse<EventSchoolItem>>().javaType
                )
            )
    }

    fun signUpEvent(params: EventSignupRequestParams): Await<EventSignupResponse> {
        return RxHttp.postEncryptJson("/content/v1/activity/signup")
            .addAll(GsonParamUtil.toJson(params))
            .toAwait(RxHttpParsers.wrapResponseParser<EventSignupResponse>(typeOf<EventSignupResponse>().javaType))
    }

    fun cancelSignup(signupId: String): Await<Boolean> {
        return RxHttp.postEncryptJson("/content/v1/activity/signup/cancel")
            .add("signupId", signupId)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
    }

    /**
     * true is sent as action "1" and false as "0", so one endpoint both collects and uncollects an
     * event.
     */
    fun collectEvent(activityId: String, collect: Boolean): Await<Boolean> {
        return RxHttp.postEncryptJson("/content/v1/activity/collect")
            .add("activityId", activityId)
            .add("action", if (collect) "1" else "0")
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
    }
}
