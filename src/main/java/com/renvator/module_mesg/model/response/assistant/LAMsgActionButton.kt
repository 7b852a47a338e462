/*
 * Nullable button text, action string and untyped extra data, filled in by Gson parsing.
 */
package com.renvator.module_mesg.model.response.assistant

import androidx.annotation.Keep

@Keep
data class LAMsgActionButton(
    val text: String?,
    val action: String?,
    val other: Any?
)
