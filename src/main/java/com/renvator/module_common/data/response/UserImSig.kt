/*
 * Carries a user id and a signature, and parcels both by hand in a fixed order: user_id, then sig.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import marker.ModelMarker

@ModelMarker
data class UserImSig(
    val user_id: String? = null,
    val sig: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_id)
        parcel.writeString(sig)
    }

    companion object CREATOR : Parcelable.Creator<UserImSig> {
        /**
         * Reads the strings in the same order writeToParcel wrote them, so swapping either side
         * would swap the fields.
         */
        override fun createFromParcel(parcel: Parcel): UserImSig {
            return UserImSig(
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserImSig?> {
            return arrayOfNulls(size)
        }
    }
}
