// Stand-in for RxHttp's small utilities: JSON text, reified types, failure logging and awaiting a call.
package rxhttp.wrapper.utils

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> javaTypeOf(): Type = typeOf<T>().javaType

object LogUtil {
    /** On while the "RxHttp" log tag is loggable at debug level. */
    @JvmStatic
    fun isDebug(): Boolean = Log.isLoggable("RxHttp", Log.DEBUG)

    /** For RxJavaPlugins: an error no observer could take. */
    @JvmStatic
    fun logRxJavaError(throwable: Throwable) {
        Log.e("RxHttp", "undeliverable", throwable)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d("RxHttp", message)
    }

    @JvmStatic
    fun log(request: Request, throwable: Throwable) {
        Log.w("RxHttp", "${request.method} ${request.url} failed", throwable)
    }
}

/** Enqueues the call and resumes with the parsed response; cancelling the coroutine cancels the call. */
suspend fun <T> Call.await(parser: Parser<T>): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) {
            val result = runCatching { response.use { parser.onParse(it) } }
            result.onSuccess { cont.resume(it) }.onFailure { cont.resumeWithException(it) }
        }
    })
}
