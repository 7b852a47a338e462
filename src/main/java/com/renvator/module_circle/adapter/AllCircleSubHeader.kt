/*
 * Shows a single title row as a load-state header over a paged list. It appears only once loading
 * has finished without error, and its text is indented on the first line.
 */
package com.renvator.module_circle.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.paging.LoadState
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.module_circle.databinding.ModuleCircleItemAllSubHeaderBinding
import com.renvator.module_common.adapter.BaseLoadStateAdapter

class AllCircleSubHeader(val text: String) :
    BaseLoadStateAdapter<ModuleCircleItemAllSubHeaderBinding>() {

    /**
     * While loading or on error the header is hidden, so the title never sits above a spinner or
     * an error row.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return when (loadState) {
            is LoadState.Error -> false
            LoadState.Loading -> false
            is LoadState.NotLoading -> !isEmpty
        }
    }

    override fun ModuleCircleItemAllSubHeaderBinding.bindLoadState(
        loadState: LoadState
    ) {
        // `LeadingMarginSpan.Standard(56dp, 0)` indents only the first line by 56dp; wrapped lines
        // start at the left edge.
        val string = SpannableString(text)
        string.setSpan(
            LeadingMarginSpan.Standard(dipToPxInt(56), 0),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleText.setText(string)
    }
}
