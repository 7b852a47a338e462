/*
 * A parcelable guide-status model whose fields are all nullable and default to null. writeToParcel
 * writes the fields in declaration order and writes each nullable Boolean as a presence int
 * followed by a 0/1 value. Creator.createFromParcel reads them back in the same order, so the
 * writer and the reader must change together. CREATOR exposes Creator as the static field that
 * Android's Parcel lookup uses.
 */
package com.renvator.newer.model

import android.os.Parcel
import android.os.Parcelable
import marker.ModelMarker

/**
 * Response data for the newer guide status (v2).
 *
 * Extends the first version with a completion message and onboarding flags:
 * - completeMessage
 * - isFirstOnboarding
 * - showOnboardingPopup
 */
@ModelMarker
data class GuideNewerResponseV2(
    val feature: String? = null,
    val stage: String? = null,
    val countryRegions: List<String>? = null,
    val isComplete: Boolean? = null,
    val completeMessage: String? = null,
    val isFirstOnboarding: Boolean? = null,
    val showOnboardingPopup: Boolean? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feature)
        dest.writeString(stage)
        dest.writeStringList(countryRegions)
        // Nullable booleans: presence flag followed by the value
        if (isComplete == null) {
            // For example, null writes only 0, true writes 1 then 1, and false writes 1 then 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isComplete) 1 else 0)
        }
        dest.writeString(completeMessage)
        if (isFirstOnboarding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFirstOnboarding) 1 else 0)
        }
        if (showOnboardingPopup == null) {
            dest.writeInt(0)
            // Returning here keeps a value int from following an absent flag, which matches the
            // reader.
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (showOnboardingPopup) 1 else 0)
    }

    class Creator : Parcelable.Creator<GuideNewerResponseV2> {
        override fun createFromParcel(parcel: Parcel): GuideNewerResponseV2 {
            // Arguments are evaluated left to right, so each presence int is read before its
            // value; the last argument tests the flag the other way round but gives the same
            // result.
            return GuideNewerResponseV2(
                parcel.readString(), parcel.readString(), parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): kotlin.Array<GuideNewerResponseV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideNewerResponseV2> = Creator()
    }
}
