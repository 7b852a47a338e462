// Stand-in for RxHttp's OkResponse: a parsed body with its raw OkHttp response.
package rxhttp.wrapper.entity

import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class OkResponse<T>(val raw: Response, val body: T) {
    companion object {
        /** X when [type] is OkResponse<X>, else null. */
        @JvmStatic
        fun actualType(type: Type): Type? =
            if (type is ParameterizedType && type.rawType == OkResponse::class.java) type.actualTypeArguments[0] else null
    }
}
