package guide

/** Guide stage values that the onboarding treats apart: NONE is "no further study planned". */
enum class StageType(val value: String) {
    NONE("8")
}
