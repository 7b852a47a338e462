/*
 * Hosts a filter list whose selection state lives in FilterDictAdapter and reports it as a
 * SparseArray of selected-value sets. The right button reports the adapter's current selections,
 * while the left button clears them first and then reports. Saved selections come back in through
 * restoreSelection and are reapplied to the adapter whenever the view becomes visible.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.collection.ArraySet
import com.renvator.module_circle.adapter.FilterDictAdapter
import com.renvator.module_circle.databinding.ModuleCircleViewFilterBinding
import com.renvator.module_circle_data.pod.Filter

class FilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Binding and adapter are both created on first use; init's bindViews triggers both and
     * attaches the adapter to the RecyclerView.
     */
    private val binding by lazy { inflateBinding() }
    private val adapter by lazy { createAdapter() }

    private var onFilterChangedListener: ((SparseArray<ArraySet<String>>) -> Unit)? = null

    init {
        bindViews()
    }

    fun bindViews() = binding.run {
        recyclerView.adapter = adapter
        leftButton.setOnClickListener { onConfirmClick() }
        rightButton.setOnClickListener { onApplyClick() }
    }

    private fun onApplyClick() {
        // Clicks made before a listener is registered send nothing.
        onFilterChangedListener?.invoke(adapter.selectedOptions)
    }

    private fun onConfirmClick() {
        adapter.clearSelections()
        onFilterChangedListener?.invoke(adapter.selectedOptions)
    }

    fun setData(list: List<Filter>) {
        adapter.setList(list)
    }

    fun setOnFilterChangedListener(cb: (SparseArray<ArraySet<String>>) -> Unit) {
        onFilterChangedListener = cb
    }

    /**
     * Hands the map to the adapter, and refreshSelections reapplies it each time the view is
     * shown.
     */
    fun restoreSelection(map: SparseArray<ArraySet<String>>) {
        adapter.setSavedSelections(map)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility here belongs to changedView, which may be an ancestor; the refresh runs
        // only when it turns VISIBLE.
        if (visibility == VISIBLE) {
            adapter.refreshSelections()
        }
    }

    private fun inflateBinding() = ModuleCircleViewFilterBinding.inflate(LayoutInflater.from(context), this, true)

    private fun createAdapter() = FilterDictAdapter()
}
