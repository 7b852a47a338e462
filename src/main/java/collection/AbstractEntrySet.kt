package collection

/**
 * Base for sets of map entries; membership checks are delegated to [containsEntry].
 */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : j<E>() {

    /**
     * Checks whether the given entry is held by this set.
     */
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    /**
     * Final, so every membership check goes through containsEntry and subclasses cannot bypass it.
     */
    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    override fun remove(element: E): Boolean {
        return super.remove(element)
    }
}
