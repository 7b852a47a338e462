/*
 * Adapts any java.util.concurrent Lock, by default a fresh ReentrantLock, to LockContract by
 * passing lock and unlock straight through.
 */
package app.locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal open class BaseLock(val lock: Lock = ReentrantLock()) : LockContract {
    override fun lock() = lock.lock()
    /**
     * 手动的解锁
     */
    override fun unlock() = lock.unlock()
}
