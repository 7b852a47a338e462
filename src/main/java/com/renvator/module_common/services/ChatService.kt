/*
 * Declares what the chat module offers the rest of the app: opening chats, groups, settings and
 * profiles, handing out its conversation and contact fragments, and sharing content. Two members
 * are suspend functions and must be called from a coroutine. checkGroupMember gives its answer
 * through a callback rather than a return value.
 */
package com.renvator.module_common.services

import android.content.Context
import androidx.fragment.app.Fragment
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.ShareContent

/** The chat module's entry points, reached through ChatServiceProxy. */
interface ChatService {
    /** Where shared content goes: the chat picker, one user or one group. */
    enum class ShareScene { PANEL, USER, GROUP }

    fun openSettings(context: Context, ordinalId: String?)

    fun getConversationFragment(): Fragment

    fun getContactFragment(): Fragment

    fun init(context: Context)

    fun openUserChat(context: Context, targetUserId: String, name: String?, avatar: String?, source: String?)

    fun openGroupChat(context: Context, groupChatInfo: GroupChatInfo, joinSource: String?)

    fun openMessageCenter(context: Context)

    fun checkGroupMember(context: Context, groupId: String, ret: (Boolean) -> Unit)

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun fetchConversations(): List<ConversationPod>?

    fun openMain(context: Context)

    fun openUserProfile(context: Context, targetUserId: String)

    fun clearSession()

    fun openGroupDetail(context: Context, groupId: String, joinSource: String?)

    fun openGroupCreate(context: Context, groupType: String)

    fun openGroupSetting(context: Context, groupId: String, chatId: String?)

    suspend fun shareContent(scene: ShareScene, content: ShareContent): Boolean
}
