/*
 * Pairs a share channel with an optional share payload and exposes both through the Playback
 * interface.
 */
package app.model

data class ShareDataItem(
    val operationItem: ShareChannel,
    var shareItemData: ShareInfoData? = null,
    var directDismiss: Boolean = true
) : Playback {

    /**
     * Selection is stored in directDismiss, so setting one changes the other, and a new item
     * starts selected.
     */
    override fun setSelected(selected: Boolean) {
        directDismiss = selected
    }

    override fun isSelected(): Boolean {
        return directDismiss
    }

    override fun getInfo(): ShareInfoData? {
        return shareItemData
    }

    override fun getStatus(): ShareChannel{
        return operationItem
    }

    override fun setInfo(info: ShareInfoData?) {
        shareItemData = info
    }

}
