/*
 * Makes waiting for a lock cancellable by polling: lock() retries tryLock in 50 ms slices and runs
 * checkCancelled between attempts, so a check that throws ends the wait by propagating out of
 * lock().
 */
package app.locks

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class CancellableLock(
        lock: Lock,
        private val checkCancelled: Runnable,
        private val interruptedExceptionHandler: (InterruptedException) -> Unit)
    : BaseLock(lock) {

    constructor(
            checkCancelled: Runnable,
            interruptedExceptionHandler: (InterruptedException) -> Unit)
            : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // The handler consumes the interrupt; if it returns normally, lock() returns without
            // holding the lock, and a following unlock on a ReentrantLock would then throw
            // IllegalMonitorStateException.
            interruptedExceptionHandler(e)
        }
    }
}
