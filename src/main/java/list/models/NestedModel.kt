package list.models

/** A list item with child items, one level deeper. */
interface NestedModel<T> {
    fun getChildren(): List<T>?
}
