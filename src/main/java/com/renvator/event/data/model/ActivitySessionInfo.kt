/*
 * Carries one activity session's schedule, location and status, and converts it to and from an
 * Android Parcel. writeToParcel writes the fields in declaration order, and SessionInfoCreator
 * reads them back in that same order, so both must change together.
 */
package com.renvator.event.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class ActivitySessionInfo(
    val id: String? = null,
    val seq: Int? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val locationType: Int? = null,
    val city: String? = null,
    val status: String? = null,
    val statusDesc: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // Nullable ints are written as a presence flag followed by the value
        if (seq == null) dest.writeInt(0) else {
            dest.writeInt(1)
            writeInt(seq)
        }
        writeString(startTime)
        writeString(endTime)
        if (locationType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            writeInt(locationType)
        }
        writeString(city)
        writeString(status)
        writeString(statusDesc)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires for unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivitySessionInfo> = SessionInfoCreator()
    }

    class SessionInfoCreator : Parcelable.Creator<ActivitySessionInfo> {

        override fun createFromParcel(parcel: Parcel): ActivitySessionInfo {
            // Arguments evaluate left to right, so each flag read is followed by a value read only
            // when the flag is nonzero, mirroring writeToParcel.
            return ActivitySessionInfo(parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<ActivitySessionInfo?> {
            return arrayOfNulls(size)
        }

    }
}
