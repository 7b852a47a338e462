/*
 * Handles group-chat actions (joining, opening, reporting and showing a detail popup) through one
 * stateless object that wraps ImGroupManager and starts ChatActivity or CoreReportActivity. When
 * the info says the user is already a member, a join goes straight to the chat page. Otherwise it
 * calls ImGroupManager.joinGroup, and on success marks the conversation joined, opens the chat
 * after a delay, runs the caller's callback and posts GroupJoinedEvent. Join failures reach the
 * caller's onError as localized text built by getErrorMessage. Every chat entry builds a
 * ConversationInfo whose id is "group_" plus the group ID, the same key given to
 * ConversationRepository.markJoined.
 */
package com.renvator.module_mesg.util

import android.content.Context
import androidx.activity.ComponentActivity
import app.chat.model.ConversationType
import com.talvirel.module_core.common.ui.report.CoreReportActivity
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.GroupActionCallback
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.launchInLifecycleScope
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.ui.groupchat.widget.GroupChatDetailPopup
import dict.DictKey
import enums.ReportTarget
import event2.GroupJoinedEvent
import events.EventBusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.Logger
import app.resources2.ResourceIds.StringIds
import com.lxj.xpopup.XPopup

/**
 * 群聊页面辅助类
 * 提供群聊详情展示、加入群聊等统一接口
 */
@Suppress("unused")
object GroupChatHelper {

    // region 错误码常量

    /**
     * 错误码定义
     */
    object ErrorCodes {
        /**
         * The two negative codes are raised only by joinGroupChat's own input checks; the positive
         * ones are matched in getErrorMessage against codes reported through
         * GroupActionCallback.onError.
         */
        const val CODE_UNKNOWN = -1
        /** 群ID为空或无效 */
        const val CODE_INVALID_ID = -2
        /**
         * Like the two codes above, each of these maps to a dedicated string in getErrorMessage. A
         * code added here also needs a branch there, or it falls through to the generic message
         * with the description.
         */
        const val CODE_CANCELLED = 10013
        const val CODE_10014 = 10014
        const val CODE_10015 = 10015
        const val CODE_10016 = 10016
    }

    // endregion

    // region 公共方法

