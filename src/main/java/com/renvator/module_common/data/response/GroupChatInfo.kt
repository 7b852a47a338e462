/*
 * Holds one group chat's details and copies them through an Android Parcel by hand. writeToParcel
 * writes each field in constructor order, and Creator.createFromParcel reads them back by position
 * into the constructor. Because nothing is tagged, the write order and the read order must match
 * exactly. CREATOR exposes the Creator the way the Parcelable framework expects to find it.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class GroupChatInfo(
    val groupId: String? = null,
    val groupName: String? = null,
    val groupAvatar: String? = null,
    val introduction: String? = null,
    val notification: String? = null,
    val memberCount: Int = 0,
    val memberAvatars: List<String>? = null,
    val ownerId: String? = null,
    val onlineUsers: Int = 0,
    val categoryName: String? = null,
    val categoryCode: String? = null,
    val hasJoin: Boolean? = null,
    val hasCollect: Boolean? = null,
    val totalMessageCount: Int = 0,
    val burstMessageCount: Int = 0,
    val initials: String? = null,
    val enable: Boolean = false,
    val createTime: String? = null,
    val fansCount :String?=null,
    val circleMateCount:String?=null
):Parcelable {

    /**
     * The order of these writes is the wire format, so any added, removed or reordered field needs
     * the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeString(groupName)
        dest.writeString(groupAvatar)
        dest.writeString(introduction)
        dest.writeString(notification)
        dest.writeInt(memberCount)
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null; a non-null list comes back as an ArrayList.
        dest.writeStringList(memberAvatars)
        dest.writeString(ownerId)
        dest.writeInt(onlineUsers)
        dest.writeString(categoryName)
        dest.writeString(categoryCode)
        // Nullable booleans are written as a presence flag followed by the value
        dest.writeInt(if (hasJoin == null) 0 else 1)
        // For example, hasJoin = false writes 1 then 0, while null writes only 0, so the reader
        // must read the second int only after a non-zero flag.
        hasJoin?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (hasCollect == null) 0 else 1)
        hasCollect?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(totalMessageCount)
        dest.writeInt(burstMessageCount)
        dest.writeString(initials)
        // enable cannot be null, so it takes a single int with no presence flag.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(createTime)
        dest.writeString(fansCount)
        dest.writeString(circleMateCount)

    }

    /**
     * Returning 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GroupChatInfo> {
        override fun createFromParcel(parcel: Parcel): GroupChatInfo {
            return GroupChatInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GroupChatInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupChatInfo> = Creator()
    }
}
