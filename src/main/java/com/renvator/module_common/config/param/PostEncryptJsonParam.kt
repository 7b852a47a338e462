/*
 * Builds the request body for rxhttp's postEncryptJson method, choosing by
 * CommonApplication.config.isDebug. In debug mode it logs the body and sends plain JSON, or "{}"
 * when there is no body. Otherwise it serializes the body, or "{}", then AES-encrypts it with the
 * key from CryptoHelper. It wraps the result as {"encryption": ...} and sends it as UTF-8 JSON.
 */
package com.renvator.module_common.config.param

import app.common.CommonApplication
import app.crypto.CryptoHelper
import app.util.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.utils.GsonUtil

/**
 * BjNet 的 JSON 请求参数，非 debug 模式下请求体在此加密
 */
@Param(methodName = "postEncryptJson")
class PostEncryptJsonParam(url: String) : JsonParam(url, Method.POST) {
    private val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()

    private fun encrypt(json:String):ByteArray{
        // A length of 2 or less means the empty "{}" body, which is not logged.
        if (json.length > 2) {
            Logger.d("BjNet", "--> JSON ${url}")
            Logger.printJsonString("BjNet", json)
        }
        val enJson = CryptoHelper.run { encryptAes(json, getOrCreateAesKey()) }
        // The single "encryption" key holds the whole encrypted payload.
        val encryptionMap = linkedMapOf("encryption" to enJson)
        return GsonUtil.toJson(encryptionMap).toByteArray()
    }

    override fun getRequestBody(): RequestBody? {
        if (CommonApplication.config.isDebug) {
            if (bodyParam != null) {
                Logger.d("BjNet", "--> JSON ${url}")
                Logger.printJsonString("BjNet", GsonUtil.toJson(bodyParam))
            }
            // With no body, "{}" stands in so the request is never empty.
            return if (bodyParam == null) {
                "{}".toRequestBody()
            } else {
                super.getRequestBody()
            }

        } else {
            val json = if (bodyParam != null) GsonUtil.toJson(bodyParam) else "{}"
            val bytes = encrypt(json)
            return bytes?.toRequestBody(MEDIA_TYPE_JSON)
        }
    }
}
