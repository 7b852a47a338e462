// Stand-in for RxHttp's body conversion: the body text, decoded unless the request says not, into a type.
package rxhttp.wrapper.utils

import com.google.gson.internal.`$Gson$Types`
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.Param
import java.lang.reflect.Type

object Converter {
    /** The body as [rawType] with the type arguments [types] (primitives boxed), e.g. BaseResponse<User>. */
    @JvmStatic
    fun <R> convertTo(response: Response, rawType: Type, vararg types: Type): R =
        convert(response, if (types.isEmpty()) rawType else `$Gson$Types`.newParameterizedTypeWithOwner(null, rawType,
            *types.map { if (it is Class<*> && it.isPrimitive) it.kotlin.javaObjectType else it }.toTypedArray()))

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R> convert(response: Response, type: Type): R {
        var body = response.body!!.string()
        if (response.request.header(Param.DATA_DECRYPT) != "false") body = RxHttpPlugins.onResultDecoder(body)
        return if (type == String::class.java) body as R else RxHttpPlugins.getConverter().convert(body, type)
    }
}
