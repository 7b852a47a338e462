/*
 * Holds a user's account details as five nullable strings and makes them Parcelable so Android
 * components can pass them along. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order by constructor position.
 */
package com.talvirel.module_login.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@ModelMarker
@Keep
data class UserAccountInfoResponse(
    var userId: String? = null,
    var userName: String? = null,
    var avatar: String? = null,
    var description: String? = null,
    var userType: String? = null
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            this.writeString(userId)
            this.writeString(userName)
            this.writeString(avatar)
            this.writeString(description)
            this.writeString(userType)
        }


    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAccountInfoResponse> {
        override fun createFromParcel(parcel: Parcel): UserAccountInfoResponse {
            return UserAccountInfoResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start null until filled.
         */
        override fun newArray(size: Int): Array<UserAccountInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
