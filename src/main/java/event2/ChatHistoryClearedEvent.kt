package event2

/**
 * Event broadcast when chat history is cleared
 */
data class ChatHistoryClearedEvent(val conversationId: String)
