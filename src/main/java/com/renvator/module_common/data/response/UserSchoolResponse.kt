/*
 * Carries a user's school authentication record between Android components as a Parcelable with a
 * hand-written parcel layout. writeToParcel writes nine strings, the schoolLabel pair, failReason,
 * then the hasReading pair, and createFromParcel must read them back in exactly that order or
 * later fields shift. toLAAuthExtra copies the status, school and failure fields into an
 * LAAuthExtra.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class UserSchoolResponse(
    /**
     * 用户认证id
     */
    var id:String? = null,

    /**
     * 学校id
     */
    var schoolId: String? = null,

    /**
     * 学校名
     */
    var schoolName: String? = null,

    /**
     * 学校logo
     */
    var schoolPic: String? = null,

    /**
     * 阶段
     */
    var stage: String? = null,

    var major: String? = null,

    var enrollmentDate:String? = null,

    var graduateDate:String? = null,

    /**
     * 认证状态
     */
    var authStatus: String? = null,

    /**
     * 是否在读
     */
    var schoolLabel: Boolean? = false,

    /**
     * 失败原因
     */
    var failReason: String?= null,
    var hasReading: Boolean? = false,
) : Parcelable{
    /**
     * The id parameter shadows the id property, so relationId receives the caller's value rather
     * than this record's id, and workPlace becomes relationName.
     */
    fun toLAAuthExtra(id:String?,workPlace: String?) : LAAuthExtra{
        return LAAuthExtra(authStatus,schoolId,schoolName,relationId = id, relationName = workPlace, failReason = failReason)
    }
    /**
     * Kotlin exposes this companion as a static field named CREATOR, which is the name Android
     * looks up when reading a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<UserSchoolResponse> {
        override fun createFromParcel(parcel: Parcel): UserSchoolResponse {
            // Arguments are read positionally in write order; each Boolean reads a marker int and
            // reads a value int only when the marker is nonzero, e.g. 1 then 0 gives false, while
            // 0 alone gives null.
            return UserSchoolResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                )
        }

        override fun newArray(size: Int): Array<UserSchoolResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(schoolId)
        dest.writeString(schoolName)
        dest.writeString(schoolPic)
        dest.writeString(stage)
        dest.writeString(major)
        dest.writeString(enrollmentDate)
        dest.writeString(graduateDate)
        dest.writeString(authStatus)

        // A leading 0/1 marks whether the nullable Boolean follows
        if (schoolLabel == null) {
            // Only the marker is written for null, so the reader must not consume a second int
            // here.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (schoolLabel!!) 1 else 0)
        }
        // failReason sits between the two Boolean pairs, matching the constructor's argument order
        // used when reading.
        dest.writeString(failReason)

        // Same null marker scheme as schoolLabel.
        if (hasReading == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasReading!!) 1 else 0)
        }
    }
}
