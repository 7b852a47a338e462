/*
 * Turns a CallFactory and a Parser into a suspending Await. toAwaitOkResponse reuses the same
 * factory with the parser wrapped in OkResponseParser.
 */
package rxhttp.wrapper.coroutines

import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.entity.OkResponse
import rxhttp.wrapper.parse.OkResponseParser
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.LogUtil
import rxhttp.wrapper.utils.await

class CallAwait<T>(private val callFactory: CallFactory, private val parser: Parser<T>) :
    Await<T> {

    fun toAwaitOkResponse(): CallAwait<OkResponse<T>> {
        return CallAwait(callFactory, OkResponseParser(parser))
    }

    /**
     * Each invocation asks callFactory for a new call, so one CallAwait can be awaited more than
     * once without reusing a call object.
     */
    override suspend fun await(): T {
        // Failures are logged with call.request(), then rethrown unchanged, so callers
        // still receive the original exception.
        val call = callFactory.newCall()
        try {
            return call.await(parser)
        } catch (throwable: Throwable) {
            LogUtil.log(call.request(), throwable)
            throw throwable
        }
    }
}
