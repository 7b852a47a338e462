/*
 * Models loading state: Success holds data and is complete, Uninitialized still needs loading and
 * may carry a fallback, and Unspecified is complete but still flagged to load.
 */
package com.renvator.module_common.mvi

import androidx.compose.runtime.Stable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Represents the component's Async state of data loading
 */
@StabilityInferred(parameters = 1)
sealed class Async<out T>(
    val complete: Boolean,
    val shouldLoad: Boolean,
    private val value: T?
) {
    open operator fun invoke(): T? = value

    companion object {
        /**
         * The cast is unchecked, so a wrong T surfaces only where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> Success<*>.getMetadata(): T? {
            return this.metadata as T?
        }

        fun <T> Success<*>.setMetadata(value: T) {
            this.metadata = value
        }
    }
}

/**
 * Only Success yields data here; the fallback held by Uninitialized is returned by invoke() but
 * not by this.
 */
fun <T> Async<T>.dataOrNull(): T? {
    return when (this) {
        is Success<T> -> this()
        else -> null
    }
}

/**
 * metadata is a constructor property, so it takes part in equals and copy.
 */
@Stable
data class Success<T>(private val value: T, var metadata: Any? = null) : Async<T>(true, false, value) {
    override operator fun invoke(): T = value
}
@Stable
data object Unspecified : Async<Nothing>(true, true, null)
@Stable
data class Uninitialized<T : Any>(private val orElse: T? = null): Async<T>(false, true, orElse)
