/*
 * Wraps the wish endpoints of the app's backend in one stateless singleton. Each method posts a
 * body through RxHttp.postEncryptJson to a fixed path and parses the wrapped reply with
 * RxHttpParsers.wrapResponseParser, passing a javaTypeOf token so that generic results such as
 * BasePageResponse<WillInfoModel> keep their type arguments. Suspend methods await the request
 * themselves and return the model. The other methods return an Await, and the request runs only
 * when the caller awaits it. No fields are shared, so calls need no set order. Paging state lives
 * with the caller, which passes a pageToken for each page it wants.
 */
package will.repository


import com.renvator.module_common.data.response.BasePageExtraListUiState
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.will.data.model.FulfillTaskResultModel
import com.renvator.will.data.model.MakeWillResp
import com.renvator.will.data.model.WillActionInfo
import com.renvator.will.data.model.WillActionResp
import com.renvator.will.data.model.WillQualificationResp
import com.renvator.will.data.model.WillRewardReceiveResp
import com.renvator.will.data.model.WishEntryResp
import com.renvator.will.data.req.FulfillTaskReq
import com.renvator.will.data.req.MarkFirstFulfillReq
import com.renvator.will.data.req.WishesDetailReq

import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.javaTypeOf
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 心愿单仓储类
 */
object WillRepository {

