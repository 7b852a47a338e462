/*
 * Carries an optional latitude and longitude and parcels them by hand.
 */
package com.talvirel.module_core.post.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class LocationInfo(
    var lat : Double? = null,
    var lng : Double? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each coordinate is written as an int flag, 0 for null or 1 for present, followed by the
        // double only when present.
        if (lat == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(lat!!)
        }
        if (lng == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(lng!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            // Reads mirror the write order, lat then lng; left-to-right argument evaluation keeps
            // each flag paired with its double.
            return LocationInfo(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
