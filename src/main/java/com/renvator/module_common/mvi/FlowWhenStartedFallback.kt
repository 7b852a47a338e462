/*
 * Caches each flow value in flowResult and returns it only while started holds true.
 */
package com.renvator.module_common.mvi

import kotlin.jvm.internal.Ref

@PublishedApi
internal inline fun <T> flowWhenStartedFallback(
    value: T,
    flowResult: Ref.ObjectRef<T?>,
    started: Ref.ObjectRef<Boolean?>,
    nullValue: T?
): T? {
    flowResult.element = value
    // A null or false started flag counts as not started.
    if (started.element == true) {
        return value
    }
    return nullValue
}
