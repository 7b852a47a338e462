/*
 * Pairs a display title with a type string for one action.
 */
package app.comment

data class CoreCommonActionItem(
    val title: String,
    val type: String
)
