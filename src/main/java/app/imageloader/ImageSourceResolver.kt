package app.imageloader

import com.renvator.module_common.widget.pop.ImageSource

/**
 * Determines the type of image source at [position] in [sources].
 *
 * @param sources the list of image sources
 * @param position the index to resolve
 * @return the type of the source at [position], or [ImageSourceType.OUT_OF_BOUNDS] for positions outside [sources]
 */
fun resolveType(sources: List<ImageSource>, position: Int): ImageSourceType {
    // Checked before indexing, so negative or too-large positions never throw.
    if (position < 0 || position >= sources.size) return ImageSourceType.OUT_OF_BOUNDS
    // With no else branch, this when needs a case for every ImageSource subtype.
    return when (sources[position]) {
        is ImageSource.Network -> ImageSourceType.NETWORK
        is ImageSource.LocalUri -> ImageSourceType.LOCAL_URI
        is ImageSource.InMemory -> ImageSourceType.IN_MEMORY
    }
}
