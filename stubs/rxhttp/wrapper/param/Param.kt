// Stand-in for RxHttp's param classes: url, method, headers, tags, cache settings and body of one request,
// built into an OkHttp Request.
package rxhttp.wrapper.param

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.cahce.CacheStrategy
import java.net.URLEncoder

enum class Method { GET, HEAD, POST, PUT, PATCH, DELETE }

@Suppress("UNCHECKED_CAST")
abstract class Param<P : Param<P>>(var url: String, val method: Method) {
    private var headers = Headers.Builder()
    private val queries = ArrayList<Triple<String, String?, Boolean>>()
    private val tags = LinkedHashMap<Class<*>, Any?>()
    private var cacheControl: CacheControl? = null
    var isAssemblyEnabled = true
    var cacheKey: String? = null
    var cacheValidTime = Long.MAX_VALUE
    var cacheMode = CacheMode.ONLY_NETWORK

    /** A body object for any method, written by the converter of RxHttpPlugins. */
    private var jsonBody: Any? = null

    abstract fun add(key: String, value: Any?): P

    fun addAll(map: Map<String, *>): P = apply { map.forEach { (k, v) -> add(k, v) } } as P

    open fun removeAllBody(key: String): P = removeAllQuery(key)

    fun getSimpleUrl(): String = url

    /** Replaces the {name} placeholder of the url; [encoded] values are used as they are. */
    private fun path(name: String, value: Any?, encoded: Boolean): P = apply {
        val text = value.toString()
        url = url.replace("{$name}", if (encoded) text else URLEncoder.encode(text, "UTF-8").replace("+", "%20"))
    } as P

    fun addPath(name: String, value: Any?) = path(name, value, false)

    fun addEncodedPath(name: String, value: Any?) = path(name, value, true)

    fun addQuery(key: String, value: Any?): P = apply { queries.add(Triple(key, value?.toString(), false)) } as P

    fun addEncodedQuery(key: String, value: Any?): P = apply { queries.add(Triple(key, value?.toString(), true)) } as P

    fun addAllQuery(map: Map<String, *>): P = apply { map.forEach { (k, v) -> addQuery(k, v) } } as P

    fun addAllQuery(key: String, values: List<*>): P = apply { values.forEach { addQuery(key, it) } } as P

    fun addAllEncodedQuery(map: Map<String, *>): P = apply { map.forEach { (k, v) -> addEncodedQuery(k, v) } } as P

    fun addAllEncodedQuery(key: String, values: List<*>): P = apply { values.forEach { addEncodedQuery(key, it) } } as P

    fun removeAllQuery(key: String): P = apply { queries.removeAll { it.first == key } } as P

    fun addHeader(key: String, value: String): P = apply { headers.add(key, value) } as P

    /** A whole "name: value" line. */
    fun addHeader(line: String): P = apply { headers.add(line) } as P

    fun addNonAsciiHeader(key: String, value: String): P = apply { headers.addUnsafeNonAscii(key, value) } as P

    fun setHeader(key: String, value: String): P = apply { headers.set(key, value) } as P

    fun setAllHeader(headers: Map<String, String>): P = apply { headers.forEach { (k, v) -> setHeader(k, v) } } as P

    fun addAllHeader(headers: Map<String, String>): P = apply { headers.forEach { (k, v) -> addHeader(k, v) } } as P

    fun addAllHeader(headers: Headers): P = apply { this.headers.addAll(headers) } as P

    fun removeAllHeader(key: String): P = apply { headers.removeAll(key) } as P

    fun getHeader(key: String): String? = headers[key]

    fun getHeaders(): Headers = headers.build()

    fun getHeadersBuilder(): Headers.Builder = headers

    fun setHeadersBuilder(builder: Headers.Builder): P = apply { headers = builder } as P

    /** Asks for the bytes from [start] to [end]; a negative end means to the last byte. */
    fun setRangeHeader(start: Long, end: Long): P = setHeader("RANGE", "bytes=$start-" + if (end < 0) "" else "$end")

    fun <T> tag(type: Class<in T>, tag: T?): P = apply { tags[type] = tag } as P

    fun tag(tag: Any?): P = tag(Any::class.java, tag)

