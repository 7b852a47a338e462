/*
 * Group member record made Parcelable so Android components can pass it along: writeToParcel
 * writes its seven nullable strings in a fixed order, and the creator reads them back in that same
 * order.
 */
package com.talvirel.module_im.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import marker.ModelMarker

@Keep
@ModelMarker
data class GroupMember(
    var userId: String? = "",
    var userName: String? = null,
    var originalUserName: String? = null,
    var remarkName: String? = null,
    var groupNickname: String? = null,
    var avatar: String? = null,
    var initials: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the constructor argument order in createFromParcel, or
     * values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(originalUserName)
        dest.writeString(remarkName)
        dest.writeString(groupNickname)
        dest.writeString(avatar)
        dest.writeString(initials)
    }

    class GroupMemberCreator : Parcelable.Creator<GroupMember> {
        override fun createFromParcel(parcel: Parcel): GroupMember =
            GroupMember(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<GroupMember?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name to rebuild
         * parcelled instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GroupMember> = GroupMemberCreator()
    }
}