    /**
     * 加入群聊
     * @param context 上下文
     * @param groupChatInfo 群聊信息（可为null）
     * @param inviterId 邀请人ID
     * @param inviterCode 邀请人邀请码
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    fun joinGroupChat(
        context: Context,
        groupChatInfo: GroupChatInfo?,
        inviterId: String? = null,
        inviterCode: String? = null,
        onSuccess: (() -> Unit)? = null,
        onError: ((message: String, code: Int) -> Unit)? = null
    ) {
        // A null info is reported as CODE_UNKNOWN, so onError receives the ERROR_UNKNOWN string
        // and no join is attempted.
        if (groupChatInfo == null) {
            Logger.errorTagged(TAG, "群聊信息为空，无法加入群聊")
            onError?.invoke(getErrorMessage(context, ErrorCodes.CODE_UNKNOWN), ErrorCodes.CODE_UNKNOWN)
            return
        }

        // Null, empty or whitespace-only IDs such as "  " are rejected with CODE_INVALID_ID. The
        // return inside run exits joinGroupChat itself, not just the lambda.
        val groupId = groupChatInfo.groupId?.takeIf { it.isNotBlank() } ?: run {
            Logger.errorTagged(TAG, "群聊ID为空或无效，无法加入群聊")
            onError?.invoke(getErrorMessage(context, ErrorCodes.CODE_INVALID_ID), ErrorCodes.CODE_INVALID_ID)
            return
        }

        // 已在群内：不走加群，直接进群聊
        if (groupChatInfo.hasJoin == true) {
            // This path never calls ImGroupManager. inviterCode is forwarded as the share mark
            // (adSourceKey), onSuccess fires right after the start request, and neither markJoined
            // nor GroupJoinedEvent happens.
            openChatPage(context, groupChatInfo, inviterCode)
            onSuccess?.invoke()
            return
        }

        // inviterId may be null and is passed through unchanged, whereas joinGroup passes an empty
        // string.
        ImGroupManager.joinGroup(groupId, inviterId, object : GroupActionCallback {
            override fun onSuccess() {
                val groupName = groupChatInfo.groupName
                Logger.debugTagged(TAG, "Join group successes: $groupId - $groupName")

                // The success text only goes to LogUtils.logString; it is not handed to the
                // caller.
                val successMsg = context.getString(StringIds.JOIN_SUCCESS)
                LogUtils.logString(successMsg)

                // The key has the form "group_<id>", e.g. "group_123" for groupId "123". This is
                // the same format openGroupChat and openChatPage use for conversationId.
                ConversationRepository.markJoined("group_$groupId")

                // Uses openGroupChat rather than openChatPage, so the chat opens after a
                // one-second delay with isFirstJoinGroup set and without the inviter code.
                openGroupChat(context, groupChatInfo)

                onSuccess?.invoke()

                // The event is posted only after the caller's onSuccess has returned.
                EventBusHelper.post(GroupJoinedEvent(groupId))
            }

            override fun onError(errCode: Int, errDesc: String) {
                Logger.errorTagged(TAG, "Join group fail: code=$errCode, desc=$errDesc")
                // The IM description is used only when errCode has no dedicated string. For
                // example, code 500 with "timeout" yields ERROR_WITH_DESC formatted with
                // "timeout", while 10015 ignores the description.
                val routedMessage = getErrorMessage(context, errCode, errDesc)
                onError?.invoke(routedMessage, errCode)
            }
        })
    }

    /**
     * 加入群（无群聊信息）
     * @param context 上下文
     * @param groupId 群ID
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    fun joinGroup(
        context: Context,
        groupId: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((message: String, code: Int) -> Unit)? = null
    ) {
        // Runs the same success sequence as joinGroupChat, but with no already-member check, an
        // empty inviter ID and no group data beyond the ID.
        ImGroupManager.joinGroup(groupId, "", object : GroupActionCallback {
            override fun onSuccess() {
                Logger.debugTagged(TAG, "Join group successes: $groupId")

                val successMsg = context.getString(StringIds.JOIN_SUCCESS)
                LogUtils.logString(successMsg)

                ConversationRepository.markJoined("group_$groupId")

                // Only the ID is set, so openGroupChat turns the missing name into an empty show
                // name and the other fields keep GroupChatInfo's defaults.
                val groupInfo = GroupChatInfo(groupId = groupId)
                openGroupChat(context, groupInfo)

                onSuccess?.invoke()

                EventBusHelper.post(GroupJoinedEvent(groupId))
            }

            override fun onError(errCode: Int, errDesc: String) {
                Logger.errorTagged(TAG, "Join group fail: code=$errCode, desc=$errDesc")
                val routedMessage = getErrorMessage(context, errCode, errDesc)
                onError?.invoke(routedMessage, errCode)
            }
        })
    }

    /**
     * 根据错误码获取用户友好的错误消息
     * @param context 上下文
     * @param code 错误码
     * @param desc 错误描述（可选）
     * @return 本地化的错误消息
     */
    fun getErrorMessage(context: Context, code: Int, desc: String? = null): String {
        // ErrorCodes constants map to fixed localized strings and ignore desc. Only the else
        // branch uses desc, and a null desc there is replaced by the literal "未知错误".
        return when (code) {
            ErrorCodes.CODE_UNKNOWN -> context.getString(StringIds.ERROR_UNKNOWN)
            ErrorCodes.CODE_INVALID_ID -> context.getString(StringIds.ERROR_INVALID_ID)
            ErrorCodes.CODE_CANCELLED -> context.getString(StringIds.ERROR_CANCELLED)
            ErrorCodes.CODE_10014 -> context.getString(StringIds.ERROR_10014)
            ErrorCodes.CODE_10015 -> context.getString(StringIds.ERROR_10015)
            ErrorCodes.CODE_10016 -> context.getString(StringIds.ERROR_10016)
            else -> context.getString(StringIds.ERROR_WITH_DESC, desc ?: "未知错误")
        }
    }

    /**
     * 打开群聊页面
     * @param context 上下文
     * @param groupChatInfo 群聊信息（可为null）
     */
    fun openGroupChat(
        context: Context,
        groupChatInfo: GroupChatInfo?,
    ) {
        // Null info or a blank ID only logs and returns; this method has no callback to report the
        // failure.
        if (groupChatInfo == null) {
            Logger.errorTagged(TAG, "群聊信息为空，无法启动群聊页面")
            return
        }

        val groupId = groupChatInfo.groupId?.takeIf { it.isNotBlank() } ?: run {
            Logger.errorTagged(TAG, "群聊ID为空或无效，无法启动群聊页面")
            return
        }

        // A null group name becomes an empty show name. The same construction is repeated in
        // openChatPage, so a change to the ID format must be made there and in the markJoined keys
        // too.
        val conversationInfo = ConversationInfo(
            conversationId = "group_$groupId",
            type = ConversationType.GROUP,
            showName = groupChatInfo.groupName ?: "",
            faceUrl = groupChatInfo.groupAvatar,
            memberCount = groupChatInfo.memberCount,
            ownerId = groupChatInfo.ownerId,
            groupId = groupId
        )

        (context as ComponentActivity).launchInLifecycleScope {
            // The cast above requires the caller's context to be a ComponentActivity. The
            // coroutine waits one second before opening ChatActivity flagged as a first join.
            delay(1000)
            ChatActivity.start(context, conversationInfo, isFirstJoinGroup = true)
        }
    }

