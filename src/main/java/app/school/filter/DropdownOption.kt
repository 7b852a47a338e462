/*
 * Key-and-label pair for one choice in a dropdown list.
 */
package app.school.filter

data class DropdownOption(
    val key: String,
    val displayName: String,
)
