/*
 * Keeps recent search terms as tags, newest first, with at most 20 entries. Edit mode shows a
 * delete icon, widens the horizontal padding and sends root taps to the delete listener.
 * setEditMode rebinds all rows. The listeners only report a term and its position. Removal happens
 * only when the caller calls removeHistoryAt.
 */
package com.renvator.module_mesg.adapter

import android.view.View
import app.resources2.ResourceIds
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_mesg.databinding.ItemSearchHistoryTagBinding

class SearchHistoryAdapter : BaseBindingAdapter<ItemSearchHistoryTagBinding, String>() {

    private var tagClickListener: ((term: String, position: Int) -> Unit)? = null
    private var tagDeleteListener: ((term: String, position: Int) -> Unit)? = null
    private var editMode: Boolean = false


    fun setTagClickListener(listener: (term: String, position: Int) -> Unit) {
        tagClickListener = listener
    }

    fun setTagDeleteListener(listener: (term: String, position: Int) -> Unit) {
        tagDeleteListener = listener
    }

    fun clearHistory() {
        // Empties the adapter's list.
        setList(null)
    }

    override fun ItemSearchHistoryTagBinding.bindItem(
        item: String,
    ) {
        // The position is looked up by value when the row is bound. It is the first index holding
        // an equal term.
        val index = data.indexOf(item)
        labelView.text = item
        iconView.visibility = if (editMode) View.VISIBLE else View.GONE
        val context = root.context
        if (editMode) {
            val editPadding = context.resources.getDimensionPixelSize(ResourceIds.DimenIds.tag_padding_edit)
            // Only the left and right padding change; top and bottom keep their current values.
            root.setPadding(
                editPadding,
                root.paddingTop,
                editPadding,
                root.paddingBottom,
            )
        } else {
            val normalPadding = context.resources.getDimensionPixelSize(ResourceIds.DimenIds.tag_padding)
            root.setPadding(
                normalPadding,
                root.paddingTop,
                normalPadding,
                root.paddingBottom,
            )
        }
        // In edit mode a tap on the tag deletes it instead of selecting it.
        root.setOnClickListener {
            if (editMode) {
                tagDeleteListener?.invoke(item, index)
            } else {
                tagClickListener?.invoke(item, index)
            }
        }
        iconView.setOnClickListener {
            tagDeleteListener?.invoke(item, index)
        }
    }

    fun setEditMode(mode: Boolean) {
        editMode = mode
        // Rebinds every row so that each one picks up the new icon visibility, padding and tap
        // behaviour.
        notifyItemRangeChanged(0, this.data.size)
    }

    fun addHistoryTerm(term: String) {
        // The term is inserted even if an equal one already exists.
        addData(0, term)
        // With 20 terms, adding one gives 21, and the oldest one at the end is dropped to restore
        // 20.
        if (data.size > 20) {
            removeAt(data.size - 1)
        }
    }

    fun removeHistoryAt(position: Int) {
        // Positions outside the list are ignored, including the -1 that indexOf returns when no
        // match is found.
        if (position in data.indices) {
            removeAt(position)
        }
    }

    fun getHistoryTerms(): List<String> {
        // toList returns a separate list, so later adapter changes do not alter what the caller
        // received.
        return data.toList()
    }
}
