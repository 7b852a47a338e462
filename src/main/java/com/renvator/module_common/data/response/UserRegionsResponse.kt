/*
 * Describes a region as a tree node that may hold child regions of the same type, and carries
 * whole trees through an Android Parcel. writeToParcel writes the fields in a fixed order and
 * recurses into the children. Creator.createFromParcel reads them back in exactly that order, so
 * adding or reordering a field means changing both sides together.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class UserRegionsResponse(
    var regionId: String? = null,
    var regionPid: String? = null,
    var selected: Boolean,
    var regionName: String? = null,
    var child: List<UserRegionsResponse>? = null,
    var customRegionName: String? = null,
    var level: Int? = 0
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regionId)
        dest.writeString(regionPid)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(regionName)
        // A leading 0 marks a null value, 1 a present one
        if (child == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the children so the reader knows how many nested records to
            // read; two children write 1, 2, then each child's full field sequence.
            dest.writeInt(child!!.size)
            child!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(customRegionName)
        // level uses the same 0/1 flag, so a null level is kept distinct from a level of 0.
        if (level == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(level!!)
        }
    }

    class Creator : Parcelable.Creator<UserRegionsResponse> {
        override fun createFromParcel(parcel: Parcel): UserRegionsResponse {
            val userRegionsResponse = UserRegionsResponse(
                regionId = parcel.readString(),
                regionPid = parcel.readString(),
                selected = parcel.readInt() != 0,
                regionName = parcel.readString(),
                child = if (parcel.readInt() == 0) null
                else ArrayList<UserRegionsResponse>().apply {
                    repeat(parcel.readInt()) {
                        // Each child is read recursively through CREATOR and consumes the same
                        // field sequence that writeToParcel wrote for it.
                        add(CREATOR.createFromParcel(parcel))
                    }
                },
                customRegionName = parcel.readString(),
                level = if (parcel.readInt() == 0) null else parcel.readInt()
            )
            return userRegionsResponse
        }

        override fun newArray(size: Int): Array<UserRegionsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRegionsResponse> = Creator()
    }
}
