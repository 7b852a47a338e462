/*
 * Builds AutoCloseable objects from lambdas and runs a block that closes its resource afterwards.
 * When the block fails, a failure from close is added to the block's exception as suppressed, so
 * the original error is the one thrown.
 */
package closeable

inline fun AutoCloseable(crossinline closeAction: () -> Unit): AutoCloseable {
    return object : AutoCloseable {
        override fun close() = closeAction()
    }
}

/** Closes this resource; an exception thrown by close() is added to [cause] as suppressed. */
fun AutoCloseable?.closeWithException(cause: Throwable?) = when {
    this == null -> Unit
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}

fun noop() {}

inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // A null exception means the block returned normally, so any close failure is thrown on
        // its own.
        closeWithException(exception)
    }
}
