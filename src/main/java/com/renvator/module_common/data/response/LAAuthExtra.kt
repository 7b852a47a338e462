/*
 * Carries the result data for an authentication request: audit status, school, circle, user and
 * relation ids and names, failure details, and a follow flag. It is parsed from JSON through the
 * Moshi adapter generated for it. It is passed between components as a Parcelable. writeToParcel
 * and CREATOR must keep the same field order: nine strings in declaration order, then the flagged
 * Boolean.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import marker.ModelMarker

@ModelMarker
@JsonClass(generateAdapter = true)
data class LAAuthExtra(

    val auditStatus: String? = null,

    val schoolId: String? = null,
    val schoolName: String? = null,

    val circleId: String? = null,

    val userId: String? = null,
    val relationId: String? = null,
    val relationName: String? = null,

    val failType: String? = null,
    val failReason: String? = null,

    val isFollowed: Boolean? = null,
) : Parcelable {

    /**
     * 是否认证成功
     */
    fun isAuditPassed() = auditStatus == "1"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LAAuthExtra> {
            // Reads the nine strings in declaration order, then the isFollowed flag pair, matching
            // writeToParcel exactly; reordering either side corrupts every later field.
            override fun createFromParcel(parcel: Parcel): LAAuthExtra {
                return LAAuthExtra(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<LAAuthExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(auditStatus)
        dest.writeString(schoolId)
        dest.writeString(schoolName)
        dest.writeString(circleId)
        dest.writeString(userId)
        dest.writeString(relationId)
        dest.writeString(relationName)
        dest.writeString(failType)
        dest.writeString(failReason)
        // isFollowed has three states on the wire: null writes 0; true writes 1 then 1; false
        // writes 1 then 0.
        if (isFollowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFollowed) 1 else 0)
        }
    }

}
