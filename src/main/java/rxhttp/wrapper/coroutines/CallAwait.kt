package rxhttp.wrapper.coroutines

import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.a_2
import rxhttp.wrapper.utils.n
import rxhttp.wrapper.utils.r

class CallAwait<T : Any>(private val callFactory: Og.b_2, private val parser: Parser<T>) :
    Await<T> {

    fun a(): CallAwait<Ug.f<T>> {
        return CallAwait(callFactory, a_2(parser))
    }

    override suspend fun await(): T {
        // Failures are handed to n.l together with call.D(), then rethrown unchanged, so callers
        // still receive the original exception.
        val call = callFactory.a()
        try {
            return r.a(call, parser)
        } catch (throwable: Throwable) {
            n.l(Vg.d(call.D(), throwable))
            throw throwable
        }
    }
}
