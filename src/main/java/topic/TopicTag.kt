package topic

import community.R

/** A topic's tag (TopicInfoResponse.topicTag) and the icon shown beside its title; NO shows none. */
enum class TopicTag(private val icon: Int) {
    NO(0), HOT(R.drawable.ic_topic_tag_hot);

    fun iconRes() = icon

    companion object {
        fun from(tag: String?) = entries.firstOrNull { it != NO && it.name.equals(tag, true) } ?: NO
    }
}
