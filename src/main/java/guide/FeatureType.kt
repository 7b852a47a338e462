package guide

/** Guide country options that can only be chosen alone: OTHER asks for a typed school name. */
enum class FeatureType(val value: String) {
    OTHER("OTHER")
}
