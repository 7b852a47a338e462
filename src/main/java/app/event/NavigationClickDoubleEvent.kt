/*
 * Event for a repeated navigation tap, holding the tab tag and both positions.
 */
package app.event

data class NavigationClickDoubleEvent(
    val tabTag: String?,
    val oldPosition:Int,
    val newPosition:Int
){

    fun isTabSquare() = tabTag == TAB_SQUARE_TAG

    companion object{

        const val TAB_SQUARE_TAG = "tab_square"
    }
}
