package listener

/** Taps on the parts of rich text (reply name, group link, @user, #topic#) that the renderer made clickable. */
interface RichTextListener {
    fun onReplyClick(action: RichTextAction.Reply)
    fun onLinkClick(action: RichTextAction.Link)
    fun onAtClick(action: RichTextAction.At)
    fun onTopicClick(action: RichTextAction.Topic)
}

/** What a rich-text tap was on. */
sealed class RichTextAction {
    data class Reply(val userName: String) : RichTextAction()
    data class Link(val linkUrl: String?, val linkId: String?, val linkContent: String?) : RichTextAction()
    data class At(val userName: String?, val userId: String?) : RichTextAction()
    data class Topic(val topicName: String?, val topicId: String?) : RichTextAction()
}
