package school.ui.widgets

/** One label and its value, a cell of a two-column field row. */
data class LabeledValue(val label: String, val value: String)
