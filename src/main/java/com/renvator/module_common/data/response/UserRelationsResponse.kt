/*
 * Holds one user relation record (id, avatar, name, stage, birthday, sex and an optional nested
 * school) and moves it through an Android Parcel. writeToParcel writes the six strings, then an
 * int flag, then the school's own fields only when the flag is 1; CREATOR reads them back in that
 * same order.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class UserRelationsResponse(
    var relationId: String? = null,
    var avatar: String? = null,
    var userName: String? = null,
    var stage: String? = null,
    var birthday: String? = null,
    var sex: String? = null,
    var school: UserSchoolResponse? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(relationId)
        dest.writeString(avatar)
        dest.writeString(userName)
        dest.writeString(stage)
        dest.writeString(birthday)
        dest.writeString(sex)
        // school is written behind a presence flag: 0 = null, 1 = present
        val school = this.school
        if (school == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The school's bytes come last, so the matching read can hand the parcel straight to
        // UserSchoolResponse.CREATOR.
        school.writeToParcel(dest, flags)
    }


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserRelationsResponse> {
            // Arguments map by position: the six readString calls must stay in write order,
            // relationId through sex. A flag of 0 yields a null school; any other value reads a
            // school.
            override fun createFromParcel(parcel: Parcel) = UserRelationsResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserSchoolResponse.CREATOR.createFromParcel(parcel)
            )


            override fun newArray(size: Int): Array<UserRelationsResponse?> {
                return arrayOfNulls(size)
            }
        }

    }

}
