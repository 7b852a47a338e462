// Stand-in for RxHttp's CallFactory extensions: a request with its parser, sent when awaited.
package rxhttp

import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser

fun <T : Any> CallFactory.toAwait(parser: Parser<T>): CallAwait<T> = CallAwait(this, parser)

fun CallFactory.toAwaitString(): Await<String> = toAwait(SmartParser.wrap(String::class.java))