    fun cacheControl(cacheControl: CacheControl): P = apply { this.cacheControl = cacheControl } as P

    fun getCacheStrategy() = CacheStrategy(cacheKey ?: url, cacheValidTime, cacheMode)

    fun setJsonBody(value: Any): P = apply { jsonBody = value } as P

    open fun getHttpUrl(): HttpUrl = url.toHttpUrl().newBuilder().apply {
        queries.forEach { (k, v, encoded) -> if (encoded) addEncodedQueryParameter(k, v) else addQueryParameter(k, v) }
    }.build()

    open fun getRequestBody(): RequestBody? = jsonBody?.let { RxHttpPlugins.getConverter().convert(it) }

    fun buildRequest(): Request {
        RxHttpPlugins.onParamAssembly(this)
        val builder = Request.Builder().url(getHttpUrl()).method(method.name, getRequestBody()).headers(headers.build())
        cacheControl?.let { builder.cacheControl(it) }
        tags.forEach { (type, tag) -> builder.tag(type as Class<Any>, tag) }
        return builder.build()
    }

    companion object {
        /** Header telling the parsers whether to run the result decoder; "false" turns it off. */
        const val DATA_DECRYPT = "data-decrypt"

        @JvmStatic fun get(url: String) = NoBodyParam(url, Method.GET)
        @JvmStatic fun head(url: String) = NoBodyParam(url, Method.HEAD)
        @JvmStatic fun postForm(url: String) = FormParam(url, Method.POST)
        @JvmStatic fun putForm(url: String) = FormParam(url, Method.PUT)
        @JvmStatic fun patchForm(url: String) = FormParam(url, Method.PATCH)
        @JvmStatic fun deleteForm(url: String) = FormParam(url, Method.DELETE)
        @JvmStatic fun postJson(url: String) = JsonParam(url, Method.POST)
        @JvmStatic fun putJson(url: String) = JsonParam(url, Method.PUT)
        @JvmStatic fun patchJson(url: String) = JsonParam(url, Method.PATCH)
        @JvmStatic fun deleteJson(url: String) = JsonParam(url, Method.DELETE)
        @JvmStatic fun postJsonArray(url: String) = JsonArrayParam(url, Method.POST)
        @JvmStatic fun putJsonArray(url: String) = JsonArrayParam(url, Method.PUT)
        @JvmStatic fun patchJsonArray(url: String) = JsonArrayParam(url, Method.PATCH)
        @JvmStatic fun deleteJsonArray(url: String) = JsonArrayParam(url, Method.DELETE)
        @JvmStatic fun postBody(url: String) = BodyParam(url, Method.POST)
        @JvmStatic fun putBody(url: String) = BodyParam(url, Method.PUT)
        @JvmStatic fun patchBody(url: String) = BodyParam(url, Method.PATCH)
        @JvmStatic fun deleteBody(url: String) = BodyParam(url, Method.DELETE)
    }
}

/** Values go into the query string. */
open class NoBodyParam(url: String, method: Method) : Param<NoBodyParam>(url, method) {
    override fun add(key: String, value: Any?) = addQuery(key, value)
}

/** A param whose values go into a request body. */
abstract class AbstractBodyParam<P : AbstractBodyParam<P>>(url: String, method: Method) : Param<P>(url, method)

/** Values go into a form-encoded body (null values are left out), or a multipart one once asked for or given a part. */
open class FormParam(url: String, method: Method) : AbstractBodyParam<FormParam>(url, method) {
    private val fields = ArrayList<Triple<String, String, Boolean>>()
    private val parts = ArrayList<MultipartBody.Part>()
    private var multiType: MediaType? = null
    private var boundary: String? = null

    override fun add(key: String, value: Any?) = apply { if (value != null) fields.add(Triple(key, value.toString(), false)) }

    /** A value that is already form-encoded. */
    fun addEncoded(key: String, value: Any?) = apply { if (value != null) fields.add(Triple(key, value.toString(), true)) }

    fun addAllEncoded(map: Map<String, *>) = apply { map.forEach { (k, v) -> addEncoded(k, v) } }

    /** Replaces every value of [key]. */
    fun set(key: String, value: Any?) = removeAllBody(key).add(key, value)

    fun setEncoded(key: String, value: Any?) = removeAllBody(key).addEncoded(key, value)

