/*
 * Keeps a list of unread circle ids and raises an integer state, starting at 0, each time one is
 * removed.
 */
package event

import com.renvator.module_common.event.base.BaseStateEvent

class UnreadCircleCounter : BaseStateEvent<Int>(0) {

    @JvmField
    var unreadCircleIds: ArrayList<String>? = null

    override fun reset() {
        // Increments instead of clearing, so each call yields a new value.
        state.value += 1
    }

    fun removeCircle(circleId: String) {
        unreadCircleIds?.let {
            // A null list or an id not in it leaves the state unchanged.
            if (it.remove(circleId)) {
                reset()
            }
        }

    }

    fun setUnreadCircleIds(unreadList: ArrayList<String>) {
        // Stores the caller's list itself, so removals change that list.
        this.unreadCircleIds = unreadList
    }

}
