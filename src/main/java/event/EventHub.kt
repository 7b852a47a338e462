package event

/** Holds the handler that a web page's host sets for app events; the host clears it when it closes. */
class EventHub private constructor() {
    private var handler: Any? = null

    fun setHandler(handler: Any?) {
        this.handler = handler
    }

    companion object {
        val instance = EventHub()
    }
}
