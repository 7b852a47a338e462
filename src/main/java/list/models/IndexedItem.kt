package list.models

/** A list item that knows its position. */
interface IndexedItem {
    fun setItemIndex(index: Int)
    fun getItemIndex(): Int
}
