/*
 * Optional button and URI, parsed by Gson from a message item's otherData JSON.
 */
package com.renvator.module_mesg.model.response.assistant

import androidx.annotation.Keep

@Keep
data class LAMsgAction(
    val button: LAMsgActionButton?,
    val uri: String?
)
