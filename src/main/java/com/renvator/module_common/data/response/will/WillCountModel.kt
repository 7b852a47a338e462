/*
 * Holds two counts and parcels them as two plain ints, written and read back in the same order.
 */
package com.renvator.module_common.data.response.will

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class WillCountModel(
    val blessCount: Int = 0,
    val encourageCount: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(blessCount)
        dest.writeInt(encourageCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WillCountModel> {
        /**
         * The reads must follow the write order; swapping them would silently exchange blessCount
         * and encourageCount, since both are ints.
         */
        override fun createFromParcel(parcel: Parcel): WillCountModel {
            return WillCountModel(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WillCountModel?> {
            return arrayOfNulls(size)
        }
    }
}
