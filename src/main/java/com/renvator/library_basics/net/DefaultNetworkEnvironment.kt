package com.renvator.library_basics.net

import kotlinx.coroutines.CoroutineScope

/**
 * Pairs any supplied scope with a state manager.
 */
class DefaultNetworkEnvironment(
    private val coroutineScope: CoroutineScope,
    private val stateManager: StateManager
) : RequestClient {
    override fun getCoroutineScope(): CoroutineScope = coroutineScope
    override fun getStateManager(): StateManager = stateManager
}
