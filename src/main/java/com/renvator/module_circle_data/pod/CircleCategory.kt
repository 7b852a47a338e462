/*
 * Describes a category that can nest sub-categories and be sent through a Parcel. writeToParcel
 * and createFromParcel must agree on field order: name, code, desc, a 0/1 flag for sub, then its
 * size and children, then subSelectedIdx.
 */
package com.renvator.module_circle_data.pod

import android.os.Parcel
import android.os.Parcelable
import marker.ModelMarker

@ModelMarker
data class CircleCategory constructor(
    val name: String,
    val code: String,
    var desc: String? = null,
    var sub: List<CircleCategory>? = null,
    var subSelectedIdx: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(desc)
        // 0 marks a missing sub list, 1 is followed by its size and items
        if (sub == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            sub?.apply {
                parcel.writeInt(size)
                // Each child writes its full layout inline, so a category with two children writes
                // 1, 2, child one, child two.
                forEach { child -> child.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeInt(subSelectedIdx)
    }

    companion object CREATOR : Parcelable.Creator<CircleCategory> {
        override fun createFromParcel(parcel: Parcel): CircleCategory {
            // The !! holds because name and code are non-null when written.
            val name = parcel.readString()!!
            val code = parcel.readString()!!
            val desc = parcel.readString()
            val sub = if (parcel.readInt() == 0) null
            else {
                val count = parcel.readInt()
                ArrayList<CircleCategory>(count).apply {
                    for (i in 0 until count)
                        // Recursion reads each nested child in the order it was written.
                        add(createFromParcel(parcel))
                }
            }
            // subSelectedIdx is read last because it is written after the children.
            return CircleCategory(name, code, desc, sub, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CircleCategory?> {
            return arrayOfNulls(size)
        }

    }
}
