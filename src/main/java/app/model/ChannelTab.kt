/*
 * Holds a tab's channel name and type, both defaulting to empty strings.
 */
package app.model

data class ChannelTab(
    var channelName: String? = "",
    var channelType: String ?= "",
    var extStr: String? = null
)
