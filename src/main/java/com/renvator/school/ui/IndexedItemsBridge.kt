/*
 * Adapts a two-argument block to index-only calls by pairing each index with its item; an
 * out-of-range index throws.
 */
package com.renvator.school.ui

internal class IndexedItemsBridge(
    private val block: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = block(index, items[index])
}
