/*
 * Groups common app endpoints into one object that holds no state: version check, server time,
 * dictionaries, QR codes, share links, ad attribution reporting and file scene codes. Each method
 * builds an RxHttp request and pairs it with RxHttpParsers.wrapResponseParser for the expected
 * type. It then returns an Await, or a CallAwait for qrCode, which callers await to get the parsed
 * result. The type is passed as typeOf<T>().javaType so that generic arguments such as
 * List<AppCommonDictResponse> reach the parser intact.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_common.data.repository

import com.renvator.module_common.data.response.AdAttributeReq
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.BaseVersionUpgradeResponse
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.QrCodeResp
import com.renvator.module_common.data.response.ShareResultDataResponse
import com.renvator.module_common.util.glide.GsonParamUtil
import app.view.ext.hasText
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.util.Logger
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 通用业务接口
 */
object GeneralBusinessRepository {

    /**
     * 版本升级
     */
    fun versionCheck(): Await<BaseVersionUpgradeResponse> {
        val request = RxHttp.postEncryptJson("/app/v1/common/version/check")
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<BaseVersionUpgradeResponse>(
                typeOf<BaseVersionUpgradeResponse>().javaType
            )
        )
    }

    /**
     * 服务器时间
     */
    fun serverTime(): Await<String> {
        // Unlike most methods here, this is a plain GET with no body.
        val request = RxHttp.get("/app/v1/common/time")
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<String>(typeOf<String>().javaType)
        )
    }

    /**
     * 公共字典
     */
    fun commonDict(type: String): Await<List<AppCommonDictResponse>> {
        val request = RxHttp.postEncryptJson("/app/v1/common/dict")
            .add("type", type)
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<List<AppCommonDictResponse>>(
                typeOf<List<AppCommonDictResponse>>().javaType
            )
        )
    }

    /**
     * 获取二维码信息
     */
    fun qrCode(sceneType: String, args: HashMap<String, String>): CallAwait<QrCodeResp> {
        // sceneParams is sent as one string field holding args serialized by GsonParamUtil, not as
        // separate keys per entry.
        val request = RxHttp.postEncryptJson("/app/v1/share/qr-code")
            .add("sceneType", sceneType)
            .add("sceneParams", GsonParamUtil.toJson(args))
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<QrCodeResp>(typeOf<QrCodeResp>().javaType)
        )
    }

    /**
     * 分享相关
     */
    fun shareResult(code: String): Await<ShareResultDataResponse> {
        // The code goes straight into the path, so it is part of the URL rather than a request
        // parameter.
        val request = RxHttp.get("/app/m/${code}")
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<ShareResultDataResponse>(
                typeOf<ShareResultDataResponse>().javaType
            )
        )
    }

    /**
     * 获取分享链接
     */
    fun shareUrl(
        shareType: String,
        shareSubType: String?,
        shareId: String?,
        url: String?,
        shareTargetType: String?,
    ): Await<ShareResultDataResponse> {
        val request = RxHttp.postEncryptJson("/app/v1/share/url")
            .add("shareType", shareType)
        // The three optional fields are added only when hasText() holds for them, so a null or
        // textless value leaves its key out of the body entirely.
        if (shareId.hasText()) {
            request.add("shareId", shareId)
        }
        if (shareSubType.hasText()) {
            request.add("shareSubType", shareSubType)
        }
        if (shareTargetType.hasText()) {
            request.add("shareTargetType", shareTargetType)
        }
        // Unlike the optional fields, url is always added, even when it is null.
        return request.add("url", url).toAwait(
            RxHttpParsers.wrapResponseParser<ShareResultDataResponse>(
                typeOf<ShareResultDataResponse>().javaType
            )
        )
    }

    /**
     * 上报广告归因设备信息
     */
    fun reportDevice(ad: AdAttributeReq): Await<Any> {
        // ad is serialized twice: once for the debug log and again for addAll, which merges its
        // JSON fields into the top level of the request body.
        Logger.d("adAttribute", GsonParamUtil.toJson(ad))
        val request = RxHttp.postEncryptJson("/content/v1/xhs/attribution/device/report")
            .addAll(GsonParamUtil.toJson(ad))
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType)
        )
    }

    /**
     * 获取文件场景码
     */
    fun fileScenes(scene: String): Await<List<FileSceneInfoResponse>> {
        val request = RxHttp.postEncryptJson("/content/v1/file/scene")
            .add("scene", scene)
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<List<FileSceneInfoResponse>>(
                typeOf<List<FileSceneInfoResponse>>().javaType
            )
        )
    }

}
