/*
 * Shows a share popup for a group chat and routes the user's pick. showShareDialog turns the group
 * into a share card and offers two channels, IM and wechat_frinds, plus a copy_link operation.
 * Each click comes back with the popup, so dispatchShareAction can act on it and close it.
 */
package com.renvator.module_mesg.util

import androidx.fragment.app.FragmentActivity
import app.model.Playback
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.widget.pop.BaseSharePop

/**
 * 群聊分享工具类。
 * 封装分享弹窗的构建与各渠道的分发处理。
 */
object GroupChatShareUtil {

    /**
     * 显示群聊分享弹窗
     */
    fun showShareDialog(
        activity: FragmentActivity,
        group: GroupChatInfo
    ) {
        val shareContent = buildShareContent(group)
        BasePopUtils.showShare(
            activity = activity,
            content = shareContent,
            channels = chatShareOptions(),
            operations = copyLinkOptions(),
            onClick = { shareItem, popup ->
                dispatchShareAction(activity, shareItem, group, popup)
            }
        )
    }

    /**
     * 构建群聊分享内容卡片
     */
    private fun buildShareContent(group: GroupChatInfo): ShareContent {
        // Null groupId and groupName become empty strings, while introduction and avatar pass
        // through unchanged. The only ext entry is the member count as text, so a group of 12
        // members gives listOf("12").
        return ShareContent.create(
            id = group.groupId ?: "",
            type = ShareContentType.Group,
            title = group.groupName ?: "",
            description = group.introduction,
            thumb = group.groupAvatar,
            ext = listOf(group.memberCount.toString())
        )
    }

    /**
     * 聊天分享选项（IM / 微信好友）
     */
    private fun chatShareOptions(): List<Playback> {
        return listOf(
            ShareDataItem(ShareChannel.IM),
            ShareDataItem(ShareChannel.wechat_frinds)
        )
    }

    /**
     * 复制链接选项
     */
    private fun copyLinkOptions(): List<Playback> {
        return listOf(
            ShareDataItem(ShareChannel.copy_link)
        )
    }

    /**
     * 分发分享操作
     */
    private fun dispatchShareAction(
        activity: FragmentActivity,
        model: Playback,
        group: GroupChatInfo,
        pop: BaseSharePop
    ) {

        // Only the report status starts a group report, and it reports before dismissing. Every
        // other status, the offered channels included, just dismisses the popup with no further
        // action here.
        when (model.status) {
            ShareChannel.report -> {
                GroupChatHelper.reportGroupChat(activity, group)
                pop.dismiss()
            }

            else -> {
                pop.dismiss()
            }
        }
    }


}
