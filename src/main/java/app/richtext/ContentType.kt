package app.richtext

/** The kind of a span in post text: plain self text, a link, a #topic# or an @mention. */
enum class ContentType { SELF, LINK_TYPE, TOPIC_TYPE, MENTION_TYPE }
