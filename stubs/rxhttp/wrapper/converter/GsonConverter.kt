// Stand-in for RxHttp's GsonConverter: JSON through a Gson instance.
package rxhttp.wrapper.converter

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.callback.IConverter
import java.lang.reflect.Type

class GsonConverter private constructor(private val gson: Gson) : IConverter {
    override fun <T> convert(body: String, type: Type): T = gson.fromJson(body, type)

    override fun convert(value: Any): RequestBody = gson.toJson(value).toRequestBody(JSON)

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        // A plain Gson() by default; RxHttp's create() adds its own type adapters.
        @JvmStatic
        @JvmOverloads
        fun create(gson: Gson = Gson()) = GsonConverter(gson)
    }
}
