/*
 * Holds a conversation's id, type, name and optional avatar as an immutable Parcelable, so it can
 * be written into a Parcel and rebuilt through CREATOR.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class ConversationPod(
    val id: String,
    val type: Int,
    val name: String,
    val avatar: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationPod> = ConversationPodCreator()
    }

    /**
     * Field order here must match the reads in createFromParcel: id, type, name, avatar.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }


    class ConversationPodCreator : Parcelable.Creator<ConversationPod> {
        /**
         * id and name are asserted non-null, so a parcel carrying nulls there throws.
         */
        override fun createFromParcel(parcel: Parcel): ConversationPod {
            return ConversationPod(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConversationPod?> {
            return arrayOfNulls(size)
        }

    }
}
