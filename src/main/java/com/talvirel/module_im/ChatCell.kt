package com.talvirel.module_im

/**
 * Base of the custom message cells: the payload of a custom IM message, told apart by [businessID] and [msgType].
 * [text] and [contentDes] are what a bubble and a conversation preview show; [localTips] is a tip shown only on this device.
 */
abstract class ChatCell {
    abstract val businessID: String
    abstract val msgType: String
    open val isNoticeMessage: Boolean get() = false
    open val text: String get() = ""
    open val contentDes: String get() = ""
    var localTips: String = ""
}