    /**
     * 分页查询心愿单列表
     *
     * @param pageToken 分页token
     * @return 分页查询结果
     */
    suspend fun loadWishPage(pageToken: String? = null): BasePageExtraListUiState<WillInfoModel> {
        // Page size is fixed at 100, so callers choose only the pageToken, which is null by
        // default for the first page; the result is a BasePageExtraListUiState of WillInfoModel
        // items.
        return RxHttp.postEncryptJson("/app/v1/wishes/page")
            .add("pageToken", pageToken)
            .add("pageSize", 100)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<WillInfoModel>>(
                    javaTypeOf<BasePageExtraListUiState<WillInfoModel>>()
                )
            )
            .await()
    }

    /**
     * 分页查询心愿互动列表
     *
     * @param wishId 心愿ID
     * @param interactionType 心愿互动类型
     * @param pageToken 分页token
     * @param pageSize 每页数量
     * @return 分页查询结果
     */
    suspend fun loadInteractionPage(
        wishId: String,
        interactionType: String,
        pageToken: String? = null,
        pageSize: Int = 20
    ): BasePageExtraListUiState<WillActionInfo> {
        // Unlike the wish lists, page size here is the caller's choice and defaults to 20; wishId
        // and interactionType together select which interactions of which wish are listed.
        return RxHttp.postEncryptJson("/app/v1/wishes/interactions/page")
            .add("wishId", wishId)
            .add("interactionType", interactionType)
            .add("pageToken", pageToken)
            .add("pageSize", pageSize)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<WillActionInfo>>(
                    javaTypeOf<BasePageExtraListUiState<WillActionInfo>>()
                )
            )
            .await()
    }

    /**
     * 分页获取我的心愿列表
     *
     * @param pageToken 分页token
     * @return 心愿列表分页结果
     */
    suspend fun loadMyWishPage(pageToken: String? = null): BasePageResponse<WillInfoModel> {
        // Same endpoint as observeMyWishPage, but this method suspends until the reply arrives and
        // fixes pageSize at 100; it yields a BasePageResponse rather than the
        // BasePageExtraListUiState returned by loadWishPage.
        return RxHttp.postEncryptJson("/app/v1/wishes/my-page")
            .add("pageSize", 100)
            .add("pageToken", pageToken)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageResponse<WillInfoModel>>(
                    javaTypeOf<BasePageResponse<WillInfoModel>>()
                )
            )
            .await()
    }

    /**
     * 构建我的心愿列表分页请求
     *
     * @param pageToken 分页token
     * @return 心愿列表分页结果
     */
    fun observeMyWishPage(
        pageSize: Int,
        pageToken: String? = null,
        nextPageToken: String? = null
    ): Await<BasePageResponse<WillInfoModel>> {
        // Not suspending: the caller decides when to await the returned Await. The body's
        // "pageToken" is nextPageToken when set, else pageToken.
        return RxHttp.postEncryptJson("/app/v1/wishes/my-page")
            .add("pageSize", pageSize)
            .add("pageToken", pageToken)
            .add("pageToken", nextPageToken ?: pageToken)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageResponse<WillInfoModel>>(
                    javaTypeOf<BasePageResponse<WillInfoModel>>()
                )
            )
    }

    /**
     * Posts one interaction of interactionType on a wish and suspends for the WillActionResp;
     * anonymityFlag is a String defaulting to "0", whereas makeWill sends its flag as a Boolean.
     */
    suspend fun submitInteraction(
        wishId: String,
        interactionType: String,
        content: String? = null,
        anonymityFlag: String = "0"
    ): WillActionResp {
        // All four values go into one body, and anonymityFlag is sent even when left at its
        // default.
        return RxHttp.postEncryptJson("/app/v1/wishes/interactions")
            .add("wishId", wishId)
            .add("interactionType", interactionType)
            .add("content", content)
            .add("anonymityFlag", anonymityFlag)
            .toAwait(RxHttpParsers.wrapResponseParser<WillActionResp>(javaTypeOf<WillActionResp>()))
            .await()
    }

    /**
     * Claims the coin tied to a single interaction, keyed by interactionId rather than wishId, and
     * parses the reply into the same WillActionResp type that submitInteraction returns.
     */
    suspend fun claimInteractionCoin(interactionId: String): WillActionResp {
        return RxHttp.postEncryptJson("/app/v1/wishes/interactions/coin")
            .add("interactionId", interactionId)
            .toAwait(RxHttpParsers.wrapResponseParser<WillActionResp>(javaTypeOf<WillActionResp>()))
            .await()
    }

    /**
     * 发布心愿
     *
     * @param content 心愿内容
     * @param anonymityFlag 是否匿名发布
     * @param circleId 圈子ID（可选）
     * @return 发布结果
     */
    suspend fun makeWill(
        circleId: String?,
        content: String,
        anonymityFlag: Boolean = false
    ): MakeWillResp {
        // circleId has no default, so every caller must pass it, possibly null; anonymityFlag goes
        // out as a Boolean, false unless set.
        return RxHttp.postEncryptJson("/app/v1/wishes")
            .add("circleId", circleId)
            .add("content", content)
            .add("anonymityFlag", anonymityFlag)
            .toAwait(RxHttpParsers.wrapResponseParser<MakeWillResp>(javaTypeOf<MakeWillResp>()))
            .await()
    }

    /**
     * 查询心愿单详情
     *
     * @param wishesDetailReq 心愿单详情查询请求参数
     * @return 心愿单详情
     */
    fun getWishDetail(wishesDetailReq: WishesDetailReq): Await<WillInfoModel> {
        // The body is built from the JSON form of wishesDetailReq, so that object's serialized
        // field names become the body keys; the Await is returned unawaited, so the caller decides
        // when the request runs.
        return RxHttp.postEncryptJson("/app/v1/wishes/detail")
            .addAll(GsonParamUtil.toJson(wishesDetailReq))
            .toAwait(RxHttpParsers.wrapResponseParser<WillInfoModel>(javaTypeOf<WillInfoModel>()))
    }

    /**
     * Takes no arguments and suspends until the eligibility check returns its
     * WillQualificationResp.
     */
    suspend fun checkWillQualification(): WillQualificationResp {
        return RxHttp.postEncryptJson("/app/v1/wishes/validate/eligibility")
            .toAwait(
                RxHttpParsers.wrapResponseParser<WillQualificationResp>(
                    javaTypeOf<WillQualificationResp>()
                )
            )
            .await()
    }

    /**
     * 领取心愿有效奖励
     *
     * @param wishId 心愿ID
     * @return 领取结果
     */
    fun receiveWishReward(wishId: String?): Await<WillRewardReceiveResp> {
        // Returns the unawaited Await, so no request is made until the caller awaits it.
        return RxHttp.postEncryptJson("/app/v1/wishes/reward/receive")
            .add("wishId", wishId)
            .toAwait(
                RxHttpParsers.wrapResponseParser<WillRewardReceiveResp>(
                    javaTypeOf<WillRewardReceiveResp>()
                )
            )
    }


    /**
     * Sends no parameters and returns the unawaited Await.
     */
    fun getWishEntryConfig(): Await<WishEntryResp> {
        return RxHttp.postEncryptJson("/app/v1/wishes/entries/config")
            .toAwait(RxHttpParsers.wrapResponseParser<WishEntryResp>(javaTypeOf<WishEntryResp>()))
    }

    /**
     * 标记首次完成
     *
     * @param wishId 心愿ID
     * @return 标记结果
     */
    fun markFirstFulfill(wishId: String? = null): Await<Any> {
        // A null wishId, which is the default, is still wrapped in MarkFirstFulfillReq, so the
        // request body is built the same way in both cases.
        val req = MarkFirstFulfillReq(wishId)
        // The reply is parsed as Any, so callers get no typed fields and use the returned Await
        // mainly to know when the call has finished.
        return RxHttp.postEncryptJson("/app/v1/wishes/mark/first-fulfill")
            .addAll(GsonParamUtil.toJson(req))
            .toAwait(RxHttpParsers.wrapResponseParser<Any>(javaTypeOf<Any>()))
    }

    /**
     * Serializes fulfillTaskReq as the request body and returns an unawaited Await of
     * FulfillTaskResultModel, leaving the timing of the request to the caller.
     */
    fun submitFulfillTask(
        fulfillTaskReq: FulfillTaskReq
    ): Await<FulfillTaskResultModel> {
        return RxHttp.postEncryptJson("/app/v1/wishes/fulfill-task/submit")
            .addAll(GsonParamUtil.toJson(fulfillTaskReq))
            .toAwait(
                RxHttpParsers.wrapResponseParser<FulfillTaskResultModel>(
                    javaTypeOf<FulfillTaskResultModel>()
                )
            )

    }
}
