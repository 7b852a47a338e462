/*
 * Immutable chat input state: input mode, a quoted message, draft text, a privacy hint and two
 * reply flags.
 */
package com.renvator.module_mesg.data.viewmodel

import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.mvi.MviState

data class ChatInputState(
    val textInput: Boolean = true,
    val referenceMessage: ReferenceMessage? = null,
    val draftContent: String = "",
    val privacyHint: String = "",
    val meIsReply: Boolean = false,
    val taIsReply: Boolean = false,
) : MviState
