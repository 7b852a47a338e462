package event

/** An event's sign-up state as the event list shows it. */
enum class EventStatus(val code: Int) {
    REGISTERING(1),
    REGISTER_PAUSED(2),
    END(3),
}
