package action

/** The circle action codes that /app/v1/circle/actions takes. */
enum class ActionTypes(val value: String) {
    Follow("1")
}
