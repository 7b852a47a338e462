/*
 * Failed asynchronous result holding the thrown error and an optional last value, passed to Async
 * as complete with shouldLoad set.
 */
package com.renvator.module_common.mvi

import androidx.compose.runtime.internal.StabilityInferred
import java.util.Arrays

@StabilityInferred(parameters = 0)
data class Fail<out T>(val error: Throwable, private val value: T? = null) : Async<T>(complete = true, shouldLoad = true, value) {
    /**
     * Equality ignores value and Throwable identity: two errors of the same class, message and top
     * stack frame count as equal, so a repeated failure from the same spot matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Fail<*>) return false

        val otherError = other.error
        return error::class.java == otherError::class.java &&
            error.message == otherError.message &&
            error.stackTrace.first() == otherError.stackTrace.first()
    }

    override fun hashCode(): Int {
        // Hashes the same three error fields that equals compares.
        return Arrays.hashCode(arrayOf(error::class, error.message, error.stackTrace.first()))
    }
}
