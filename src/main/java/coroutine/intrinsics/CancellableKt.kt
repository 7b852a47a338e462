/*
 * Starts coroutines through their interceptor with a cancellable first resume. Any throwable
 * raised while starting is sent to the completion continuation as a failure and is then rethrown
 * to the caller. Both startCoroutineCancellable overloads build an unintercepted coroutine and
 * start it inside runSafely, which, like startUnitCoroutine, hands failures to
 * resumeWithException.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.intrinsics

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Failures thrown while dispatching the start are sent to completion as a failure and then rethrown
 * to the caller.
 */
fun startUnitCoroutine(continuation: Continuation<Unit>, completion: Continuation<*>) {
    try {
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

// Reports the failure to the continuation, then rethrows it.
fun resumeWithException(completion: Continuation<*>, exception: Throwable) {
    completion.resumeWith(Result.failure(exception))
    // Rethrowing after resumeWith lets completion see the failure while the caller still gets the
    // exception, so this function never returns normally.
    throw exception
}

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>): Unit =
    runSafely(completion) {
        // createCoroutineUnintercepted makes completion the final continuation, and intercepted
        // lets the dispatcher decide where the first step runs.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>
): Unit = runSafely(completion) { createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))  }
@OptIn(ExperimentalContracts::class)
inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    contract {
        // The contract tells the compiler the block runs exactly once in place, so callers may
        // assign vals inside it.
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    try {
        block()
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
