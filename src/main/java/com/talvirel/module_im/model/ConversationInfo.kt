/*
 * Holds one chat conversation's display and state data from the instant-messaging SDK, and reads
 * per-conversation flags from a JSON string kept in customData. Most flag readers go through
 * getExtraJson, which parses customData once and caches the result. getGroupUserState and
 * getRemarkName parse customData again on every call instead. Code that assigns customData
 * directly must call resetExtraJson before the cached readers see the change, while
 * markNotStranger updates both at once. The object can be passed as a Parcelable, so writeToParcel
 * and ParcelCreator must keep the same field order.
 */
package com.talvirel.module_im.model

import android.os.Parcel
import android.os.Parcelable
import app.chat.model.ConfigKey
import app.chat.model.ConversationType
import app.view.ext.hasText
import app.support.JsonStore
import app.util.Logger
import com.tencent.imsdk.v2.V2TIMGroupAtInfo
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject

/**
 * Only constructor properties take part in the data class's copy() and component functions.
 * equals, hashCode and toString are written out by hand below. groupMembers and extraJson are
 * declared in the body, so an instance made by copy() starts with both at null.
 */
data class ConversationInfo(
    var conversationId: String? = null,
    val type: ConversationType? = null,
    val category: String? = null,
    var showName: String = "",
    var faceUrl: String? = null,
    var faceResId: Int = 0,
    var isPinned: Boolean = false,
    var unreadCount: Int = 0,
    var lastMessageContent: String? = null,
    var lastMessageContentIsFromMe: Boolean = false,
    var lastMessageTime: Long = 0,
    var lastMessageTimeDes: String? = null,
    val groupId: String? = null,
    val userId: String? = null,
    var memberCount: Int = 0,
    var ownerId: String? = null,
    var customData: String? = null,
    var isUserOnline: Boolean = false,
    var atInfoList: List<V2TIMGroupAtInfo>? = null,
    val lastMessageSeq: Long? = null,
    val lastMessageNickName: String? = null,
    val lastMessageAtMe: Boolean = false,
    val lastMessageUserId: String? = null,
    var lastMessage: V2TIMMessage? = null,
    var extraType: String? = null,
    /** The SDK's sort key: the later of the last message's and the draft's time. */
    var orderKey: Long = 0,
) : Parcelable {
    /**
     * Used only by getGroupMemberName here. It is not written to the parcel, so an unparceled
     * instance starts with null.
     */
    var groupMembers: List<GroupMember>? = null
    /**
     * Cache of the parsed customData, filled lazily by getExtraJson. The annotation marks the
     * backing field transient, so serializers that honour that modifier skip it.
     */
    @Transient
    private var extraJson: JSONObject? = null

    /**
     * A conversation counts as a group whenever groupId passes hasText, whatever its type is.
     */
    fun isGroup(): Boolean = groupId.hasText()

    /**
     * optLong yields 0 when the key is missing or its value cannot be read as a number, so callers
     * get 0 for a bad or missing value just as for empty customData.
     */
    fun getLastMsgTimeFromExtra(): Long {
        val json = getExtraJson() ?: return 0
        return try {
            json.optLong(ConfigKey.LAST_MSG_TIME.value)
        } catch (_: Exception) {
            0L
        }
    }


    /**
     * True only when the key's value, read as a string, equals "true" ignoring case. optString
     * turns a JSON boolean true into "true", so both forms match. A missing key gives "", which
     * gives false.
     */
    fun isHidden(): Boolean {
        val json = getExtraJson() ?: return false
        return try {
            val value = json.optString(ConfigKey.IS_HIDDEN.value, "")
            value.lowercase() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Same "true"-only rule as isHidden, applied to the notification mute key.
     */
    fun isNotificationMuted(): Boolean {
        val json = getExtraJson() ?: return false
        return try {
            val value = json.optString(ConfigKey.NOTIFICATION_MUTE_STATE.value, "")
            value.lowercase() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Returns the name of the first member whose userId matches. It returns null when groupMembers
     * is null or holds no match. A null argument matches a member whose userId is null.
     */
    fun getGroupMemberName(userId: String?): String? {
        return groupMembers?.firstOrNull { it.userId == userId }?.userName
    }

    /**
     * Reads the same key with the same rule as isNotificationMuted, so the two methods always
     * return the same result.
     */
    fun isMuted(): Boolean {
        val json = getExtraJson() ?: return false
        return try {
            val value = json.optString(ConfigKey.NOTIFICATION_MUTE_STATE.value, "")
            value.lowercase() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Parses customData only while nothing is cached. Once an object is cached, it is returned
     * even if customData has changed, until resetExtraJson clears it. If the parse yields null,
     * nothing is cached and the next call tries again. Returns null when customData is null or
     * empty and nothing is cached.
     */
    fun getExtraJson(): JSONObject? {
        if (extraJson == null && !customData.isNullOrEmpty()) {
            extraJson = JsonStore.parseJson(customData)
        }
        return extraJson
    }

    /**
     * Leans toward stranger. For a C2C conversation, true is returned when there is no extra JSON,
     * the key is missing, the value is anything other than "false" in any case, or reading fails.
     * Only an explicit "false", such as markNotStranger writes, gives false. Non-C2C
     * conversations, including a null type, are never strangers.
     */
    fun isStranger(): Boolean {
        if (type != ConversationType.C2C) return false

        val json = getExtraJson() ?: return true
        return try {
            val value = json.optString(ConfigKey.IS_STRANGER.value, "")
            value.lowercase() != "false"
        } catch (_: Exception) {
            true
        }
    }

    /**
     * Same "true"-only rule as isHidden, applied to the unregistered key.
     */
    fun isUnregistered(): Boolean {
        val json = getExtraJson() ?: return false
        return try {
            json.optString(ConfigKey.IS_UNREGISTERED.value, "").lowercase() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Writes "false" as a string so that isStranger's comparison matches it. Updating both the
     * cache and customData keeps getExtraJson, the fresh-parsing readers and the parcel in step.
     * When getExtraJson returns null, a new object holding only this key becomes customData.
     */
    fun markNotStranger() {
        val json = getExtraJson() ?: JSONObject()
        json.put(ConfigKey.IS_STRANGER.value, "false")
        extraJson = json
        customData = json.toString()
    }

    /**
     * Call this after assigning customData, so the next getExtraJson call parses the new text
     * instead of returning the old object.
     */
    fun resetExtraJson() {
        extraJson = null
    }

    /**
     * Returns the seq of the first at-info entry whose atType is 1 or 3. Returns null when the
     * list is null or has no such entry.
     */
    fun getAtSeq(): Long? {
        return atInfoList?.find { it.atType == 1 || it.atType == 3 }?.seq
    }

    /**
     * Parses customData on each call instead of using the cache, so it sees the current text even
     * when the cached object is stale. A missing key falls back to UNKNOWN's value. A value that
     * fromValue does not recognise, or any exception, also ends as UNKNOWN.
     */
    fun getGroupUserState(): GroupUserState {
        if (!customData.isNullOrEmpty()) {
            try {
                val json: JSONObject? =
                    JsonStore.parseJson(customData)

                val state = json?.optString(
                    ConfigKey.GROUP_USER_STATE.value,
                    GroupUserState.UNKNOWN.value
                ) ?: GroupUserState.UNKNOWN.value

                return GroupUserState.fromValue(state) ?: GroupUserState.UNKNOWN
            } catch (_: Exception) {
                return GroupUserState.UNKNOWN
            }
        }
        return GroupUserState.UNKNOWN
    }

    /**
     * Same "true"-only rule as isHidden, applied to the closed group notification key.
     */
    fun hasCloseGroupNotification(): Boolean {
        val json = getExtraJson() ?: return false
        return try {
            val value = json.optString(ConfigKey.HAS_CLOSE_GROUP_NOTIFICATION.value, "")
            value.lowercase() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Same "true"-only rule as isHidden, applied to the closed follow banner key.
     */
    fun hasClosedFollowBanner(): Boolean {
        val json = getExtraJson() ?: return false
        return try {
            json.optString(ConfigKey.HAS_CLOSED_FOLLOW_BANNER.value, "").lowercase() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Same "true"-only rule as isHidden, applied to the black list key.
     */
    fun isInBlackList(): Boolean {
        val json = getExtraJson() ?: return false
        return try {
            json.optString(ConfigKey.IN_BLACK_LIST.value, "").lowercase() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Reads the time as a string and converts it with toLong. Example: a stored "1234" or the
     * number 1234 gives 1234. A stored "12.5" or 12.5 throws NumberFormatException and gives 0,
     * whereas getLastMsgTimeFromExtra coerces either form to 12. A missing key or empty customData
     * also gives 0.
     */
    fun parseLastMsgTimeString(): Long {
        val json = getExtraJson()
        val timeStr = try {
            json?.optString(
                ConfigKey.LAST_MSG_TIME.value,
                ""
            )
        } catch (_: Exception) {
            ""
        }

        return if (!timeStr.isNullOrEmpty()) {
            try {
                timeStr.toLong()
            } catch (_: NumberFormatException) {
                0L
            }
        } else {
            0L
        }
    }

    /**
     * Parses customData on each call, like getGroupUserState. Returns "" when customData is empty,
     * the parse yields null, or the key is missing. A thrown exception is logged under the
     * ConversationInfo tag and also yields "".
     */
    fun getRemarkName(): String {
        if (!customData.isNullOrEmpty()) {
            try {
                val json = JsonStore.parseJson(customData)
                return json?.optString(ConfigKey.REMARK_NAME.value, "") ?: ""
            } catch (e: Exception) {
                Logger.errorTagged("ConversationInfo", "remarkName: get remark name error - ${e.message}")
                return ""
            }
        }
        return ""
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the listed fields one by one. lastMessage and atInfoList use their own equals, and
     * groupMembers and the cached JSON play no part. Keep this in step with hashCode so that equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationInfo) return false

        return conversationId == other.conversationId &&
                type == other.type &&
                category == other.category &&
                showName == other.showName &&
                faceUrl == other.faceUrl &&
                faceResId == other.faceResId &&
                isPinned == other.isPinned &&
                unreadCount == other.unreadCount &&
                lastMessageContent == other.lastMessageContent &&
                lastMessageContentIsFromMe == other.lastMessageContentIsFromMe &&
                lastMessageTime == other.lastMessageTime &&
                lastMessageTimeDes == other.lastMessageTimeDes &&
                groupId == other.groupId &&
                userId == other.userId &&
                memberCount == other.memberCount &&
                ownerId == other.ownerId &&
                customData == other.customData &&
                isUserOnline == other.isUserOnline &&
                atInfoList == other.atInfoList &&
                lastMessageSeq == other.lastMessageSeq &&
                lastMessageNickName == other.lastMessageNickName &&
                lastMessageAtMe == other.lastMessageAtMe &&
                lastMessageUserId == other.lastMessageUserId &&
                lastMessage == other.lastMessage &&
                extraType == other.extraType
    }

    /**
     * Combines the same fields that equals compares, using a multiplier of 31. Kotlin's hashCode
     * on a null reference gives 0, so the nullable fields need no checks.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + showName.hashCode()
        result = 31 * result + faceUrl.hashCode()
        result = 31 * result + faceResId.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + unreadCount.hashCode()
        result = 31 * result + lastMessageContent.hashCode()
        result = 31 * result + lastMessageContentIsFromMe.hashCode()
        result = 31 * result + lastMessageTime.hashCode()
        result = 31 * result + lastMessageTimeDes.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + memberCount.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + customData.hashCode()
        result = 31 * result + isUserOnline.hashCode()
        result = 31 * result + atInfoList.hashCode()
        result = 31 * result + lastMessageSeq.hashCode()
        result = 31 * result + lastMessageNickName.hashCode()
        result = 31 * result + lastMessageAtMe.hashCode()
        result = 31 * result + lastMessageUserId.hashCode()
        result = 31 * result + lastMessage.hashCode()
        result = 31 * result + extraType.hashCode()
        return result
    }

    /**
     * Written out by hand, so a new property appears here only when it is added to this string.
     */
    override fun toString(): String {
        return "ConversationInfo(conversationID=$conversationId, " +
                "type=$type, category=$category, " +
                "showName=$showName, faceUrl=$faceUrl, " +
                "faceResId=$faceResId, isPinned=$isPinned, " +
                "unreadCount=$unreadCount, lastMessageContent=$lastMessageContent, " +
                "lastMessageContentIsFromMe=$lastMessageContentIsFromMe, " +
                "lastMessageTime=$lastMessageTime, lastMessageTimeDes=$lastMessageTimeDes, " +
                "groupId=$groupId, userId=$userId, memberCount=$memberCount, ownerId=$ownerId, " +
                "customData=$customData, isUserOnline=$isUserOnline, " +
                "atInfoList=$atInfoList, lastMessageSeq=$lastMessageSeq, " +
                "lastMessageNickName=$lastMessageNickName, lastMessageAtMe=$lastMessageAtMe, " +
                "lastMessageUserId=$lastMessageUserId, lastMessage=$lastMessage, " +
                "extraType=$extraType)"
    }

    /**
     * Writes fields in a fixed order that createFromParcel reads back one for one. Any field
     * added, removed or reordered here must change there in the same way, or every later read gets
     * the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        // Nullable values with no direct null form in Parcel are preceded by a 0/1 presence flag.
        // type is stored by its enum name, so renaming a ConversationType constant makes
        // previously written parcels fail to read.
        dest.writeInt(if (type == null) 0 else 1)
        type?.let { dest.writeString(type.name) }
        dest.writeString(category)
        dest.writeString(showName)
        dest.writeString(faceUrl)
        dest.writeInt(faceResId)
        dest.writeInt(if (isPinned) 1 else 0)
        dest.writeInt(unreadCount)
        dest.writeString(lastMessageContent)
        dest.writeInt(if (lastMessageContentIsFromMe) 1 else 0)
        dest.writeLong(lastMessageTime)
        dest.writeString(lastMessageTimeDes)
        dest.writeString(groupId)
        dest.writeString(userId)
        dest.writeInt(memberCount)
        dest.writeString(ownerId)
        dest.writeString(customData)
        dest.writeInt(if (isUserOnline) 1 else 0)
        // Example: a list of two entries writes 1, then 2, then each entry serialized. A null list
        // writes only 0.
        dest.writeInt(if (atInfoList == null) 0 else 1)
        atInfoList?.let {
            dest.writeInt(it.size)
            it.forEach(dest::writeSerializable)
        }
        dest.writeInt(if (lastMessageSeq == null) 0 else 1)
        lastMessageSeq?.let { dest.writeLong(it) }
        dest.writeString(lastMessageNickName)
        dest.writeInt(if (lastMessageAtMe) 1 else 0)
        dest.writeString(lastMessageUserId)
        // writeSerializable accepts null and readSerializable returns it as null, so lastMessage
        // needs no presence flag.
        dest.writeSerializable(lastMessage)
        dest.writeString(extraType)
        // orderKey is written last, so it must also be read last.
        dest.writeLong(orderKey)
    }

    /**
     * Rebuilds a ConversationInfo by reading values in exactly the order writeToParcel writes
     * them.
     */
    class ParcelCreator : Parcelable.Creator<ConversationInfo> {
        override fun createFromParcel(parcel: Parcel): ConversationInfo {
            val conversationId = parcel.readString()
            val type: ConversationType? = if (parcel.readInt() == 0) {
                null
            } else {
                val typeStr = parcel.readString()
                // valueOf throws if the stored name no longer matches a constant.
                ConversationType.valueOf(typeStr!!)
            }
            val category = parcel.readString()
            // showName is non-null and writeToParcel always writes a string for it, so the !!
            // holds for parcels produced by writeToParcel.
            val showName = parcel.readString()!!
            val faceUrl = parcel.readString()
            val faceResId = parcel.readInt()
            val isPinned = parcel.readInt() != 0
            val unreadCount = parcel.readInt()
            val lastMessageContent = parcel.readString()
            val lastMessageContentIsFromMe = parcel.readInt() != 0
            val lastMessageTime = parcel.readLong()
            val lastMessageTimeDes = parcel.readString()
            val groupId = parcel.readString()
            val userId = parcel.readString()
            val memberCount = parcel.readInt()
            val ownerId = parcel.readString()
            val customData = parcel.readString()
            val isUserOnline = parcel.readInt() != 0
            // Reads the flag, then the count, then that many serialized entries. An empty list
            // comes back as an empty list, not as null.
            val atInfoList: List<V2TIMGroupAtInfo>? = if (parcel.readInt() == 0) {
                null
            } else {
                buildList {
                    repeat(parcel.readInt()) {
                        add(parcel.readSerializable() as V2TIMGroupAtInfo)
                    }
                }
            }
            val lastMessageSeq: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val lastMessageNickName = parcel.readString()
            val lastMessageAtMe = parcel.readInt() != 0
            val lastMessageUserId = parcel.readString()
            // Casting to the nullable type lets a null written for lastMessage come back as null.
            val lastMessage = parcel.readSerializable() as V2TIMMessage?
            val extraType = parcel.readString()
            val orderKey = parcel.readLong()

            return ConversationInfo(
                conversationId = conversationId,
                type = type,
                category = category,
                showName = showName,
                faceUrl = faceUrl,
                faceResId = faceResId,
                isPinned = isPinned,
                unreadCount = unreadCount,
                lastMessageContent = lastMessageContent,
                lastMessageContentIsFromMe = lastMessageContentIsFromMe,
                lastMessageTime = lastMessageTime,
                lastMessageTimeDes = lastMessageTimeDes,
                groupId = groupId,
                userId = userId,
                memberCount = memberCount,
                ownerId = ownerId,
                customData = customData,
                isUserOnline = isUserOnline,
                atInfoList = atInfoList,
                lastMessageSeq = lastMessageSeq,
                lastMessageNickName = lastMessageNickName,
                lastMessageAtMe = lastMessageAtMe,
                lastMessageUserId = lastMessageUserId,
                lastMessage = lastMessage,
                extraType = extraType,
                orderKey = orderKey
            )
        }

        /**
         * Required by Parcelable.Creator; every slot starts as null.
         */
        override fun newArray(size: Int): Array<out ConversationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationInfo> = ParcelCreator()
    }

}
