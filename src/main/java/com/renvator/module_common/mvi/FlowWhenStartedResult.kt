/*
 * Records the started flag and hands back the value cached in flowResult, working with
 * flowWhenStartedFallback through the same refs.
 */
package com.renvator.module_common.mvi

import kotlin.jvm.internal.Ref

@PublishedApi
internal inline fun <T> flowWhenStartedResult(
    isStarted: Boolean,
    started: Ref.ObjectRef<Boolean?>,
    flowResult: Ref.ObjectRef<T?>,
    nullValue: T?
): T? {
    started.element = isStarted
    // A cached value equal to nullValue counts as nothing cached.
    if (flowResult.element != nullValue && isStarted) {
        return flowResult.element
    }
    return nullValue
}
