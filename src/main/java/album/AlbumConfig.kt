package album

import com.luck.picture.lib.config.SelectMimeType

/** What the album pickers choose from: pictures. */
object AlbumConfig {
    fun chooseMode(): Int = SelectMimeType.ofImage()
}
