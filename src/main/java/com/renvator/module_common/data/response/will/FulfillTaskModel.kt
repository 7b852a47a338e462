/*
 * Holds one task's type, name, status, remark and progress counts and passes it between Android
 * components as a Parcelable. writeToParcel writes the four strings and then the two nullable
 * counts in a fixed order, and CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package com.renvator.module_common.data.response.will

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class FulfillTaskModel(
    val taskType: String? = null,
    val taskName: String? = null,
    val status: String? = null,
    val remark: String? = null,
    val current: Int? = 0,
    val target: Int? = 0
) : Parcelable {

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskType)
        dest.writeString(taskName)
        dest.writeString(status)
        dest.writeString(remark)
        if (current == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(current)
        }
        if (target == null) {
            dest.writeInt(0)
            // Returning here skips the value, so a null target takes one int instead of two.
            return
        }
        dest.writeInt(1)
        dest.writeInt(target)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FulfillTaskModel> {
        override fun createFromParcel(parcel: Parcel): FulfillTaskModel {
            // Each count reads a flag, then a value only if the flag is nonzero: the ints 1, 7, 0
            // give current = 7 and target = null.
            return FulfillTaskModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<FulfillTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
