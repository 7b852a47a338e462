/*
 * Wraps a single nullable string, which is null when not supplied.
 */
package com.talvirel.module_im.model.response

data class MessageSimulatorSendResponse(
    val data: String? = null
)
