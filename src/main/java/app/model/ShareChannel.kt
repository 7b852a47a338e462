package app.model

import androidx.annotation.DrawableRes
import com.renvator.bujuan.R

/** A share target or share-menu action: its code (also what web pages name in shareTo), title and icon. */
enum class ShareChannel(val code: String, val title: String, @DrawableRes val iconRes: Int) {
    wechat_frinds("wechat", "微信好友", R.drawable.share_ic_wechat),
    wechat_moments("moments", "朋友圈", R.drawable.share_ic_moments),
    QQ_FRIENDS("qq", "QQ好友", R.drawable.share_ic_qq),
    QQ_ZONE("qzone", "QQ空间", R.drawable.share_ic_qzone),
    copy_link("copy_link", "复制链接", R.drawable.share_ic_copy_link),
    IM("im", "私信好友", R.drawable.share_ic_im),
    IM_USER("im_user", "好友", R.drawable.share_ic_im_user),
    IM_GROUP("im_group", "群聊", R.drawable.share_ic_im_group),
    save_image("save_image", "保存图片", R.drawable.share_ic_save_image),
    post_comment_save("post_comment_save", "保存", R.drawable.share_ic_post_comment_save),
    report("report", "举报", R.drawable.share_ic_report),
    pin("pin", "置顶", R.drawable.share_ic_pin),
    unPing("unpin", "取消置顶", R.drawable.share_ic_unpin),
    delete("delete", "删除", R.drawable.share_ic_delete),
    permission_setting("permission", "权限设置", R.drawable.share_ic_permission),
    videoSpeed("speed", "倍速", R.drawable.share_ic_speed);

    val key: String get() = code

    companion object {
        private val platforms = listOf(wechat_frinds, wechat_moments, QQ_FRIENDS, QQ_ZONE)

        /** A sheet's targets: 私信好友 (a sheet that holds it also lists the recent chats) and the outside platforms. */
        fun defaultChannels(): List<ShareChannel> = listOf(IM) + platforms
        /** The outside platforms alone: a wish has no chat card. */
        fun allChannels(): List<ShareChannel> = platforms
        fun availableChannels(): List<ShareChannel> = platforms + save_image
    }
}
