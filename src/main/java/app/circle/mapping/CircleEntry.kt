/*
 * Pairs a Circle with a mutable position index, starting at zero, exposed through IndexedItem.
 */
package app.circle.mapping

import com.renvator.module_common.data.response.Circle

import list.models.IndexedItem

class CircleEntry(
    val circle: Circle,
    private var index: Int = 0,
) : IndexedItem {
    override fun setItemIndex(index: Int) {
        this.index = index
    }

    override fun getItemIndex(): Int {
        return this.index
    }
}
