// Stand-in for RxHttp's IConverter: serialises request bodies and deserialises response bodies.
package rxhttp.wrapper.callback

import okhttp3.RequestBody
import java.lang.reflect.Type

interface IConverter {
    fun <T> convert(body: String, type: Type): T

    fun convert(value: Any): RequestBody
}
