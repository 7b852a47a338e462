package list.models

/** A list item that can be switched on and off. */
interface ToggleItem {
    fun setItemEnabled(enabled: Boolean)
    fun isItemEnabled(): Boolean
}
