package mapper

import app.constants.PostSourceEnum
import tracking.EventModule

/** Analytics values of a publish: the post's area and the page it was started from. */
object PostSourceMapper {
    fun toPostType(source: String?) =
        if (source == "1" || source == PostSourceEnum.in_circle_sticker.value) "circle" else "square"

    fun toPostSource(notifySource: String?) = notifySource ?: EventModule.Square.value
}
