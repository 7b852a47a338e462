/*
 * Describes one badge a user holds, with its image, and turns its string flags into booleans and a
 * button label. Parcel writing and the nested Creator share one field order, with the image
 * written as a nested Parcelable in the sixth position.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.kvstore.MmkvUtils
import marker.ModelMarker

@ModelMarker
@Keep
data class UserBadgeInfo(val isActive:String?=null,
                         var displayFlag:String?=null,
                         val validEndTime:String?=null,
                         val badgeId:String?=null,
                         val userId:String?=null,
                         val userBadgeImage: FileSceneInfoResponse?=null,
                         val badgeName:String?=null): Parcelable {
    /**
     * Only the exact string "1" counts as true; null, "0" or any other text gives false.
     */
    fun isValid(): Boolean {
        return "1" == isActive
    }

    fun isShowDisplay() : Boolean {
        return "1" == displayFlag
    }

    /**
     * Picks the in-use label when the display flag is "1", otherwise the plain use label.
     */
    fun displayBtnTitle() : String{
        return if(isShowDisplay()) "使用中" else "使用"
    }

    /**
     * Reads a stored flag under a fixed key, passing true as the default; no field of this badge
     * affects the result.
     */
    fun isNeedRemindChange() : Boolean {
        return MmkvUtils.getBoolean("user_ch_change_remind",true)
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(isActive)
            writeString(displayFlag)
            writeString(validEndTime)
            writeString(badgeId)
            writeString(userId)
            writeParcelable(userBadgeImage,flags)
            writeString(badgeName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBadgeInfo> = UserBadgeInfoCreator()
    }

    class UserBadgeInfoCreator : Parcelable.Creator<UserBadgeInfo> {
        override fun createFromParcel(parcel: Parcel) = UserBadgeInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(UserBadgeInfo::class.java.classLoader),
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<UserBadgeInfo>(size)
    }
}
