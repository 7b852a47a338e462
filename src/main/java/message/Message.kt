package message

/** A message for MessageDispatcher: higher priority first; containerClz binds it to one activity (null: any). */
class Message(val priority: Int, val containerClz: Class<*>? = null) {
    override fun toString() = "Message(priority=$priority, containerClz=${containerClz?.simpleName})"

    companion object {
        @JvmStatic
        fun of(priority: Int, containerClz: Class<*>?) = Message(priority, containerClz)
    }
}
