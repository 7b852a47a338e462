package message

/** A message for MessageDispatcher: higher priority first; containerClz binds it to one activity (null: any). */
interface Message {
    val priority: Int
    val containerClz: Class<*>?

    companion object {
        @JvmStatic
        fun of(priority: Int, containerClz: Class<*>?): Message = Plain(priority, containerClz)
    }
}

private class Plain(override val priority: Int, override val containerClz: Class<*>?) : Message {
    override fun toString() = "Message(priority=$priority, containerClz=${containerClz?.simpleName})"
}
