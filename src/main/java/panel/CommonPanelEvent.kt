package panel

/** Opens the video detail's comment panel; feedsUpdateStamp asks the panel to reload its list. */
data class CommonPanelEvent(val commonPanelPageState: Boolean, val feedsUpdateStamp: Boolean)
