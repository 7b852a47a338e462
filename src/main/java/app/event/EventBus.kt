package app.event

import event.HomePush
import event.SchoolAuth
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.Channel

/** The app's in-process events: each keeps its latest value and hands every post to its observers. */
object EventBus {
    /** true when the app comes to the foreground, false when it goes to the background. */
    @JvmField
    val foregroundEvent = Event<Boolean>()

    /** true asks for another check of the home popup ad. */
    @JvmField
    val dialogAdEvent = Event<Boolean>()

    /** Posted when the signed-in user's info changes. */
    @JvmField
    val userInfoChanged = Event<Boolean>()

    /** A home-tab push (a deep link to the plaza): the feed of the named channel starts at the named post. */
    @JvmField
    val homePushEvent = Event<HomePush>()

    /** Above 0 once a treasure-hunt poster is shared; the web page's callback sets it back to -1. */
    @JvmField
    val shareResultEvent = Event<Int>()

    /** The id of the post the user published last: the follow feed sends it as newItemId to show it first. */
    @JvmField
    val postPublishEvent = Event<String>()

    /** A school verification's result for a school (a circle's bizId); "-2" resets it. */
    @JvmField
    val schoolAuthEvent = Event<SchoolAuth>()

    /** A circle was followed, unfollowed, joined or left. */
    @JvmField
    val circleChangedEvent = Event<Boolean>()
}

class Event<T> {
    @Volatile
    var value: T? = null
        private set
    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun post(newValue: T) {
        value = newValue
        observers.forEach { it(newValue) }
    }

    fun observe(observer: (T) -> Unit) {
        observers.add(observer)
    }

    /** Runs action for each later post until cancelled; with reset, for the latest value first. */
    suspend fun collectResettable(reset: Boolean, action: suspend (T) -> Unit) {
        val posts = Channel<T>(Channel.UNLIMITED)
        val observer: (T) -> Unit = { posts.trySend(it) }
        observers.add(observer)
        try {
            if (reset) value?.let { action(it) }
            for (next in posts) action(next)
        } finally {
            observers.remove(observer)
        }
    }
}