    override fun removeAllBody(key: String) = apply { fields.removeAll { it.first == key } }

    fun removeAllBody() = apply { fields.clear() }

    fun addPart(part: MultipartBody.Part) = apply { parts.add(part) }

    fun setMultiForm() = setMultiType(MultipartBody.FORM)

    fun setMultiType(type: MediaType) = apply { multiType = type }

    fun setBoundary(boundary: String) = apply { this.boundary = boundary }

    override fun getRequestBody(): RequestBody? {
        if (multiType == null && parts.isEmpty()) {
            return FormBody.Builder().apply { fields.forEach { (k, v, encoded) -> if (encoded) addEncoded(k, v) else add(k, v) } }.build()
        }
        val builder = boundary?.let { MultipartBody.Builder(it) } ?: MultipartBody.Builder()
        builder.setType(multiType ?: MultipartBody.FORM)
        fields.forEach { builder.addFormDataPart(it.first, it.second) }
        parts.forEach { builder.addPart(it) }
        return builder.build()
    }
}

/** Values go into a JSON object body, written by the converter of RxHttpPlugins. */
open class JsonParam(url: String, method: Method) : AbstractBodyParam<JsonParam>(url, method) {
    var bodyParam: MutableMap<String, Any?>? = null
        private set

    override fun add(key: String, value: Any?) = apply { (bodyParam ?: LinkedHashMap<String, Any?>().also { bodyParam = it })[key] = value }

    override fun removeAllBody(key: String) = apply { bodyParam?.remove(key) }

    /** Merges the fields of a JSON object text. */
    fun addAll(jsonObject: String) = addAll(JsonParser.parseString(jsonObject).asJsonObject)

    fun addAll(jsonObject: JsonObject) = apply { jsonObject.entrySet().forEach { add(it.key, it.value) } }

    /** [jsonElement] is JSON text, kept as parsed JSON. */
    fun addJsonElement(key: String, jsonElement: String) = add(key, JsonParser.parseString(jsonElement))

    /**
     * When no body object was set and nothing was added, this stub sends the JSON text {} through
     * the converter, where RxHttp's JsonParam sends an empty body with no media type.
     */
    override fun getRequestBody(): RequestBody? = super.getRequestBody() ?: RxHttpPlugins.getConverter().convert(bodyParam ?: emptyMap<String, Any?>())
}

/** Values go into a JSON array body; add(key, value) adds the one-pair object {key: value}. */
open class JsonArrayParam(url: String, method: Method) : AbstractBodyParam<JsonArrayParam>(url, method) {
    private val elements = ArrayList<Any?>()

    override fun add(key: String, value: Any?) = add(mapOf(key to value))

    fun add(value: Any?) = apply { elements.add(value) }

    fun addAll(list: List<*>) = apply { list.forEach { add(it) } }

    fun addAll(jsonArray: JsonArray) = addAll(jsonArray.toList())

    /** An array text adds each element, any other JSON text the one element. */
    fun addAll(jsonElement: String) = JsonParser.parseString(jsonElement).let { if (it is JsonArray) addAll(it) else add(it) }

    fun addJsonElement(jsonElement: String) = add(JsonParser.parseString(jsonElement))

    fun addJsonElement(key: String, jsonElement: String) = add(key, JsonParser.parseString(jsonElement))

    override fun removeAllBody(key: String) = apply { elements.removeAll { it is Map<*, *> && it.containsKey(key) } }

    /**
     * With no elements this stub sends [] through the converter, where RxHttp's JsonArrayParam
     * sends an empty body with no media type.
     */
    override fun getRequestBody(): RequestBody? = super.getRequestBody() ?: RxHttpPlugins.getConverter().convert(elements)
}

/** The body is given whole: a RequestBody as it is, any other object through the converter. */
open class BodyParam(url: String, method: Method) : AbstractBodyParam<BodyParam>(url, method) {
    private var body: RequestBody? = null

    override fun add(key: String, value: Any?) = addQuery(key, value)

    fun setBody(value: Any) = apply { body = value as? RequestBody ?: RxHttpPlugins.getConverter().convert(value) }

    override fun getRequestBody(): RequestBody? = body ?: super.getRequestBody()
}
