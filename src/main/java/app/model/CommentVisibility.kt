package app.model

/** Which of a user's comments a profile comment tab lists (the count sub-types "all" and "public"). */
enum class CommentVisibility(val value: String) {
    All("all"),
    Public("public")
}
