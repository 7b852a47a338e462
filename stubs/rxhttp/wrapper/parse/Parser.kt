// Stand-in for RxHttp's parsers: they turn an OkHttp Response into the caller's type.
package rxhttp.wrapper.parse

import okhttp3.Response
import rxhttp.wrapper.callback.OutputStreamFactory
import rxhttp.wrapper.entity.OkResponse
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

/** A parser for [types]: given, or the type arguments of the subclass. */
abstract class TypeParser<T> : Parser<T> {
    protected val types: Array<Type>

    constructor() {
        types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
    }

    constructor(type: Type) {
        types = arrayOf(type)
    }
}

/** Converts the whole body to one type with the converter of RxHttpPlugins. */
class SmartParser<T>(type: Type) : TypeParser<T>(type) {
    override fun onParse(response: Response): T = Converter.convert(response, types[0])
}

/** Runs [parser] and keeps the raw response beside its result. */
class OkResponseParser<T>(private val parser: Parser<T>) : Parser<OkResponse<T>> {
    override fun onParse(response: Response) = OkResponse(response, parser.onParse(response))
}

/** Writes the body where [factory] says and returns what stands for it; a failed answer is an error. */
class StreamParser<T>(private val factory: OutputStreamFactory<T>) : Parser<T> {
    override fun onParse(response: Response): T {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url}")
        response.body!!.byteStream().use { input -> factory.getOutputStream(response).use { input.copyTo(it) } }
        return factory.result()
    }
}
