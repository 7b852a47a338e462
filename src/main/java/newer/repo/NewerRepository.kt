/*
 * Wraps the app's onboarding, common-dictionary and boot-bit HTTP endpoints in one stateless
 * object, with no fields. Each method builds a single RxHttp request, either a plain GET or an
 * encrypted-JSON POST, and adds its arguments as body fields. It returns an Await whose response
 * is unwrapped by the shared wrapper parser into the declared type. Nothing is cached, so each
 * call builds a new request.
 */
package newer.repo

import com.renvator.module_common.data.response.AppCommonDictWithTypeResponse
import com.renvator.newer.model.GuideNewerResponse
import com.renvator.newer.model.GuideNewerResponseV2
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.javaTypeOf
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * Newer 模块仓库
 * 处理引导（guide/onboarding）、通用字典与 boot-bit 接口
 */
object NewerRepository {

    /**
     * 1. 获取通用字典
     * POST /app/v1/common/dict/multiple
     */
    fun fetchCommonDicts(types: List<String>): Await<List<AppCommonDictWithTypeResponse>> =
        RxHttp.postEncryptJson("/app/v1/common/dict/multiple")
            .add("types", types)
            .toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<List<AppCommonDictWithTypeResponse>>()))

    /**
     * 2. 获取引导信息
     * GET /app/v1/user/guide/onboarding/info
     */
    fun fetchGuideInfo(): Await<GuideNewerResponse> =
        RxHttp.get("/app/v1/user/guide/onboarding/info")
            .toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<GuideNewerResponse>()))

    /**
     * 2b. 获取引导信息（v2）
     * GET /app/v2/user/guide/onboarding/info
     */
    fun fetchGuideInfoV2(): Await<GuideNewerResponseV2> =
        RxHttp.get("/app/v2/user/guide/onboarding/info")
            .toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<GuideNewerResponseV2>()))

    /**
     * 3. 提交引导选择（v1）
     * /app/v1/user/guide/onboarding
     */
    fun postOnboarding(
        feature: String? = null,
        stage: String? = null,
        countryRegions: List<String>? = null
    ): Await<Boolean> {
        // The same builder is mutated inside let, so the add results can be ignored; a null
        // argument adds no key, so postOnboarding(stage = "x") sends a body with only the stage
        // key.
        return RxHttp.postEncryptJson("/app/v1/user/guide/onboarding").let { req ->
            feature?.let { req.add("feature", it) }
            stage?.let { req.add("stage", it) }
            countryRegions?.let { req.add("countryRegions", it) }
            // The server's wrapped reply is unwrapped to a Boolean, so a reply of another type
            // fails in the parser rather than in the caller.
            req.toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<Boolean>()))
        }
    }

    /**
     * 3a. 提交引导选择（v2）
     * /app/v2/user/guide/onboarding
     * body: { feature, stage, countryRegions, sendRecallMessage, saveOnboardingPopRecord }
     */
    fun postOnboardingV2(
        feature: String? = null,
        stage: String? = null,
        countryRegions: List<String>? = null,
        sendRecallMessage: Boolean? = null,
        saveOnboardingPopRecord: Boolean? = null
    ): Await<Boolean> {
        // fetchMsgPush calls this with only sendRecallMessage = true, so its body has that single
        // key and no feature, stage or regions.
        return RxHttp.postEncryptJson("/app/v2/user/guide/onboarding").let { req ->
            feature?.let { req.add("feature", it) }
            stage?.let { req.add("stage", it) }
            countryRegions?.let { req.add("countryRegions", it) }
            sendRecallMessage?.let { req.add("sendRecallMessage", it) }
            // Like the other fields, this key is sent only when non-null, which leaves the
            // server's handling of an omitted flag in place.
            saveOnboardingPopRecord?.let { req.add("saveOnboardingPopRecord", it) }
            req.toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<Boolean>()))
        }
    }

    /**
     * 3b. 提交引导选择（v2，带 circleId）
     * /app/v2/user/guide/onboarding
     * body: { feature, stage, countryRegions, circleId }
     */
    fun postOnboardingWithCircle(
        feature: String? = null,
        stage: String? = null,
        countryRegions: List<String>? = null,
        circleId: String? = null
    ): Await<Boolean> {
        // Posts to the same v2 path as postOnboardingV2 but cannot send the recall or pop-record
        // flags; circleId and those flags are never in one call.
        return RxHttp.postEncryptJson("/app/v2/user/guide/onboarding").let { req ->
            feature?.let { req.add("feature", it) }
            stage?.let { req.add("stage", it) }
            countryRegions?.let { req.add("countryRegions", it) }
            // A null circleId leaves the key out, so the body then matches a v2 call with only the
            // shared fields.
            circleId?.let { req.add("circleId", it) }
            req.toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<Boolean>()))
        }
    }

    /** Asks the server to send the recall message push; true when it will. */
    fun fetchMsgPush(): Await<Boolean> = postOnboardingV2(sendRecallMessage = true)

    /**
     * 4. 提交引导位标志
     * POST /app/v1/user/center/boot-bit
     */
    fun checkBootBit(bit: Int = 0): Await<Boolean> =
        RxHttp.postEncryptJson("/app/v1/user/center/boot-bit")
            .add("bit", bit)
            .toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<Boolean>()))
}
