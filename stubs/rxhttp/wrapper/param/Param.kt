// Stand-in for RxHttp's param classes: url, method, headers and body of one request, built into an OkHttp Request.
package rxhttp.wrapper.param

import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import rxhttp.RxHttpPlugins

enum class Method { GET, POST }

@Suppress("UNCHECKED_CAST")
abstract class Param<P : Param<P>>(var url: String, val method: Method) {
    private val headers = Headers.Builder()
    var isAssemblyEnabled = true

    abstract fun add(key: String, value: Any?): P

    fun addAll(map: Map<String, *>): P = apply { map.forEach { (k, v) -> add(k, v) } } as P

    fun addHeader(key: String, value: String): P = apply { headers.add(key, value) } as P

    fun addAllHeader(headers: Map<String, String>): P = apply { headers.forEach { (k, v) -> addHeader(k, v) } } as P

    open fun getHttpUrl(): HttpUrl = url.toHttpUrl()

    open fun getRequestBody(): RequestBody? = null

    fun buildRequest(): Request {
        RxHttpPlugins.onParamAssembly(this)
        return Request.Builder().url(getHttpUrl()).method(method.name, getRequestBody()).headers(headers.build()).build()
    }

    companion object {
        /** Header telling the parsers whether to run the result decoder; "false" turns it off. */
        const val DATA_DECRYPT = "data-decrypt"

        @JvmStatic
        fun get(url: String) = NoBodyParam(url, Method.GET)

        @JvmStatic
        fun postForm(url: String) = FormParam(url, Method.POST)

        @JvmStatic
        fun postJson(url: String) = JsonParam(url, Method.POST)
    }
}

/** Values go into the query string. */
open class NoBodyParam(url: String, method: Method) : Param<NoBodyParam>(url, method) {
    private val queries = ArrayList<Pair<String, String?>>()

    override fun add(key: String, value: Any?) = apply { queries.add(key to value?.toString()) }

    override fun getHttpUrl(): HttpUrl =
        super.getHttpUrl().newBuilder().apply { queries.forEach { addQueryParameter(it.first, it.second) } }.build()
}

/** Values go into a form-encoded body; null values are left out. */
open class FormParam(url: String, method: Method) : Param<FormParam>(url, method) {
    private val fields = ArrayList<Pair<String, String>>()

    override fun add(key: String, value: Any?) = apply { if (value != null) fields.add(key to value.toString()) }

    override fun getRequestBody(): RequestBody? =
        FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
}

/** Values go into a JSON object body, written by the converter of RxHttpPlugins. */
open class JsonParam(url: String, method: Method) : Param<JsonParam>(url, method) {
    var bodyParam: MutableMap<String, Any?>? = null
        private set

    override fun add(key: String, value: Any?) = apply { (bodyParam ?: LinkedHashMap<String, Any?>().also { bodyParam = it })[key] = value }

    /** Merges the fields of a JSON object text. */
    fun addAll(jsonObject: String) = apply { JsonParser.parseString(jsonObject).asJsonObject.entrySet().forEach { add(it.key, it.value) } }

    override fun getRequestBody(): RequestBody? = RxHttpPlugins.getConverter().convert(bodyParam ?: emptyMap<String, Any?>())
}
