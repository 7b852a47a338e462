/*
 * Holds another user's profile and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle fields in the same order. Nested school records use
 * UserSchoolResponse's own parcel code. Nullable Booleans and school objects are framed by a
 * presence flag, and the badge image goes through writeParcelable. Computed properties pick the
 * real name or avatar and fall back to the anonymous one. Top-level extensions accept a null
 * receiver.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Ignore
import app.model.UserStatusHelper
import marker.ModelMarker

@Keep
@ModelMarker
data class OtherUserInfoResponse(
    var userId: String? = "",
    var userName: String? = null,
    var avatar: String? = null,
    var anonymityAvatar: String? = null,
    var anonymityName: String? = null,
    var lastSchool: UserSchoolResponse? = null,
    var status: String? = null,
    var delFlag: String? = null,
    var bootBit: String? = null,
    var role: String? = null,
    var userType: String? = null,
    var circleId: String? = null,
    var fansCount: String? = null,
    var followStatus: String? = null,
    var postsCount: String? = null,
    var hasFollow: Boolean? = false,
    var userSchool: UserSchoolResponse? = null,
    var isBidirectional: Boolean? = null,
    var nickname: String? = null,
    var schoolName: String? = null,
    var stage: String? = null,
    var major: String? = null,
    @Ignore
    var userBadgeImage: FileSceneInfoResponse? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(avatar)
        parcel.writeString(anonymityAvatar)
        parcel.writeString(anonymityName)
        // Copies the mutable property into a local so the null check smart-casts; a var property
        // itself cannot be smart-cast.
        val lastSchool = lastSchool
        if (lastSchool == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastSchool.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(delFlag)
        parcel.writeString(bootBit)
        parcel.writeString(role)
        parcel.writeString(userType)
        parcel.writeString(circleId)
        parcel.writeString(fansCount)
        parcel.writeString(followStatus)
        parcel.writeString(postsCount)
        // Same local copy trick, so the Boolean can be tested after the null check.
        val hasFollow = hasFollow
        if (hasFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasFollow) 1 else 0)
        }
        val userSchool = userSchool
        if (userSchool == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userSchool.writeToParcel(parcel, flags)
        }
        val isBidirectional = isBidirectional
        if (isBidirectional == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBidirectional) 1 else 0)
        }
        parcel.writeString(nickname)
        parcel.writeString(schoolName)
        parcel.writeString(stage)
        parcel.writeString(major)
        // writeParcelable records the object's class along with its data (or a null marker). The
        // matching readParcelable needs a class loader to rebuild it.
        parcel.writeParcelable(userBadgeImage, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OtherUserInfoResponse> {
        override fun createFromParcel(parcel: Parcel): OtherUserInfoResponse {
            // Reads in the exact write order. takeIf { it != 0 } turns a 0 flag into null, which
            // skips the nested read. For the Booleans, flag 1 followed by 0 yields false and
            // followed by 1 yields true.
            return OtherUserInfoResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run {
                    UserSchoolResponse.CREATOR.createFromParcel(
                        parcel
                    )
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.run { UserSchoolResponse.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<FileSceneInfoResponse>(OtherUserInfoResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OtherUserInfoResponse?> {
            return arrayOfNulls(
                size
            )
        }
    }

    /**
     * Maps the role codes "0" to "5" to Chinese display labels; any other value, including null,
     * gives an empty string.
     */
    fun getRoleName(): String {
        return when (role) {
            "0" -> {
                "学生"
            }
            "1" -> {
                "家长"
            }
            "2" -> {
                "学校"
            }
            "3" -> {
                "机构"
            }
            "4" -> {
                "不卷官方"
            }
            "5" -> {
                "从业者"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses avatar only when it is non-null and non-empty. For example, avatar "" or null falls
     * back to anonymityAvatar, which may itself be null.
     */
    val showUserAvatar: String?
        get() = avatar?.let {
            if (it.isNotEmpty()) avatar else anonymityAvatar
        } ?: anonymityAvatar

    /**
     * Same fallback rule as showUserAvatar, applied to userName and anonymityName.
     */
    val showUserName: String?
        get() = userName?.let {
            if (it.isNotEmpty()) userName else anonymityName
        } ?: anonymityName
}

/**
 * A null receiver counts as deactivated; otherwise the status string is compared with
 * UserStatusHelper.DEACTIVATED.value.
 */
val OtherUserInfoResponse?.isDeactivated: Boolean
    get() {
        return if (this == null) true else status == UserStatusHelper.DEACTIVATED.value
    }

/**
 * Picks the anonymous or the real name by the flag, with no fallback between them, unlike
 * showUserName. A null receiver or null field yields "".
 */
fun OtherUserInfoResponse?.profileName(isAnonymous: Boolean = false): String {
    return if (isAnonymous) this?.anonymityName ?: "" else this?.userName ?: ""
}

/**
 * Picks the anonymous or the real avatar by the flag; a null receiver or null field yields "".
 */
fun OtherUserInfoResponse?.profilePic(isAnonymous: Boolean = false): String {
    return if (isAnonymous) this?.anonymityAvatar ?: "" else this?.avatar ?: ""
}
