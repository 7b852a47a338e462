package event

/** One row of the event search list. [status] is an [EventStatus] code. */
data class EventItem(
    val id: String,
    val title: String?,
    val organizer: String?,
    val imageUrl: String,
    val time: String,
    val targetAudience: String? = null,
    val tags: List<String>? = null,
    val status: Int,
)
