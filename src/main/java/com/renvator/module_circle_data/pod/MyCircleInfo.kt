/*
 * Pairs a Circle with its MyCircleAuth and parcels both: the Circle goes in as a Parcelable, and
 * the auth fields follow directly after it.
 */
package com.renvator.module_circle_data.pod

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renvator.module_common.data.response.Circle
import marker.ModelMarker

@Keep
@ModelMarker
data class MyCircleInfo(val circle: Circle, val auth: MyCircleAuth): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(circle, flags)
        // The auth fields are written inline with no class header, so createFromParcel has to read
        // them with MyCircleAuth.CREATOR right after the Circle.
        auth.writeToParcel(dest, flags)
    }

    class InfoCreator : Parcelable.Creator<MyCircleInfo> {
        override fun createFromParcel(parcel: Parcel): MyCircleInfo {
            // This class's loader is used to find Circle; the !! throws if a null circle was
            // written.
            return MyCircleInfo(parcel.readParcelable<Circle>(MyCircleInfo::class.java.classLoader)!!,
                MyCircleAuth.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MyCircleInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyCircleInfo> = InfoCreator()
    }
}
