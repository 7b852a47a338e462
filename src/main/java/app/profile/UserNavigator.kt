/*
 * Routes a request to view a user either to that user's page through UserService or, for anonymous
 * users, to an anonymity prompt.
 */
package app.profile

import android.content.Context
import androidx.activity.ComponentActivity
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.isDeactivated
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.BasePopUtils

object UserNavigator {
    fun openUserProfile(
        context: Context,
        response: OtherUserInfoResponse?,
        anonymous: Boolean,
    ) {
        // A null response opens nothing. Otherwise the response's isDeactivated value is passed on
        // as the deactivated argument.
        val info = response ?: return
        openUserChat(context, info.userId, anonymous, info.isDeactivated)
    }

    fun openUserChat(
        context: Context,
        userId: String?,
        anonymous: Boolean,
        deactivated: Boolean = false,
    ) {
        if (userId.isNullOrBlank()) return
        // For an anonymous user the page is never opened: if it is the current user nothing
        // happens, and anyone else sees the prompt.
        if (anonymous) {
            if (UserManager.isCurrentUser(userId)) return
            BasePopUtils.showAnonymousPrompt(context)
            return
        }

        // The cast throws if context is not a ComponentActivity, for example an application
        // context. A deactivated user sets both unknownState and suppressSafeguard.
        UserService.openUserPage(
            context as ComponentActivity,
            userId,
            unknownState = deactivated,
            suppressSafeguard = deactivated,
        )
    }
}
