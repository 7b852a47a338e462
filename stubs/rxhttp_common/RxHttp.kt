// Stand-in for the code rxhttp-compiler generated: the RxHttp request builders (relative URLs joined to the
// @DefaultDomain ServerConfig.baseUrl, postEncryptJson from PostEncryptJsonParam's @Param) and the extensions of
// ResponseParser's @Parser(name = "Response").
package rxhttp_common

import app.config.ServerConfig
import com.renvator.module_common.config.http.ResponseParser
import com.renvator.module_common.config.param.PostEncryptJsonParam
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import rxhttp.RxHttpPlugins
import rxhttp.toAwait
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.entity.OkResponse
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.parse.OkResponseParser
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
open class RxHttp<P : Param<P>, R : RxHttp<P, R>>(val param: P) : CallFactory {
    private var request: Request? = null
    private var clientSetup: OkHttpClient.Builder.() -> Unit = {}

    fun add(key: String, value: Any?): R = apply { param.add(key, value) } as R

    fun addAll(map: Map<String, *>): R = apply { param.addAll(map) } as R

    fun addQuery(key: String, value: Any?): R = apply { param.addQuery(key, value) } as R

    /** With false, the response skips the result decoder of RxHttpPlugins. */
    fun setDecoderEnabled(enabled: Boolean): R = apply { param.addHeader(Param.DATA_DECRYPT, enabled.toString()) } as R

    fun setDecryptEnabled(enabled: Boolean): R = setDecoderEnabled(enabled)

    fun setUrl(url: String): R = apply { param.url = url } as R

    fun setConnectTimeout(millis: Long): R = client { connectTimeout(millis, TimeUnit.MILLISECONDS) }

    fun setReadTimeout(millis: Long): R = client { readTimeout(millis, TimeUnit.MILLISECONDS) }

    fun setWriteTimeout(millis: Long): R = client { writeTimeout(millis, TimeUnit.MILLISECONDS) }

    private fun client(setup: OkHttpClient.Builder.() -> Unit): R = apply {
        val before = clientSetup
        clientSetup = { before(); setup() }
    } as R

    /** Built once; a relative URL is joined to ServerConfig.baseUrl. */
    fun buildRequest(): Request = request ?: run {
        if (!param.url.startsWith("http")) param.url = ServerConfig.baseUrl.trimEnd('/') + "/" + param.url.trimStart('/')
        param.buildRequest()
    }.also { request = it }

    override fun newCall(): Call = RxHttpPlugins.getOkHttpClient().newBuilder().apply(clientSetup).build().newCall(buildRequest())

    companion object {
        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) = RxHttpNoBodyParam(Param.get(format(url, formatArgs)))

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(Param.postForm(format(url, formatArgs)))

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(Param.postJson(format(url, formatArgs)))

        @JvmStatic
        fun postEncryptJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(PostEncryptJsonParam(format(url, formatArgs)))

        private fun format(url: String, args: Array<out Any?>) = if (args.isEmpty()) url else String.format(url, *args)
    }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)

class RxHttpFormParam(param: FormParam) : RxHttp<FormParam, RxHttpFormParam>(param)

class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param) {
    /** Merges the fields of a JSON object text into the body. */
    fun addAll(jsonObject: String) = apply { param.addAll(jsonObject) }
}

object RxHttpParsers {
    /** ResponseParser for [type]; for OkResponse<X>, ResponseParser for X kept with the raw response. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> wrapResponseParser(type: Type): Parser<T> {
        val actual = OkResponse.actualType(type) ?: return ResponseParser(type)
        return OkResponseParser(ResponseParser<Any>(actual)) as Parser<T>
    }
}

inline fun <reified T> CallFactory.toAwaitResponse(): CallAwait<T> = toAwait(RxHttpParsers.wrapResponseParser(javaTypeOf<T>()))

/**
 * RxHttp's generated toFlow extensions return a Flow to collect, but this one returns the same
 * CallAwait as toAwaitResponse, so callers await a single parsed value.
 */
inline fun <reified T> CallFactory.toFlowData(): CallAwait<T> = toAwaitResponse()
