/*
 * Builds the file-service requests: temporary upload credentials, pre-signing, URL refresh and
 * upload. Each returns an RxHttp Await that the caller awaits to get the response.
 * wrapResponseParser unwraps each response into a Java Type built with typeOf, so generic results
 * such as List keep their element type. preSignedUploadFile is the only suspend entry point, and
 * it picks the single or batch pre-sign request.
 */
package com.renvator.module_common.data.repository

import com.renvator.module_common.data.file.PreSignatureInfo
import com.renvator.module_common.data.file.SignatureResultInfo
import com.renvator.module_common.data.response.FileSignatureRefreshResponse
import com.renvator.module_common.data.response.UploadConfigResponse
import com.renvator.module_common.util.glide.GsonParamUtil
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * Opt-in is needed because typeOf(...).javaType is experimental stdlib API, and every request here
 * uses it.
 */
@OptIn(ExperimentalStdlibApi::class)
object UploadFileRepository {
    /**
     * 申请上传文件临时账号
     */
    fun fetchUploadConfig(): Await<UploadConfigResponse> {
        return RxHttp.postForm("/content/v1/file/sts")
            .toAwait(RxHttpParsers.wrapResponseParser<UploadConfigResponse>(typeOf<UploadConfigResponse>().javaType))
    }

    /**
     * 获取文件上传的预签名信息
     *
     * @param preSignatureInfos 文件预签名信息列表。
     * @param isPublicResource 是否是公共资源，默认为false。
     * @return 预签名结果列表；公共资源未返回结果时为null。
     */
    suspend fun preSignedUploadFile(
        preSignatureInfos: MutableList<PreSignatureInfo>,
        isPublicResource: Boolean = false
    ): List<SignatureResultInfo>? {
        // Public resources go to the single-file endpoint and private ones to the batch endpoint.
        return if (isPublicResource) {
            // Only the first item is signed, so with three infos the result has at most one entry.
            // An empty list throws here, and a null server result makes the whole method return
            // null.
            createSinglePreSignRequest(preSignatureInfos[0]).await()?.let { listOf(it) }
        } else {
            // Every info goes out in one request, and the list from the server is returned
            // unchanged.
            createBatchPreSignRequest(preSignatureInfos).await()
        }
    }

    /**
     * 创建一个用于批量预签名的请求。
     *
     * @param preSignatureInfos 待预签名的文件信息列表。
     * @return 返回一个发起请求的Await对象，用于获取预签名结果。
     */
    fun createBatchPreSignRequest(preSignatureInfos: MutableList<PreSignatureInfo>): Await<List<SignatureResultInfo>> {
        // The body is shaped as {"files": [...]}, and GsonParamUtil.toJson converts it before
        // addAll.
        val requestParams = LinkedHashMap<String, Any>().apply { put("files", preSignatureInfos) }
        return RxHttp.postEncryptJson("/content/v1/file/presigned/upload")
            .addAll(GsonParamUtil.toJson(requestParams))
            .toAwait(RxHttpParsers.wrapResponseParser<List<SignatureResultInfo>>(typeOf<List<SignatureResultInfo>>().javaType))
    }

    /**
     * 创建单次预签名请求。
     *
     * @param preSignatureInfos 预签名信息对象，包含执行预签名操作所需的必要信息。
     * @return 返回一个Await对象，用于等待异步操作的结果，结果为预签名结果，可能为null。
     */
    fun createSinglePreSignRequest(preSignatureInfos: PreSignatureInfo): Await<SignatureResultInfo?> {
        // The single info's own fields become the top-level body, with no wrapping key.
        return RxHttp.postEncryptJson("/content/v1/file/res/presigned")
            .addAll(GsonParamUtil.toJson(preSignatureInfos))
            .toAwait(RxHttpParsers.wrapResponseParser<SignatureResultInfo?>(typeOf<SignatureResultInfo?>().javaType))
    }

    /**
     * 刷新URL以获取新的文件签名信息。
     *
     * @param urls 待刷新的URL列表。
     * @return 返回一个Await对象，用于等待异步操作的结果，结果为包含刷新后文件签名信息的列表。
     */
    fun createRefreshUrlRequest(urls: MutableList<String>): Await<List<FileSignatureRefreshResponse>> {
        // Unlike the other requests, this map is passed to addAll as is, without GsonParamUtil
        // conversion.
        val requestParams = LinkedHashMap<String, Any>().apply { put("urls", urls) }
        return RxHttp.postEncryptJson("/content/v1/file/refresh/url")
            .addAll(requestParams)
            .toAwait(RxHttpParsers.wrapResponseParser<List<FileSignatureRefreshResponse>>(typeOf<List<FileSignatureRefreshResponse>>().javaType))
    }

    /**
     * 上传文件
     * @param params 请求参数
     * @return 任意类型的结果，具体返回什么由服务器响应决定
     */
    fun createUploadRequest(params: Map<String, Any>): Await<Any> {
        // The result is typed Any, so callers must cast it to whatever shape the server returns.
        return RxHttp.postEncryptJson("/content/v1/file/upload")
            .addAll(GsonParamUtil.toJson(params))
            .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))
    }

}
