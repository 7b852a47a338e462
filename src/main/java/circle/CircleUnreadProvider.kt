package circle

import event.UnreadCircleCounter

/** The app's one circle counter: it grows when the user joins or quits a circle, and circle lists reload on it. */
object CircleUnreadProvider {
    private val counter = UnreadCircleCounter()

    fun counter(): UnreadCircleCounter = counter
}
