package event

import navigation.JumpTarget

/** Targets put aside while the user logs in; the login's success hands them on to UriDelivery. */
object UriEvent {
    private val pending = ArrayDeque<JumpTarget>()

    fun post(target: JumpTarget) = pending.addLast(target)

    fun takeFirst(): JumpTarget? = pending.removeFirstOrNull()
}
