/*
 * Extension checks that compare two Circle values; hasAnyChange adds the unread post count to the
 * id and status check.
 */
package app.model

import com.renvator.module_common.data.response.Circle

fun Circle.hasIdOrStatusChanged(that: Circle): Boolean {
    if (this.circleId != that.circleId || this.actionStatus != that.actionStatus) {
        return true
    }
    return false
}

fun Circle.hasAnyChange(that: Circle): Boolean {
    return hasIdOrStatusChanged(that) || this.unreadPosts != that.unreadPosts
}
