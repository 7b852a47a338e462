/*
 * Holds a vote's title and its option texts for publishing, and parcels them by hand through an
 * explicit CREATOR.
 */
package com.renvator.module_common.db.model.post

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@ModelMarker
@Keep
data class VotePublishInfo(
    var title: String? = null,
    var options: MutableList<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the title and then the list, and createFromParcel reads them back in that same order.
     * A null options list is written as length -1 and read back as null, not as an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(options)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VotePublishInfo> =
            object : Parcelable.Creator<VotePublishInfo> {
                override fun createFromParcel(parcel: Parcel): VotePublishInfo {
                    val title = parcel.readString()
                    // createStringArrayList returns an ArrayList, which fits the MutableList
                    // field.
                    val options = parcel.createStringArrayList()
                    
                    return VotePublishInfo(
                        title,
                        options
                    )
                }

                override fun newArray(size: Int): Array<VotePublishInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
