// Stand-in for RxHttp's Await: a result obtained by suspending.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
