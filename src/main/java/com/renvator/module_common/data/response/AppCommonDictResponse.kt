/*
 * Carries one dictionary entry, made of value, name and extra text, through an Android Parcel.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
open class AppCommonDictResponse(
    var itemValue: String? = null,
    var itemName: String? = null,
    var ext: String? = null,
) : Parcelable {

    /**
     * The write order itemValue, itemName, ext is mirrored by the positional constructor call in
     * createFromParcel, so both must be reordered together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemValue)
        dest.writeString(itemName)
        dest.writeString(ext)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppCommonDictResponse> {
        override fun createFromParcel(parcel: Parcel): AppCommonDictResponse {
            // Each readString consumes the next string written, so a null field comes back null.
            return AppCommonDictResponse(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppCommonDictResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The static CREATOR is what Android reads to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppCommonDictResponse> = Creator()
    }
}
