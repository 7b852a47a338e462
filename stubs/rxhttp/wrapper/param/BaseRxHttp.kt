// Stand-in for RxHttp's BaseRxHttp: the base of the request builders, a call factory that tags its request.
package rxhttp.wrapper.param

import rxhttp.wrapper.CallFactory

abstract class BaseRxHttp : CallFactory {
    abstract fun <T> tag(type: Class<in T>, tag: T): BaseRxHttp
}
