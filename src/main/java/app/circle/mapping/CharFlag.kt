/*
 * Wraps one character with a mutable enabled flag, exposed through ToggleItem and enabled by
 * default.
 */
package app.circle.mapping

import list.models.ToggleItem

class CharFlag(
    val symbol: Char,
    private var enabled: Boolean = true,
) : ToggleItem {
    override fun setItemEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isItemEnabled(): Boolean {
        return this.enabled
    }
}
