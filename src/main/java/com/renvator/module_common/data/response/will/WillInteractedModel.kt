/*
 * Holds two flags, blessed and encouraged, and parcels them as ints in that order; CREATOR reads
 * them back in the same order.
 */
package com.renvator.module_common.data.response.will

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class WillInteractedModel(
    val blessed: Boolean = false,
    val encouraged: Boolean = false
) : Parcelable {

    /**
     * True is written as 1 and false as 0, one int per flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (blessed) 1 else 0)
        dest.writeInt(if (encouraged) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WillInteractedModel> {
        override fun createFromParcel(parcel: Parcel): WillInteractedModel {
            // Reads must keep the write order; any nonzero int is taken as true.
            return WillInteractedModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<WillInteractedModel?> {
            return arrayOfNulls(size)
        }
    }
}
