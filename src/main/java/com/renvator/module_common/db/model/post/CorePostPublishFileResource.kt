/*
 * Holds a publish file's URL and its media type string, which defaults to the image type, and
 * parcels both fields by hand.
 */
package com.renvator.module_common.db.model.post

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker
import media.MediaType

@ModelMarker
@Keep
data class CorePostPublishFileResource(
    var url: String? = null,
    var type: String? = MediaType.IMAGE.value
) : Parcelable {

    /**
     * A null or unrecognized type counts as not video.
     */
    fun isVideo(): Boolean {
        return type == MediaType.VIDEO.value
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel, which reads url and then type by position. A
     * null type stays null after the round trip and does not revert to the image default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorePostPublishFileResource> =
            object : Parcelable.Creator<CorePostPublishFileResource> {
                override fun createFromParcel(parcel: Parcel): CorePostPublishFileResource {
                    return CorePostPublishFileResource(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CorePostPublishFileResource?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
