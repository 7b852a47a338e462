/*
 * Carries a user's country, state and city names and ids, all nullable, and makes them Parcelable
 * by hand. writeToParcel and the Creator must handle the six strings in the same order, because a
 * parcel keeps no field names.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@ModelMarker
@Keep
data class UserAreaResponse(
    var country: String? = null,
    var city: String? = null,
    var countryId: String? = null,
    var cityId: String? = null,
    var stateId:String?=null,
    var state:String?=null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAreaResponse> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order matches the constructor's parameter order, so the Creator can read each field
     * back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(country)
            writeString(city)
            writeString(countryId)
            writeString(cityId)
            writeString(stateId)
            writeString(state)
        }
    }
    class Creator : Parcelable.Creator<UserAreaResponse> {
        override fun createFromParcel(parcel: Parcel) = UserAreaResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        /**
         * Builds an array of nulls of the given size for the platform to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserAreaResponse>(size)
    }
}
