package com.renvator.module_common.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted

/** Runs the action on the item once the owner is at least started. */
@PublishedApi
internal suspend fun <T> collectLatestWhenStarted(
    owner: LifecycleOwner,
    action: suspend (T) -> Unit,
    item: T
) {
    // The action waits until the owner is started and is paused while it is below started.
    owner.whenStarted {
        action(item)
    }
}
