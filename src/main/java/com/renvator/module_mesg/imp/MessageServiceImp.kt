/*
 * Implements the chat service contract by sending each call on to a screen, dialog, popup or
 * helper of the messaging module, so callers see only the ChatService interface. Sharing chooses
 * between a chat-selector activity and an input dialog based on the scene. Conversation listing
 * reads recent conversations from MessageRepository and converts them with toConversationPod. The
 * group entry points openGroupChat, openGroupSetting and openGroupCreate do their work only inside
 * withUserStatusPermission at the FULL level. openGroupSetting fetches the group detail, switches
 * to the main dispatcher and then hands the result to openGroupChat.
 */
package com.renvator.module_mesg.imp

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import core.ActivityHolder
import app.base.BaseResources
import app.chat.model.ConversationType
import app.resources2.ResourceIds
import app.search.SearchHistory
import app.util.Logger
import com.renvator.module_common.util.NetworkUtils
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.config.http.networkRequestWithCommonHandler
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.ui.groupchat.CreateGroupChatActivity
import com.renvator.module_mesg.ui.groupchat.GroupChatPlazaActivity
import com.renvator.module_mesg.ui.groupchat.MyGroupChatActivity
import com.renvator.module_mesg.ui.groupchat.OtherPeopleGroupChatActivity
import com.renvator.module_mesg.ui.groupchat.widget.GroupChatDetailPopup
import com.renvator.module_mesg.ui.main.MessageMainFragment
import com.renvator.module_mesg.ui.plaza.GroupPlazaMainFragment
import com.renvator.module_mesg.ui.share.ShareMessageInputDialog
import com.renvator.module_mesg.ui.share.ShareToChatSelectorActivity
import com.renvator.module_mesg.util.GroupChatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import com.lxj.xpopup.XPopup

/**
 * The class holds no fields, so each call acts only on its own arguments.
 */
class MessageServiceImp : ChatService {

    /**
     * 分享到会话
     */
    override suspend fun shareContent(scene: ChatService.ShareScene, content: ShareContent): Boolean {
        // Every path returns false, including this early exit when no activity is current, so the
        // result never reports that content was shared.
        val activity = ActivityHolder.currentActivity() ?: return false
        Logger.debug(tag = "MessageServiceImp", message = "target======$scene")
        return when (scene) {
            ChatService.ShareScene.PANEL -> {
                // The content goes in the "share_content" extra, and false is returned as soon as
                // the activity starts, before any target is picked.
                val intent = Intent(activity, ShareToChatSelectorActivity::class.java)
                    .apply {
                        putExtra("share_content", content)
                    }
                activity.startActivity(intent)
                false
            }

            ChatService.ShareScene.USER -> {
                // USER and GROUP open the same input dialog and differ only in the scene they pass
                // to it.
                ShareMessageInputDialog.show(activity, ChatService.ShareScene.USER, content)
                false
            }
            ChatService.ShareScene.GROUP -> {
                ShareMessageInputDialog.show(activity, ChatService.ShareScene.GROUP, content)
                false
            }
        }
    }

    override fun init(context: Context) {
        // Each init call clears the stored search history for the given context.
        SearchHistory.clearSearchHistory(context)
    }

    override fun openGroupChat(context: Context, groupChatInfo: GroupChatInfo, source: String?) {
        // Nothing below runs unless the FULL permission check passes. The join callback joins the
        // group the popup hands back, with source as the inviter code. Join failures are only
        // logged with their error and code.
        context.withUserStatusPermission(PermissionLevel.FULL) {
            val popup = GroupChatDetailPopup(
                context,
                groupData = groupChatInfo,
                onJoinClick = { groupChatInfo ->
                    GroupChatHelper.joinGroupChat(
                        context,
                        groupChatInfo,
                        inviterCode = source,
                        onError =  { error, code ->
                            Logger.error(tag = "MessageServiceImp", message = "加入群聊失败: $error, code: $code")
                        }

                    )
                },
                onReportClick = {
                    GroupChatHelper.reportGroupChat(context, it)
                }
            )
            XPopup.Builder(context).asCustom(popup).show()
        }
    }

    override suspend fun fetchConversations(): List<ConversationPod> {
        // Only a memberCount of exactly 0 removes a group, so any other count keeps it.
        // toConversationPod then drops C2C entries with no userId, groups with no groupId and
        // every other type. For example, a C2C entry with userId "u1" becomes a pod with id "u1"
        // and kind 1.
        return MessageRepository.getRecentConversations()
            .filter {
                // group conversations without members are skipped
                return@filter if (it.type == ConversationType.GROUP) {
                    it.memberCount != 0
                } else {
                    true
                }
            }
            .mapNotNull(::toConversationPod)
    }

