/*
 * Holds a titled enterprise entry whose type string decides how its value is read, and parcels the
 * three fields in order so Creator can rebuild it.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class EnterpriseInfoResponse(var title: String? = null,
                                  var type: String = "0",
                                  var value: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseInfoResponse> = Creator()
    }

    /**
     * A type of "0", which is also the default, marks the entry as a phone; any other string, such
     * as "1", returns false.
     */
    fun isPhone(): Boolean {
        return "0" == type
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EnterpriseInfoResponse> {
        override fun createFromParcel(parcel: Parcel): EnterpriseInfoResponse {
            // Reads follow the writeToParcel order; type is asserted non-null to match its
            // non-null property.
            return EnterpriseInfoResponse(parcel.readString(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<EnterpriseInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
