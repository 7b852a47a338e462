package listener

/** Told when an action on a follow-list card changed the list. */
interface ActionListener {
    fun onActionChanged()
}
