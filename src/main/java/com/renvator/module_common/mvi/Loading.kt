package com.renvator.module_common.mvi

/**
 * The [Async] state indicating that an asynchronous operation is ongoing.
 */
data class Loading<T>(private val value: T? = null) : Async<T>(false, false, value), Incomplete
