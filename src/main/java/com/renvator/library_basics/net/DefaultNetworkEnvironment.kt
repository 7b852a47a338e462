package com.renvator.library_basics.net

import kotlinx.coroutines.CoroutineScope

/**
 * Pairs any supplied scope with a state manager; both stay reassignable.
 */
class DefaultNetworkEnvironment(
    coroutineScope: CoroutineScope,
    stateManager: StateManager
) : RequestClient {
    override var dispatcher: CoroutineScope = coroutineScope
    override var scope: StateManager = stateManager
}
