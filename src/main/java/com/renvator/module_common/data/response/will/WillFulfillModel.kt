/*
 * Holds three boolean flags and parcels each as one int, in the order eligibleFlag, fulfillStatus,
 * rewardStatus, with CREATOR reading them back in that order. rewardStatus is the only property
 * that can be reassigned after construction.
 */
package com.renvator.module_common.data.response.will

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class WillFulfillModel(
    val eligibleFlag: Boolean,
    val fulfillStatus: Boolean,
    var rewardStatus: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (eligibleFlag) 1 else 0)
        dest.writeInt(if (fulfillStatus) 1 else 0)
        dest.writeInt(if (rewardStatus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WillFulfillModel> {
        /**
         * Each flag was written as 1 or 0, and any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): WillFulfillModel {
            return WillFulfillModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<WillFulfillModel?> {
            return arrayOfNulls(size)
        }
    }
}
