/*
 * Event carrying a favorites target type; the companion defines three such string values, visible
 * only inside this module.
 */
package app.event

data class UserFavoritesNavigationEvent(val targetType:String){

    internal companion object {
        const val FAVORITES_POST = "favorites_post"
        const val FAVORITES_TOPIC = "favorites_topic"

        const val FAVORITES_COMMENT = "favorites_comment"

    }
}
