// Stand-in for RxHttp's BaseRxHttp: the base of the request builders, a call factory that tags its request
// and runs it into a type, at once or as an Observable.
package rxhttp.wrapper.param

import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.SmartParser
import java.io.IOException
import java.lang.reflect.Type

abstract class BaseRxHttp : CallFactory {
    abstract fun <T> tag(type: Class<in T>, tag: T): BaseRxHttp

    /** Sends the request on this thread and converts the body to [type]. */
    @Throws(IOException::class)
    fun <T> execute(type: Type): T = SmartParser<T>(type).onParse(newCall().execute())

    fun <T : Any> toObservable(type: Type) = ObservableCall(this, SmartParser<T>(type))
}
