/*
 * Push handlers that PushMessageDispatcher asks in turn: for a received push it calls rejects, for
 * a tapped one accepts, and stops at the first that returns true. A school-verification push is
 * queued in MessageDispatcher either way, a push whose otherData parses as a UriMessage opens its
 * launch intent on tap, and each category handler opens its message-centre list on tap.
 */
package com.talvirel.module_im

import android.content.Intent
import app.chat.model.LAPushMessage
import app.chat.type.MessageType
import app.support.PushNotifier
import com.renvator.module_common.manager.MessageDispatcher
import com.talvirel.module_im.model.UriMessage
import core.AppContextProvider

/** A school-verification result: received or tapped, its popup queues in MessageDispatcher. */
class UserSchoolAuthHandler : IMEventFilter {
    override fun getItems(): List<MessageType> = listOf(MessageType.USER_SCHOOL_AUTH)

    /**
     * A tap on a verification push queues it just as receiving one does.
     */
    override fun accepts(item: LAPushMessage) = rejects(item)

    override fun rejects(item: LAPushMessage): Boolean {
        // False lets the dispatcher try the next handler.
        if (item.type !in getItems()) return false
        MessageDispatcher.enqueue(item)
        return true
    }
}

/** A push whose otherData names a page: its tap opens that page, as its notification does. */
class UriMessageHandler : IMEventFilter {
    override fun getItems(): List<MessageType> = emptyList()

    override fun accepts(item: LAPushMessage): Boolean {
        // The parsed page is only a test; the launch intent is built from the whole push.
        UriMessage.fromJson(item.otherData) ?: return false
        val context = AppContextProvider.getContext()
        context.startActivity(PushNotifier.createLaunchIntent(context, item))
        return true
    }

    override fun rejects(item: LAPushMessage) = false
}

/** A push of one message-centre category: its tap opens that category's list. */
open class CategoryPushHandler(private val type: MessageType, private val page: String) : IMEventFilter {
    override fun getItems(): List<MessageType> = listOf(type)

    override fun accepts(item: LAPushMessage): Boolean {
        if (item.type != type) return false
        val context = AppContextProvider.getContext()
        // The flag lets startActivity run from a context that is not an Activity.
        context.startActivity(Intent().setClassName(context, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    /**
     * Received pushes of these categories are left to other handlers.
     */
    override fun rejects(item: LAPushMessage) = false
}

class LikePushMessageHandler :
    CategoryPushHandler(MessageType.LIKE_AND_FAVORITE, "com.renvator.module_mesg.ui.likes.LikesCollectionsActivity")

class FollowPushMessageHandler :
    CategoryPushHandler(MessageType.NEW_FOLLOW, "com.renvator.module_mesg.ui.follows.NewFollowsActivity")

class CommentPushMessageHandler :
    CategoryPushHandler(MessageType.COMMENT_AND_MENTION, "com.renvator.module_mesg.ui.comments.CommentMessagesActivity")
