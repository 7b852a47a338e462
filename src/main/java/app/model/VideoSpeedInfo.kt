/*
 * Pairs a display title with a playback speed value.
 */
package app.model

data class VideoSpeedInfo(
    val title: String,
    val speed: Float
)
