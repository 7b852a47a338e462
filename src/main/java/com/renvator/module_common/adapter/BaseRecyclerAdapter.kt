/*
 * Wraps ListAdapter so that each list edit copies currentList, changes the copy and submits it,
 * and the differ computes the row updates. The default DiffCallback is linked back to the adapter
 * in init, so subclasses steer diffing by overriding itemsMatch, contentsMatch and changePayload
 * instead of passing their own callback.
 */
package com.renvator.module_common.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T> = DiffCallback<T>()
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Forwards each diff question to the linked adapter. Until it is linked, every pair counts as
     * the same item with unchanged contents and no payload.
     */
    class DiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        var adapter: BaseRecyclerAdapter<T, *>? = null

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            adapter?.itemsMatch(oldItem, newItem) ?: true

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            adapter?.contentsMatch(oldItem, newItem) ?: true

        override fun getChangePayload(oldItem: T, newItem: T): Any? =
            adapter?.changePayload(oldItem, newItem)

    }

    /**
     * Runs after the ListAdapter constructor, so the callback holds the adapter before any list is
     * submitted. A caller-supplied callback of another type is left untouched.
     */
    init {
        (diffCallback as? DiffCallback<T>)?.adapter = this
    }

    /**
     * For example, with 3 items, position 3 or -1 gives null instead of throwing.
     */
    fun getItemOrNull(position: Int): T? {
        return if (position in 0..<items.size) {
            items[position]
        } else {
            null
        }
    }

    val items: List<T>
        get() = currentList

    fun replaceData(newData: List<T>) {
        submitList(newData)
    }

    fun clear() {
        submitList(emptyList())
    }

    /**
     * Out-of-range positions are ignored, as in removeAt.
     */
    fun setItem(position: Int, item: T) {
        if (position in 0..<items.size) {
            val newList = items.toMutableList().apply {
                set(position, item)
            }
            submitList(newList)
        }
    }

    /**
     * The position defaults to items.size, which appends the item.
     */
    fun addItem(item: T, position: Int = items.size) {
        val newList = items.toMutableList().apply {
            add(position, item)
        }
        submitList(newList)
    }

    fun removeAt(position: Int) {
        if (position in 0..<items.size) {
            val newList = items.toMutableList().apply {
                removeAt(position)
            }
            submitList(newList)
        }
    }

    fun updateList(value: List<T>) {
        submitList(value)
    }

    fun addAll(items: Collection<T>) {
        val newList = this.items.toMutableList().apply {
            addAll(items)
        }
        submitList(newList)
    }

    open fun contentsMatch(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    open fun itemsMatch(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    open fun changePayload(oldItem: T, newItem: T): Any? {
        return null
    }

}
