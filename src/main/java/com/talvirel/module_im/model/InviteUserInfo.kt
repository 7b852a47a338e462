/*
 * Holds an invited user's ID, name, avatar and initials, all nullable, packed into a Parcel as
 * four strings and restored by the creator in the same order.
 */
package com.talvirel.module_im.model

import android.os.Parcel
import android.os.Parcelable

import marker.ModelMarker

@ModelMarker
data class InviteUserInfo(
    val userId: String?,
    val userName: String?,
    val avatar: String?,
    val initials: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Null values are written as they are, so a missing avatar or initials comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(avatar)
        dest.writeString(initials)
    }

    class InviteUserInfoCreator : Parcelable.Creator<InviteUserInfo> {
        override fun createFromParcel(parcel: Parcel): InviteUserInfo =
            InviteUserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        /**
         * Returns a null-filled array of the given size.
         */
        override fun newArray(size: Int): Array<InviteUserInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteUserInfo> = InviteUserInfoCreator()
    }
}
