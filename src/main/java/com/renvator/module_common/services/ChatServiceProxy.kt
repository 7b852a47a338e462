/*
 * Forwards every chat call, from opening user or group chats, settings, profiles and the message
 * center to fetching conversations and sharing content, to one ChatService instance obtained from
 * getMediaService. The object adds no logic of its own, so each result, callback and suspension
 * comes straight from that delegate.
 */
package com.renvator.module_common.services

import android.content.Context
import androidx.fragment.app.Fragment
import app.services.provider.getMediaService
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.ShareContent

internal object ChatServiceProxy : ChatService {
    /**
     * Resolved once, when the object is first used, and reused by every call; the type is
     * non-null, so there is no fallback path if the provider cannot supply an instance.
     */
    private val delegate: ChatService = getMediaService()

    override fun openSettings(context: Context, ordinalId: String?) =
        delegate.openSettings(context, ordinalId)

    override fun getConversationFragment(): Fragment =
        delegate.getConversationFragment()

    override fun getContactFragment(): Fragment =
        delegate.getContactFragment()

    override fun init(context: Context) =
        delegate.init(context)

    override fun openUserChat(
        context: Context,
        targetUserId: String,
        name: String?,
        avatar: String?,
        source: String?
    ) = delegate.openUserChat(context, targetUserId, name, avatar, source)

    override fun openGroupChat(context: Context, groupChatInfo: GroupChatInfo, joinSource: String?) =
        delegate.openGroupChat(context, groupChatInfo, joinSource)

    override fun openMessageCenter(context: Context) =
        delegate.openMessageCenter(context)

    /**
     * The answer arrives through ret rather than a return value; when and on which thread it is
     * invoked is decided by the delegate.
     */
    override fun checkGroupMember(context: Context, groupId: String, ret: (Boolean) -> Unit) =
        delegate.checkGroupMember(context, groupId, ret)

    /**
     * A null result is passed through unchanged, so callers must tell it apart from an empty list
     * themselves.
     */
    override suspend fun fetchConversations(): List<ConversationPod>? =
        delegate.fetchConversations()

    override fun openMain(context: Context) =
        delegate.openMain(context)

    override fun openUserProfile(context: Context, targetUserId: String) =
        delegate.openUserProfile(context, targetUserId)

    override fun clearSession() =
        delegate.clearSession()

    override fun openGroupDetail(context: Context, groupId: String, joinSource: String?) =
        delegate.openGroupDetail(context, groupId, joinSource)

    override fun openGroupCreate(context: Context, groupType: String) =
        delegate.openGroupCreate(context, groupType)

    override fun openGroupSetting(context: Context, groupId: String, chatId: String?) =
        delegate.openGroupSetting(context, groupId, chatId)

    /**
     * Suspends for as long as the delegate does and returns its Boolean unchanged.
     */
    override suspend fun shareContent(scene: ChatService.ShareScene, content: ShareContent): Boolean =
        delegate.shareContent(scene, content)
}
