package action

/** What a like/collect call on a post does; value is the server's actionType. */
enum class ActionType(val value: String) { like("0"), collect("1") }
