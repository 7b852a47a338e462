/*
 * Parcelable record of the post linked to an activity, holding three nullable strings written and
 * read in the fixed order bizId, bizType, relationType, plus a helper that turns a relation type
 * into a display title.
 */
package com.talvirel.module_core.post.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import constants.ActivityRelationType
import marker.ModelMarker

/**
 * @Description:活动返回的关联post信息
 */
@Keep
@ModelMarker
data class ActivityRelationPostResponse(
    // 关联基础信息id
    val bizId: String? = null,
    // 关联业务类型
    val bizType: String? = null,
    // 关联类型
    val relationType: String? = null,
) : Parcelable {
    /**
     * Uses the type argument, not this object's relationType: WISH_POST gives 许愿, FULFILL_POST
     * gives 还愿, and any other value, null included, gives an empty string.
     */
    fun getTraceWillPostTitle(type: String?): String? {
        return when {
            type == ActivityRelationType.WISH_POST.value -> "许愿"
            type == ActivityRelationType.FULFILL_POST.value -> "还愿"
            else -> ""
        }
    }

    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in CREATOR, because Parcel values carry no names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bizId)
        dest.writeString(bizType)
        dest.writeString(relationType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityRelationPostResponse> {
            // The three readString calls fill the constructor positionally, matching the write
            // order above.
            override fun createFromParcel(parcel: Parcel): ActivityRelationPostResponse {
                return ActivityRelationPostResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }
            override fun newArray(size: Int): Array<ActivityRelationPostResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
