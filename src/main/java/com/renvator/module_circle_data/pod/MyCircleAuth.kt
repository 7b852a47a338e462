/*
 * Holds five string fields, with only reason nullable, and writes them to an Android Parcel in a
 * fixed order; AuthCreator reads them back in that same order, and CREATOR exposes it to the
 * framework.
 */
package com.renvator.module_circle_data.pod

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class MyCircleAuth(val role: String, val stage: String, val material: String, val status: String, val reason: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(role)
        dest.writeString(stage)
        dest.writeString(material)
        dest.writeString(status)
        dest.writeString(reason)
    }

    class AuthCreator : Parcelable.Creator<MyCircleAuth> {
        override fun createFromParcel(parcel: Parcel): MyCircleAuth {
            // Reads must follow the write order; the first four use !!, so a parcel holding null
            // in any of them throws, while reason may stay null.
            return MyCircleAuth(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<MyCircleAuth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyCircleAuth> = AuthCreator()
    }
}
