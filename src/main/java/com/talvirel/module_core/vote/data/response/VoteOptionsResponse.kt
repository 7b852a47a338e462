/*
 * Holds one option of a vote, with its text, order, count, percentage and selection flag, and
 * converts it to and from an Android Parcel. It is also written inside ItemVoteInfoResponse's
 * parcel, so its field order is part of that format as well.
 */
package com.talvirel.module_core.vote.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class VoteOptionsResponse(
    var id: String,
    var voteId: String,
    var optionText: String? = null,
    var optionOrder: String? = null,
    var voteCount: String? = null,
    var votePercentage: String? = null,
    var isSelected: Boolean? = null,
) : Parcelable {

    // A nullable flag is written as a presence marker followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(voteId)
        dest.writeString(optionText)
        dest.writeString(optionOrder)
        dest.writeString(voteCount)
        dest.writeString(votePercentage)
        val isSelected = isSelected
        if (isSelected == null) {
            dest.writeInt(0)
            // isSelected is the last field, so returning here ends the record. Any field added
            // after it must also be written on this path.
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VoteOptionsResponse> {
        override fun createFromParcel(parcel: Parcel): VoteOptionsResponse {
            // Kotlin evaluates arguments left to right, so the reads happen in constructor order.
            // That order matches the write order above.
            return VoteOptionsResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VoteOptionsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteOptionsResponse> = Creator()
    }
}
