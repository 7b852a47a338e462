package event

/** Holds one handler for app events; a web page's host clears it when the page closes. */
class EventHub private constructor() {
    private var handler: Any? = null

    fun setHandler(handler: Any?) {
        this.handler = handler
    }

    companion object {
        val instance = EventHub()
    }
}
