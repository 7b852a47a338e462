/*
 * Feeds a RecyclerView from a single list that submitList replaces as a whole. Each position's
 * isHeader flag picks the view type, and that type picks which holder is inflated and bound. Only
 * entry rows get a click listener, and a click forwards the CountryItem at that row to the
 * callback set through setOnItemClickListener.
 */
package com.talvirel.module_login.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.CountryItem
import resource.ids.ResourceIds

/**
 * Shows a flat list where header rows and entry rows are mixed, told apart by CountryItem.isHeader.
 */
class LetterIndexAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    /**
     * Starts empty, so getItemCount is 0 and nothing is bound until submitList is called.
     */
    private var items = emptyList<CountryItem>()

    fun getCurrentList() = items

    /**
     * The new list is kept as given, with no diff or copy. notifyDataSetChanged then rebinds every
     * row, because old and new positions are not matched.
     */
    fun submitList(newItems: List<CountryItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a list of a header, an entry and an entry gives view types 0, 1 and 1, so
        // the header alone uses the header layout.
        return if (items[position].isHeader) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only TYPE_HEADER gets the header layout; any other view type gets the entry layout.
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.LayoutIds.itemLetterHeader, parent, false)
            )

            else -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.LayoutIds.itemLetterContent, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders are bound without a click listener, so tapping a letter header does
        // nothing.
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position])
            is ItemViewHolder -> {
                holder.bind(items[position])
                // A new listener is set on each bind and reads itemClickListener when tapped, so a
                // callback set after binding still takes effect. It looks up the item by the
                // position captured at bind time.
                holder.itemView.setOnClickListener {
                    itemClickListener?.invoke(items[position])
                }
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private var itemClickListener: ((CountryItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (CountryItem) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ResourceIds.ViewIds.headerText)

        fun bind(item: CountryItem) {
            // Header rows show only the item's initial, such as "A", and do not show its name or
            // area.
            titleView.text = item.initial
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ResourceIds.ViewIds.contentText)
        private val areaView: TextView = itemView.findViewById(ResourceIds.ViewIds.letterText)

        @SuppressLint("SetTextI18n")
        fun bind(item: CountryItem) {
            titleView.text = item.name
            // The area is shown with a leading plus, e.g. 3 becomes "+3".
            areaView.text = "+" + item.area
        }
    }
}
