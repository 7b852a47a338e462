package listener

/** Taps on the spans RichTextRenderer draws: a reply header, a group link, a mention, a topic. */
interface RichTextListener {
    fun onReplyClick(action: RichTextAction.Reply) {}
    fun onLinkClick(action: RichTextAction.Link) {}
    fun onAtClick(action: RichTextAction.At) {}
    fun onTopicClick(action: RichTextAction.Topic) {}
}

/** What a tapped rich-text span stands for. */
sealed class RichTextAction {
    data class Reply(val userName: String) : RichTextAction()
    data class Link(val linkUrl: String?, val linkId: String?, val linkContent: String?) : RichTextAction()
    data class At(val userName: String?, val userId: String?) : RichTextAction()
    data class Topic(val topicName: String?, val topicId: String?) : RichTextAction()
}
