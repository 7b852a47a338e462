package status

/** A post detail page's content state: loaded, failed with a message, or one of the post-gone states. */
sealed class PostStatus {
    object Success : PostStatus()
    class Err(val message: String) : PostStatus()
    object POST_404 : PostStatus()
    object POST_NOT_VISIBLE : PostStatus()
    object POST_VIOLATIONS : PostStatus()
}
