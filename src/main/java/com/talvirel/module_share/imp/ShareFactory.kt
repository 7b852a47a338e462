/*
 * Maps a share channel to a new handler. Both WeChat channels share one class, as do both QQ
 * channels, each split by a boolean, and the three IM channels share ImShareImpl.
 */
package com.talvirel.module_share.imp

import app.model.ShareChannel
import com.talvirel.module_share.ShareHandler
import com.renvator.module_common.data.response.ShareContent

object ShareFactory {
    /**
     * Returns null for any unlisted channel.
     */
    fun create(target: ShareChannel, content: ShareContent): ShareHandler? {
        return when (target) {
            ShareChannel.wechat_frinds -> WeChatShare(content, true)
            ShareChannel.wechat_moments -> WeChatShare(content, false)
            ShareChannel.QQ_FRIENDS -> QQShareImpl(content, true)
            ShareChannel.QQ_ZONE -> QQShareImpl(content, false)
            ShareChannel.copy_link -> CopyLinkShareImpl(content)
            ShareChannel.IM, ShareChannel.IM_USER, ShareChannel.IM_GROUP -> ImShareImpl(target, content)
            else -> null
        }
    }
}
