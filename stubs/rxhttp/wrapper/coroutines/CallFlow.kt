// Stand-in for RxHttp's CallFlow: work with one result, run as a flow that reports its progress to the collector.
package rxhttp.wrapper.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import rxhttp.wrapper.entity.Progress

class CallFlow<T>(private val work: ((Progress) -> Unit) -> T) {
    /** The work runs on the IO dispatcher, [progress] in the collector's context. */
    fun onProgress(progress: suspend (Progress) -> Unit): Flow<T> = flow {
        coroutineScope {
            val updates = Channel<Progress>(Channel.CONFLATED)
            val result = async(Dispatchers.IO) {
                try {
                    work { updates.trySend(it) }
                } finally {
                    updates.close()
                }
            }
            for (update in updates) progress(update)
            emit(result.await())
        }
    }
}
