/*
 * Pairs a user ID with a name, made Parcelable by writing both strings and reading them back in
 * the same order.
 */
package com.talvirel.module_im.model

import android.os.Parcel
import android.os.Parcelable

import marker.ModelMarker

@ModelMarker
data class ImUserInfo(
    val userId: String,
    val userName: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(userName)
    }

    class ImUserInfoCreator : Parcelable.Creator<ImUserInfo> {
        /**
         * Both reads are asserted non-null, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): ImUserInfo =
            ImUserInfo(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ImUserInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImUserInfo> = ImUserInfoCreator()
    }
}
