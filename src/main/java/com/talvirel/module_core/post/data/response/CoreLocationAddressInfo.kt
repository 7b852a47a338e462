/*
 * Parcelable address record whose writeToParcel and CREATOR must walk the fields in the same
 * order. The nested location and ad_info objects are written as an int presence marker, 0 for null
 * and 1 otherwise, followed by the object's own parcel data when present. On reading, location is
 * rebuilt through LocationInfo.CREATOR and ad_info through parcelize's parcelableCreator.
 */
package com.talvirel.module_core.post.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import marker.ModelMarker

/**
 * @Description:地址信息
 */
@Keep
@ModelMarker
data class CoreLocationAddressInfo(
    var address: String? = null,
    var category: String? = null,
    var location: LocationInfo?,
    var id: String?,
    var _distance: String?,
    var title: String?,
    var ad_info: LocationAdInfo?,
    var tel: String?,
    var showType: String?,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(category)
        // For a null location only a 0 is written, so the reader sees 0 and moves straight on to
        // id without consuming nested data.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location!!.writeToParcel(dest, flags)
        }
        dest.writeString(id)
        dest.writeString(_distance)
        dest.writeString(title)
        if (ad_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ad_info!!.writeToParcel(dest, flags)
        }
        dest.writeString(tel)
        dest.writeString(showType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreLocationAddressInfo> = object : Parcelable.Creator<CoreLocationAddressInfo> {
            // Arguments are read in constructor order, which is also the write order, so adding or
            // moving a field means changing both methods together.
            override fun createFromParcel(parcel: Parcel): CoreLocationAddressInfo {
                return CoreLocationAddressInfo(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<LocationAdInfo>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<CoreLocationAddressInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

}
