/*
 * Holds an optional title and content that can be passed between Android components as a
 * Parcelable. writeToParcel writes title, then content, and the creator reads them back in that
 * same order to rebuild the item.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import marker.ModelMarker

@Keep
@StabilityInferred(parameters = 0)
@ModelMarker
data class SimplePostItem(
    var title: String? = null,
    var content: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimplePostItem> = SimplePostItemCreator()
    }

    class SimplePostItemCreator : Parcelable.Creator<SimplePostItem> {
        override fun createFromParcel(parcel: Parcel): SimplePostItem {
            // Reads must follow the write order in writeToParcel, title first; swapping them would
            // put the content text into title.
            return SimplePostItem(
                title = parcel.readString(),
                content = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SimplePostItem?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.content)
    }

}
