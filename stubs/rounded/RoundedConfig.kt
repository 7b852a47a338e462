// ArcFast rounded-view stand-in: the corner radii a rounded view clips itself to.
package rounded

data class RoundedConfig(
    var topLeftRadius: Float = 0f,
    var topRightRadius: Float = 0f,
    var bottomRightRadius: Float = 0f,
    var bottomLeftRadius: Float = 0f
)
