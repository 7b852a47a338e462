/*
 * Carries a title and key-path string pair through an Android Parcel; writeToParcel and the nested
 * Creator must keep their field order aligned.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class AboutDisplayItemKeyPathInfoListResponse(
    var title: String? = null,
    var keyPath: String? = null,
) : Parcelable {

    /**
     * Null values are allowed here, and readString returns them as null again.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(keyPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AboutDisplayItemKeyPathInfoListResponse> {
        override fun createFromParcel(parcel: Parcel): AboutDisplayItemKeyPathInfoListResponse {
            return AboutDisplayItemKeyPathInfoListResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AboutDisplayItemKeyPathInfoListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AboutDisplayItemKeyPathInfoListResponse> = Creator()
    }
}
