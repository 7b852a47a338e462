/*
 * Holds one filter chip's kind, default label and optional selected-value label.
 */
package app.school.filter

import app.school.model.FilterKind

data class FilterChipModel(
    val type: FilterKind,
    val defaultLabel: String,
    val selectionLabel: String?,
)
