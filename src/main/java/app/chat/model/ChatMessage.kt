/*
 * Wraps an instant-messaging SDK message together with app-side display state such as the
 * rendering cell, revoke flag, type string and cached image size. Getters read sender name,
 * sequence, image, sound and mention data straight from the wrapped message. Image sizes come from
 * the cached fields first. Preview and accessibility text are picked in a fixed order: revoke
 * state, then the cell, then the type string. Read state is tracked by writing localMarker into
 * the message's local custom int.
 */
package app.chat.model

import com.talvirel.module_im.ChatCell
import com.talvirel.module_im.message.LALocalTipsCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.manager.UserManager
import com.tencent.imsdk.v2.V2TIMGroupTipsElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSoundElem

/**
 * Data-class equality, hashCode and copy use only these constructor properties, so reserved,
 * localMarker and the cached sizes are ignored by them.
 */
data class ChatMessage(
    var message: V2TIMMessage,//消息实体
              var cell: ChatCell? = null,//消息cell
              var status: Int = 0,//消息状态
              var revoke: Boolean = false,//是否撤回
              var msgType: String,//消息类型
              var text: String? = null,//消息内容
              var messageId: String?,//消息id
              var timestamp: Long,//消息时间戳
              val senderId: String,//发送者ID
              var userId: String? = null,//userId
              var isSelf: Boolean,//是否是自己发的
              var groupId: String? = null,//群组ID
    var dataPath: String? = "",//资源路径
              var expiredResourceUrl: String? = null,//过期资源URL
              var referenceMessage: ReferenceMessage? = null,//消息引用
    val groupTipsElem: V2TIMGroupTipsElem? = null//群通知消息
) {
    var reserved: Int = 0 // 预留位
    /**
     * Value written by markLocalCustomInt and compared in isMarkedRead and isSelfOrMarked.
     */
    val localMarker: Int = 1 // 本地标记

    /**
     * 缓存图片的宽高，大于0时优先使用
     */
    var cachedWidth: Int = 0
    /**
     * For example, with cachedHeight 0, getImageHeight falls back to the first imageList entry's
     * height, or to 0 when the message has no image element.
     */
    var cachedHeight: Int = 0

    fun getImagePath(): String? {
        return message.imageElem?.path
    }

    fun getImageUrl(): String? {
        // Reads only the first imageList entry and yields null when the message carries no image
        // element.
        return message.imageElem?.let { it.imageList[0]?.url }
    }

    fun getImageHeight(): Int {
        if (cachedHeight > 0) return cachedHeight
        return message.imageElem?.let { it.imageList[0]?.height } ?: 0
    }

    fun getImageWidth(): Int {
        if (cachedWidth > 0) return cachedWidth
        return message.imageElem?.let { it.imageList[0]?.width } ?: 0
    }

    fun getNameCard(): String? {
        return message.nameCard
    }

    fun getNickName(): String {
        return message.nickName
    }

    fun getSeq(): Long {
        return message.seq
    }

    fun getDisplayName(): String {
        // The name card wins only when non-empty, so a name card of "" falls back to the nickname.
        return if (!getNameCard().isNullOrEmpty()) {
            getNameCard() ?: ""
        } else {
            getNickName()
        }
    }

    fun getSoundElem(): V2TIMSoundElem? {
        return message.soundElem
    }

    fun getMessageKey(): String {
        // A grouptips message with seq 12 gives "seq_12". Other types, or grouptips with seq 0,
        // use the message id, and a null messageId turns into the text "msg_null".
        return if (msgType == "grouptips" && getSeq() > 0) {
            "seq_${getSeq()}"
        } else {
            "msg_$messageId"
        }
    }

    fun getFaceUrl(): String {
        return message.faceUrl
    }

    fun getGroupAtUserList(): MutableList<String>? {
        return message.groupAtUserList
    }

    fun isAtSelf(): Boolean {
        // find returns the matching id, and isNotEmpty then keeps an empty current-user id from
        // counting as a mention. A null mention list gives false.
        return getGroupAtUserList()?.find { it == UserManager.getUserId() }?.isNotEmpty() ?: false
    }

    /**
     * 是否是提示类消息（撤回、通知或本地提示）
     * @return Boolean
     */
    fun isTipsMessage(): Boolean {
        // Revoked messages count as tips before the cell is checked. Otherwise the cell must flag
        // itself as a notice or be a LALocalTipsCell.
        return if (revoke || cell?.isNoticeMessage == true || cell is LALocalTipsCell) {
            true
        } else {
            false
        }
    }

    fun isMarkedRead(): Boolean {
        // Any one condition is enough, so messages the current user sent always count as read.
        return isSelf || message.isRead
                || message.isPeerRead || message.localCustomInt == 222 || message.localCustomInt == localMarker
    }

    /**
     * isSelf or localCustomInt == localMarker
     * @return Boolean
     */
    fun isSelfOrMarked(): Boolean {
        return isSelf || message.getLocalCustomInt() == localMarker
    }

    fun checkLocalCustomInt() {
        if (message.getLocalCustomInt() != localMarker) {
            message.getLocalCustomInt()
        }
    }

    fun markLocalCustomInt() {
        // After this call, isSelfOrMarked and isMarkedRead return true for this message object.
        message.setLocalCustomInt(localMarker)
    }

    fun getPreviewText(): String {
        // Revoke text is decided first. Other senders are quoted by nickName, not by
        // getDisplayName.
        return if (revoke) {
            if (isSelf) {
                "你撤回了一条消息"
            } else {
                "“${message.nickName}”撤回了一条消息"
            }
        } else if (cell != null) {
            // A non-null cell supplies the text, so the msgType labels below apply only to
            // messages without a cell.
            cell!!.text
        } else {
            when {
                msgType == "text" -> {// 文本消息
                    return text ?: ""
                }
                msgType == "image" -> {// 图片消息
                    return "[图片]"
                }
                msgType == "video" -> {// 视频消息
                    return "[视频]"
                }
                msgType == "file" -> {// 文件消息
                    return "[文件]"
                }
                msgType == "location" -> {// 位置消息
                    return "[位置]"
                }
                msgType == "voice" -> {// 语音消息
                    return "[语音]"
                }
                // Group tips, like plain text, show the stored text and fall back to an empty
                // string.
                msgType == "grouptips" -> {// 群通知消息
                    return text ?: ""
                }
                else -> {// 其它消息类型
                    // Any unlisted type string gets this fixed unsupported-type notice.
                    return "[当前版本暂不支持该消息类型]"
                }
            }
        }
    }

    /**
     * Uses the same precedence and labels as getPreviewText but takes contentDes from the cell, so
     * the two when blocks must stay in step when a type is added.
     */
    fun getContentDescription(): String {
        return if (revoke) {
            if (isSelf) {
                "你撤回了一条消息"
            } else {
                "“${message.nickName}”撤回了一条消息"
            }
        } else if (cell != null) {
            cell!!.contentDes
        } else {
            when {
                msgType == "text" -> {// 文本消息
                    return text ?: ""
                }
                msgType == "image" -> {// 图片消息
                    return "[图片]"
                }
                msgType == "video" -> {// 视频消息
                    return "[视频]"
                }
                msgType == "file" -> {// 文件消息
                    return "[文件]"
                }
                msgType == "location" -> {// 位置消息
                    return "[位置]"
                }
                msgType == "voice" -> {// 语音消息
                    return "[语音]"
                }
                msgType == "grouptips" -> {// 群通知消息
                    return text ?: ""
                }
                else -> {// 其它消息类型
                    return "[当前版本暂不支持该消息类型]"
                }
            }
        }
    }

    override fun toString(): String {
        // Lists only constructor properties, so reserved, localMarker and the cached sizes don't
        // appear.
        return "ChatMessage(v2TIMMessage=$message, cell=$cell, status=$status, revoke=$revoke, msgType=$msgType, " +
                "text=$text, messageId=$messageId, timestamp=$timestamp, senderId=$senderId, userID=$userId, " +
                "isSelf=$isSelf, groupId=$groupId, dataPath=$dataPath, expiredResourceUrl=$expiredResourceUrl, " +
                "referenceMessage=$referenceMessage, groupTipsElem=$groupTipsElem)"
    }
}
