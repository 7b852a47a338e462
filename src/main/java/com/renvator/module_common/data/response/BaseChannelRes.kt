/*
 * Holds one channel entry, with optional nested sub-channels, and passes it through an Android
 * Parcel. writeToParcel and the Parcel constructor must use the same field order: four strings,
 * then a presence flag (0 means null, 1 means present) before each nullable Int or Boolean value,
 * then the sub-channel list as a flag, a count and each child in turn. CREATOR wraps the Parcel
 * constructor, and that constructor calls CREATOR again for every child.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import marker.ModelMarker

@Keep
@StabilityInferred(parameters = 0)
@ModelMarker
data class BaseChannelRes(
    val channelId: String = "",
    val channelName: String? = null,
    val channelCode: String? = null,
    val channelImageUrl: String? = null,
    val isFixed: Int? = 0,
    val sort: Int? = 0,
    val added: Boolean? = false,
    var isDefaultLabel: Boolean? = false,
    val supportSubChannel: Boolean? = false,
    val subChannels: List<BaseChannelRes>? = null
) : android.os.Parcelable {
    /**
     * This is declared outside the primary constructor, so it is not written to the Parcel and
     * reads back as 0; data-class equals, hashCode and copy ignore it too.
     */
    var selectedSubChannelIndex: Int = 0
    val isRecommendChannel: Boolean get() = "1" == channelId


    /**
     * Reads in exactly the order writeToParcel writes; channelId is non-null, so the !! holds for
     * data it wrote.
     */
    constructor(source: android.os.Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        when (source.readInt()) {
            // A zero flag restores null; otherwise the next Int is read, and any non-zero value
            // means true.
            0 -> null
            else -> source.readInt() != 0
        },
        when (source.readInt()) {
            0 -> null
            else -> source.readInt() != 0
        },
        when (source.readInt()) {
            0 -> null
            else -> source.readInt() != 0
        },
        when (source.readInt()) {
            0 -> null
            else -> {
                // Sub channels are written one by one after their count
                val size = source.readInt()
                ArrayList<BaseChannelRes>(size).apply {
                    repeat(size) { add(BaseChannelRes.CREATOR.createFromParcel(source)) }
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int): Unit = with(dest) {
        writeString(channelId)
        writeString(channelName)
        writeString(channelCode)
        writeString(channelImageUrl)
        // Example: isFixed = 3 writes 1 then 3, while null writes only 0, which the reader turns
        // back into null.
        if (isFixed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isFixed)
        }
        if (sort == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sort)
        }
        if (added == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (added) 1 else 0))
        }
        if (isDefaultLabel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // isDefaultLabel is a var, so the null check does not smart-cast it and !! is needed.
            writeInt((if (isDefaultLabel!!) 1 else 0))
        }
        if (supportSubChannel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (supportSubChannel) 1 else 0))
        }
        if (subChannels == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(subChannels.size)
            for (obj in subChannels) {
                obj.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<BaseChannelRes> = object : android.os.Parcelable.Creator<BaseChannelRes> {
            override fun createFromParcel(source: android.os.Parcel) = BaseChannelRes(source)
            override fun newArray(size: Int) = arrayOfNulls<BaseChannelRes?>(size)
        }
    }

}
