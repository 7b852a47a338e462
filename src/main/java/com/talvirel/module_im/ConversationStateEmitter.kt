/*
 * Flow collector that writes each emitted Async conversation list straight into
 * ImConversationManager._conversationState, replacing its value without suspending.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.Async
import kotlinx.coroutines.flow.FlowCollector

internal object ConversationStateEmitter :
    FlowCollector<Async<List<ConversationInfo>?>> {
    override suspend fun emit(value: Async<List<ConversationInfo>?>) {
        emitAsync(value)
    }

    private fun emitAsync(async: Async<List<ConversationInfo>?>) {
        ImConversationManager._conversationState.value = async
    }
}
