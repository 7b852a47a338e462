// Stand-in for RxHttp's ObservableCall: an Observable that sends the request when subscribed and emits the parsed body.
package rxhttp.wrapper.param

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser

class ObservableCall<T : Any>(private val callFactory: CallFactory, private val parser: Parser<T>) : Observable<T>() {
    /** Runs on the subscribing thread; disposing cancels the call. */
    override fun subscribeActual(observer: Observer<in T>) {
        val call = callFactory.newCall()
        val disposable = Disposable.fromAction { call.cancel() }
        observer.onSubscribe(disposable)
        val result = try {
            parser.onParse(call.execute())
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            if (disposable.isDisposed) RxJavaPlugins.onError(e) else observer.onError(e)
            return
        }
        if (!disposable.isDisposed) {
            observer.onNext(result)
            observer.onComplete()
        }
    }
}
