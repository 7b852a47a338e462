/*
 * Carries one school's profile data, such as rankings, counts, names, membership flag and circle
 * id. Parcelable support is written by hand: writeToParcel writes the fields in a fixed order, and
 * Creator reads them back in that same order. The framework finds Creator through the static
 * CREATOR field. Counts and rankings are kept as nullable strings, so they pass through the parcel
 * without parsing.
 */
package com.renvator.module_user.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import marker.ModelMarker

@Keep
@StabilityInferred(parameters = 0)
@ModelMarker
data class SchoolInfoResponse(
    var id: String? = null,
    var schoolId: String? = null,
    var schoolName: String? = null,
    var schoolPic: String? = null,
    var qsRanking: String? = null,
    var usRanking: String? = null,
    var fansCount: String? = null,
    var postsCount: String? = null,
    var hotCount: String? = null,
    var schoolmateCount: String? = null,
    var actionStatus: String? = null,
    var englishName: String? = null,
    var countryName: String? = null,
    var schoolType: String? = null,
    var joinFlag: Boolean? = null,
    var circleId: String? = null,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(schoolId)
            writeString(schoolName)
            writeString(schoolPic)
            writeString(qsRanking)
            writeString(usRanking)
            writeString(fansCount)
            writeString(postsCount)
            writeString(hotCount)
            writeString(schoolmateCount)
            writeString(actionStatus)
            writeString(englishName)
            writeString(countryName)
            writeString(schoolType)
            // Nullable Boolean is written as a presence int followed by an optional value int.
            // null writes 0; true writes 1 then 1; false writes 1 then 0. The reader must consume
            // the second int only when the first is non-zero.
            if (joinFlag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (joinFlag == true) 1 else 0))
            }
            writeString(circleId)
        }
    }

    class Creator : Parcelable.Creator<SchoolInfoResponse> {
        override fun createFromParcel(parcel: Parcel): SchoolInfoResponse {
            // Named arguments are evaluated in the order written, so these reads must stay in
            // exactly the writeToParcel order. Adding, removing or reordering a field on only one
            // side shifts every later value.
            return SchoolInfoResponse(
                id = parcel.readString(),
                schoolId = parcel.readString(),
                schoolName = parcel.readString(),
                schoolPic = parcel.readString(),
                qsRanking = parcel.readString(),
                usRanking = parcel.readString(),
                fansCount = parcel.readString(),
                postsCount = parcel.readString(),
                hotCount = parcel.readString(),
                schoolmateCount = parcel.readString(),
                actionStatus = parcel.readString(),
                englishName = parcel.readString(),
                countryName = parcel.readString(),
                schoolType = parcel.readString(),
                joinFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                circleId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SchoolInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which Android's Parcel reflection
         * requires for unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolInfoResponse> = Creator()
    }
}
