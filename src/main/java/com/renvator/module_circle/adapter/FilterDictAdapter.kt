/*
 * Shows filter groups, each a flow of tag options, and tracks which options are selected. Filter
 * keys map to fixed indexes 0 to 4, which key a `SparseArray` of selected value sets.
 * `selectedOptions` is the live editing state that tag clicks change, and `savedSelections` is the
 * committed state. `refreshSelections` copies the committed state back into the live one, and
 * `clearSelections` empties only the live one.
 */
package com.renvator.module_circle.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.collection.ArraySet
import androidx.collection.arraySetOf
import androidx.core.util.keyIterator
import com.renvator.module_circle.component.FoldableFlowTailLayout
import com.renvator.module_circle.databinding.ModuleCircleItemFilterDictBinding
import com.renvator.module_circle.databinding.ModuleCircleItemFlowBinding
import com.renvator.module_circle_data.pod.Filter
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.data.response.AppCommonDictResponse

class FilterDictAdapter : BaseBindingAdapter<ModuleCircleItemFilterDictBinding, Filter>() {

    /**
     * Map to store selected options
     * Key: level1_index (0-4)
     * Value: Set of selected values (itemValue)
     */
    var selectedOptions: SparseArray<ArraySet<String>> = SparseArray()
    /**
     * Held by reference to the array passed to `setSavedSelections`; the sync below copies each
     * set, so toggling live options never alters these sets.
     */
    private var savedSelections: SparseArray<ArraySet<String>> = SparseArray()

    private fun ArraySet<String>.toggle(value: String) {
        if (contains(value)) remove(value) else add(value)
    }

    private fun syncSelectedFromSaved() {
        selectedOptions.clear()
        savedSelections.keyIterator().forEach { key ->
            val selectedValues = savedSelections[key]
            if (selectedValues != null) {
                selectedOptions.put(
                    key,
                    ArraySet<String>().also { it.addAll(selectedValues) }
                )
            }
        }
    }

    /**
     * Any key not in this list gives null, and such filters are neither bound nor selectable.
     */
    private val String?.level1Index: Int?
        get() {
            return when (this) {
                "schoolStage" -> 0
                "schoolNature" -> 1
                "curriculumSystem" -> 2
                "serviceScope" -> 3
                "orgScale" -> 4
                else -> null
            }
        }

    override fun ModuleCircleItemFilterDictBinding.bindItem(item: Filter) {
        // A filter with an unknown key returns early, so its row keeps whatever the view showed
        // before.
        if (item.key.level1Index == null) return
        val context = root.context
        countText.text = item.name
        titleText.text = item.desc

        // Clear existing views from flow layout
        tagLayout.removeAllViews()

        // Add option views
        item.items?.forEach { option ->
            tagLayout.addOptionView(item.key, option, context)
        }
    }

    /**
     * Toggle an option under the given filter key
     * @param level1 filter key
     * @param optionValue Value (itemValue) to toggle
     */
    fun selectOption(level1: String?, optionValue: String) {
        val level1Index = level1.level1Index ?: return
        // The first toggle for a group creates its set holding just that value; later toggles add
        // or remove the value.
        val options = selectedOptions[level1Index] ?: run {
            selectedOptions.put(level1Index, arraySetOf(optionValue))
            return
        }
        options.toggle(optionValue)
    }

    /**
     * Empties the live selection only; the saved state remains and a later `refreshSelections`
     * restores it.
     */
    fun clearSelections() {
        selectedOptions.clear()
        notifyDataSetChanged()
    }

    fun refreshSelections() {
        syncSelectedFromSaved()
        notifyDataSetChanged()
    }

    /**
     * Does not rebind rows; call `refreshSelections` or rebind some other way to show the new
     * state.
     */
    fun setSavedSelections(selections: SparseArray<ArraySet<String>>) {
        savedSelections = selections
        syncSelectedFromSaved()
    }

    private fun FoldableFlowTailLayout.addOptionView(
        level1: String?,
        option: AppCommonDictResponse,
        context: Context,
    ) {
        // Options without a name or value, or a null key, produce no tag.
        if (level1 == null || option.itemName == null || option.itemValue == null) {
            return
        }

        val bd = ModuleCircleItemFlowBinding.inflate(LayoutInflater.from(context), this, false)
        val tagView = bd.root
        tagView.text = option.itemName

        // The click flips the view's state and typeface directly and updates the map, so no rebind
        // is needed for the tag to show the change.
        tagView.setOnClickListener {
            val selected = !it.isSelected
            it.isSelected = selected
            tagView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            selectOption(
                level1,
                option.itemValue!!
            )
        }

        // `level1Index` cannot be null here because `bindItem` returns early for unknown keys
        // before adding tags.
        val selected = selectedOptions[level1.level1Index!!]?.contains(option.itemValue) == true
        tagView.isSelected = selected
        tagView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        addView(tagView)
    }

    companion object {
        private const val TAG = "FilterDictAdapter"
    }
}
