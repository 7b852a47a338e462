/*
 * Builds the channel, feed, config and recommendation HTTP calls with RxHttp and hands each back
 * as an Await for the caller to suspend on. Each method takes the same three steps: build the
 * request (an encrypted JSON POST, or a plain GET for the channel and user lists), make a parser
 * from the full result type via typeOf().javaType, and join them with toAwait. Because the type is
 * taken through typeOf, generic arguments such as List<BaseChannelRes> stay in the parser's type.
 * The only shared state consulted is UserManager's login check, which two methods read to pick
 * between a member URL and a visitor URL.
 */
package app.recommend

import app.util.Logger
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.recommend.data.response.CoreChannelReq
import com.talvirel.module_core.recommend.data.response.RecommendCardResponse
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.home.DiamondZoneResp
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.glide.GsonParamUtil
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpJsonParam
import rxhttp_common.RxHttpNoBodyParam
import rxhttp_common.RxHttpParsers

/**
 * The opt-in covers typeOf(...).javaType, which this stdlib marks experimental.
 */
@OptIn(ExperimentalStdlibApi::class)
object CoreRecommendRepository {

    /**
     * The id goes in the query string; with a null id the string template writes the text null.
     */
    fun addChannel(channelId: String?): Await<Boolean> {
        val request: RxHttpJsonParam = RxHttp.postEncryptJson(
            "/content/v1/channel/add?channelId=$channelId"
        )
        val parser: Parser<Boolean> = RxHttpParsers.wrapResponseParser(typeOf<Boolean>().javaType)
        return request.toAwait(parser)
    }

    fun getChannelFeed(req: CoreChannelReq): Await<BasePageResponse<CorePostItemResponse>> {
        // Login state is read when the call is built, so an Await created before sign-in keeps the
        // visitor URL.
        val url = if (UserManager.hasUser()) "/content/v1/item/channel-feed" else "/content/v1/visitors/channel-feed"
        // req is turned into a JSON string by GsonParamUtil, and addAll adds its fields to the
        // request body.
        val request: RxHttpJsonParam = RxHttp.postEncryptJson(url).addAll(GsonParamUtil.toJson(req))
        val parser: Parser<BasePageResponse<CorePostItemResponse>> =
            RxHttpParsers.wrapResponseParser(typeOf<BasePageResponse<CorePostItemResponse>>().javaType)
        return request.toAwait(parser)
    }

    fun getPgcConfig(): Await<RecommendCardResponse> {
        val request: RxHttpJsonParam = RxHttp.postEncryptJson(
            "/content/v2/cloud/config/pgc"
        )
        val parser: Parser<RecommendCardResponse> =
            RxHttpParsers.wrapResponseParser(typeOf<RecommendCardResponse>().javaType)
        return request.toAwait(parser)
    }

    fun getDiamondZoneConfig(): Await<DiamondZoneResp> {
        val request: RxHttpJsonParam = RxHttp.postEncryptJson(
            "/content/v1/cloud/config/diamond-zone"
        )
        val parser: Parser<DiamondZoneResp> = RxHttpParsers.wrapResponseParser(typeOf<DiamondZoneResp>().javaType)
        return request.toAwait(parser)
    }

    /**
     * A bodiless GET whose URL, unlike getMyChannels, does not depend on login state.
     */
    fun getAllChannels(): Await<List<BaseChannelRes>> {
        val request: RxHttpNoBodyParam = RxHttp.get(
            "/content/v1/channel/all"
        )
        val parser: Parser<List<BaseChannelRes>> =
            RxHttpParsers.wrapResponseParser(typeOf<List<BaseChannelRes>>().javaType)
        return request.toAwait(parser)
    }

    fun getRecommendUsers(): Await<List<OtherUserInfoResponse>> {
        val request: RxHttpNoBodyParam = RxHttp.get(
            "/app/v1/recommend/user"
        )
        val parser: Parser<List<OtherUserInfoResponse>> =
            RxHttpParsers.wrapResponseParser(typeOf<List<OtherUserInfoResponse>>().javaType)
        return request.toAwait(parser)
    }

    fun getMyChannels(): Await<List<BaseChannelRes>> {
        // With no signed-in user, the visitor all-channels path is queried in place of the
        // personal list.
        val url = if (UserManager.hasUser()) "/content/v1/channel/my" else "/content/v1/visitors/channel/all"
        val request: RxHttpNoBodyParam = RxHttp.get(url)
        val parser: Parser<List<BaseChannelRes>> =
            RxHttpParsers.wrapResponseParser(typeOf<List<BaseChannelRes>>().javaType)
        return request.toAwait(parser)
    }

    /**
     * Mirrors addChannel: same query-string form, so a null id is sent as the text null.
     */
    fun removeChannel(channelId: String?): Await<Boolean> {
        val request: RxHttpJsonParam = RxHttp.postEncryptJson(
            "/content/v1/channel/remove?channelId=$channelId"
        )
        val parser: Parser<Boolean> = RxHttpParsers.wrapResponseParser(typeOf<Boolean>().javaType)
        return request.toAwait(parser)
    }

    fun sortChannels(channelIds: List<String?>?): Await<Boolean> {
        // LinkedHashMap keeps keys in insertion order; the list itself is sent in the order given,
        // so ["b","a"] becomes {"channelIds":["b","a"]}.
        val map = LinkedHashMap<String, Any?>()
        map["channelIds"] = channelIds
        val json = GsonParamUtil.toJson(map)
        // Logs the exact JSON body before it is sent.
        Logger.debugTagged("channelIds", json)
        val request: RxHttpJsonParam = RxHttp.postEncryptJson(
            "/content/v1/channel/sort"
        ).addAll(json)
        val parser: Parser<Boolean> = RxHttpParsers.wrapResponseParser(typeOf<Boolean>().javaType)
        return request.toAwait(parser)
    }
}