    override fun openUserChat(context: Context, targetUserId: String, showName: String?, faceUrl: String?, extraJson: String?) {
        // The conversation id is the target id with a c2c_ prefix, so target "42" gives "c2c_42".
        // A null showName or faceUrl becomes an empty string, and extraJson is carried as
        // extraType.
        val c2cId = "c2c_$targetUserId"
        val conversationInfo = ConversationInfo(
            conversationId = c2cId,
            type = ConversationType.C2C,
            showName = showName ?: "",
            faceUrl = faceUrl ?: "",
            lastMessage = null,
            userId = targetUserId,
            extraType = extraJson
        )
        ChatActivity.start(
            context = context,
            conversationInfo = conversationInfo
        )
    }

    override fun clearSession() {
    }

    override fun openSettings(context: Context, categoryId: String?) {
        // categoryId is passed through unchanged, including when it is null.
        GroupChatPlazaActivity.start(context, categoryId)
    }

    override fun openMain(context: Context) {
        // Passes the literal type "PUBLIC", the same name openGroupCreate maps to
        // GroupType.PUBLIC.
        ChatServiceProxy.openGroupCreate(context, "PUBLIC")
    }


    override fun openGroupDetail(context: Context, groupId: String, groupName: String?) {
        // Only the id and name are known here, so the GroupChatInfo passed to the helper sets just
        // those two fields and leaves the rest at their defaults.
        GroupChatHelper.openChatPage(
            context,
            groupChatInfo = GroupChatInfo(groupId = groupId, groupName = groupName)
        )
    }

    override fun getConversationFragment(): Fragment {
        // A new fragment is created on every call.
        return GroupPlazaMainFragment.newInstance()
    }

    override fun checkGroupMember(context: Context, groupId: String, ret: (Boolean) -> Unit) {
        // The answer comes from a join attempt: ret gets true when joinGroup succeeds and false on
        // any error, and the error message and code are discarded.
        GroupChatHelper.joinGroup(
            context,
            groupId = groupId,
            onSuccess = {
                ret(true)
            },
            onError = { message, code ->
                ret(false)
            }
        )
    }

    override fun openGroupSetting(context: Context, groupId: String, source: String?) {
        context.withUserStatusPermission(PermissionLevel.FULL) {
            // The request runs in GlobalScope, so it is not bound to the lifetime of context.
            GlobalScope.networkRequestWithCommonHandler {
                onRequest = {
                    val groupDetail = ImGroupManager.fetchGroupDetail(groupId, false)
                    withContext(Dispatchers.Main) {
                        // This branch runs on Main because openGroupChat builds and shows a popup.
                        // A null detail is treated like a network failure and is only logged.
                        if (groupDetail != null) {
                            // openGroupChat checks the FULL permission again before
                            // building the popup.
                            openGroupChat(context, groupDetail, source)
                        } else {
                            LogUtils.logString(getString2(ResourceIds.StringIds.networkError))
                        }
                    }
                }
                // Failures are logged in one of three ways: a no-network message when the device
                // is offline, the generic network error when the error code counts as cacheable,
                // and otherwise the message taken from the throwable.
                onError = { throwable ->
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        LogUtils.logString(getString2(BaseResources.Strings.noNetworkMessage))
                    } else if (ErrorMessages.isCacheable(ErrorMessages.getErrorCode(throwable))) {
                        LogUtils.logString(getString2(ResourceIds.StringIds.networkError))
                    } else {
                        LogUtils.logString(ErrorMessages.getErrorMessage(throwable))
                    }
                }
            }
        }

    }

    override fun getContactFragment(): Fragment {
        // A new MessageMainFragment is built on each call.
        return MessageMainFragment()
    }

    override fun openMessageCenter(context: Context) {
        MyGroupChatActivity.start(context)
    }

    override fun openUserProfile(context: Context, targetUserId: String) {
        OtherPeopleGroupChatActivity.start(context, targetUserId)
    }

    override fun openGroupCreate(context: Context, groupType: String) {
        context.withUserStatusPermission(PermissionLevel.FULL) {
            // valueOf matches enum constant names exactly and is case-sensitive, so an unknown
            // string such as a lower-case "public" falls back to PUBLIC instead of throwing.
            val type = try {
                CreateGroupChatActivity.GroupType.valueOf(groupType)
            } catch (_: IllegalArgumentException) {
                CreateGroupChatActivity.GroupType.PUBLIC
            }
            CreateGroupChatActivity.launch(context, type)
        }
    }
}