    /**
     * 上报群聊
     * @param context 上下文
     * @param groupChatInfo 群聊信息（可为null）
     */
    fun reportGroupChat(
        context: Context,
        groupChatInfo: GroupChatInfo?
    ) {
        if (groupChatInfo == null) {
            Logger.errorTagged(TAG, "群聊信息为空，无法举报群聊")
            return
        }

        // Same guards as openGroupChat: a null info or a blank ID logs and returns without opening
        // the report page.
        val groupId = groupChatInfo.groupId?.takeIf { it.isNotBlank() } ?: run {
            Logger.errorTagged(TAG, "群聊ID为空或无效，无法举报群聊")
            return
        }

        // The group ID is the reported object, tagged with ReportTarget.GROUP and the
        // FEEDBACK_REVIEW_REASON dictionary key.
        CoreReportActivity.start(context, DictKey.FEEDBACK_REVIEW_REASON.value, groupId, ReportTarget.GROUP.value)
    }

    /**
     * 展示群详情协程
     * @param context 上下文
     * @param groupId 群ID
     * @param inviterId 邀请人ID（可选）
     * @param lifecycleScope 生命周期安全作用域（必须传入）
     */
    fun showGroupChatDetailPopup(
        context: Context,
        groupId: String,
        inviterId: String? = null,
        lifecycleScope: CoroutineScope
    ) {
        // Only an empty ID stops here. A whitespace-only ID still triggers a fetch, unlike the
        // blank checks elsewhere.
        if (groupId.isEmpty()) return

        lifecycleScope.launch {

            // The fetch runs on Dispatchers.IO, and withContext resumes on the scope's dispatcher,
            // where the popup is built and shown. The method itself returns before any of this
            // completes.
            val groupChatDetail = withContext(Dispatchers.IO) {
                ImGroupManager.fetchGroupDetail(groupId)
            }

            if (groupChatDetail != null) {

                // Join from the popup passes inviterId but no inviterCode, so an already-joined
                // group opens with a null share mark.
                val popup = GroupChatDetailPopup(
                    context = context,
                    groupData = groupChatDetail,
                    onJoinClick = { groupInfo ->
                        joinGroupChat(context, groupInfo, inviterId)
                    },
                    onReportClick = { groupInfo ->
                        reportGroupChat(context, groupInfo)
                    }
                )

                val popupWindow = XPopup.Builder(context)
                    .asCustom(popup)
                    .show()

                // A null result from show() is logged and reported with the same message as a
                // failed fetch.
                if (popupWindow == null) {
                    Logger.errorTagged(TAG, "获取群聊详情失败")
                    LogUtils.logString(getString2(StringIds.LOAD_GROUP_INFO_FAILED))
                }

            } else {
                // A null detail ends the coroutine with only a log and a LOAD_GROUP_INFO_FAILED
                // message, and no popup is shown.
                Logger.errorTagged(TAG, "获取群聊详情失败")
                LogUtils.logString(getString2(StringIds.LOAD_GROUP_INFO_FAILED))
            }
        }
    }

    /**
     * 启动群聊页面
     */
    fun openChatPage(
        context: Context,
        groupChatInfo: GroupChatInfo?,
        shareMark: String? = null
    ) {
        // Unlike openGroupChat, this starts ChatActivity at once, needs no activity cast, and
        // passes shareMark as adSourceKey instead of the first-join flag.
        if (groupChatInfo == null) {
            Logger.errorTagged(TAG, "群聊信息为空，无法启动群聊页面")
            return
        }

        val groupId = groupChatInfo.groupId?.takeIf { it.isNotBlank() } ?: run {
            Logger.errorTagged(TAG, "群聊ID为空或无效，无法启动群聊页面")
            return
        }

        val conversationInfo = ConversationInfo(
            conversationId = "group_$groupId",
            type = ConversationType.GROUP,
            showName = groupChatInfo.groupName ?: "",
            faceUrl = groupChatInfo.groupAvatar,
            memberCount = groupChatInfo.memberCount,
            ownerId = groupChatInfo.ownerId,
            groupId = groupId
        )

        // 直接启动ChatActivity
        ChatActivity.start(context, conversationInfo, adSourceKey = shareMark)
    }

    /**
     * 通过群聊ID打开群聊，以当前用户为群主
     * @param context 上下文
     * @param groupId 群聊ID
     * @param groupName 群聊名称（可选）
     */
    fun openGroupChatById(
        context: Context,
        groupId: String?,
        groupName: String? = null
    ) {
        // Only the ID is checked; no group data is read, so the page is built from the current
        // user's data.
        val validGroupId = groupId?.takeIf { it.isNotBlank() } ?: run {
            Logger.errorTagged(TAG, "群聊ID为空或无效，无法启动群聊页面")
            return
        }

        // The avatar and owner come from UserManager and memberCount is fixed at 1, treating the
        // current user as the sole member and owner. showGroupCreatedBanner is set instead of the
        // first-join flag.
        val conversationInfo = ConversationInfo(
            conversationId = "group_$validGroupId",
            type = ConversationType.GROUP,
            showName = groupName ?: "",
            faceUrl = UserManager.getUserInfo()?.avatar,
            memberCount = 1,
            ownerId = UserManager.getUserId(),
            groupId = validGroupId
        )

        // 直接启动ChatActivity
        ChatActivity.start(context, conversationInfo, showGroupCreatedBanner = true)
    }

    // endregion

    /**
     * 群聊信息Tag
     */
    private const val TAG = "GroupChatHelper"
}
