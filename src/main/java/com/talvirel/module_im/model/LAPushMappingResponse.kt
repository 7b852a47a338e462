/*
 * Push mapping tying a user to a device code and platform.
 */
package com.talvirel.module_im.model

data class LAPushMappingResponse(
    val id: Long?,
    val userId: Long?,
    val deviceCode: String?,
    val platform: String?,
    val type: String?
)
