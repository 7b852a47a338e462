/*
 * An image given by a network URL, a local Uri or an already decoded bitmap.
 */
package com.renvator.module_common.widget.pop

import android.graphics.Bitmap
import android.net.Uri

sealed class ImageSource {
    data class Network(val url: String) : ImageSource()
    data class LocalUri(val uri: Uri) : ImageSource()
    data class InMemory(val bitmap: Bitmap) : ImageSource()
}
