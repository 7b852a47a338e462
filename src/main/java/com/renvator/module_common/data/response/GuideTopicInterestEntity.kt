/*
 * Holds a state code and an optional nested GuideStageStudyEntity, and sends both through a Parcel
 * by hand. The field order written in writeToParcel must match the order read in CREATOR.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import marker.ModelMarker

@ModelMarker
data class GuideTopicInterestEntity(
    var stateType: Int,
    var guideStageStudyEntity: GuideStageStudyEntity? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stateType)
        // The nested entity is preceded by a presence flag: 0 means null and nothing follows, 1
        // means the entity's own parcel data follows.
        if (guideStageStudyEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            guideStageStudyEntity?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GuideTopicInterestEntity> {

            override fun createFromParcel(parcel: Parcel): GuideTopicInterestEntity {
                // Reads stateType first, then the flag; only when the flag is non-zero is the
                // nested entity read through its generated parcelable creator.
                return GuideTopicInterestEntity(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<GuideStageStudyEntity>().createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<GuideTopicInterestEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
