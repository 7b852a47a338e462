/*
 * Holds a share target's id, optional avatar and its channel type.
 */
package com.renvator.module_mesg.ui.share

data class ShareTargetInfo(
    val id: String,
    val avatar: String?,
    val type: ShareChannelAdapter
)
