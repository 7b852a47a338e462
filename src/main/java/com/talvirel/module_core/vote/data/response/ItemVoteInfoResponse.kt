/*
 * Holds a vote attached to an item, with its options, totals and guide fields, and converts it to
 * and from an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so a change on one side must be
 * made on the other too. Options are written inside this record by calling each
 * VoteOptionsResponse's own parcel methods. Android rebuilds instances through CREATOR.
 */
package com.talvirel.module_core.vote.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class ItemVoteInfoResponse(
    var id: String,
    var itemId: String,
    var title: String? = null,
    var options: List<VoteOptionsResponse>? = null,
    var totalVotes: Int? = 0,
    var hasVoted: Boolean? = false,
    var userSelectedOptionId: String? = null,
    var createTime: String? = null,
    var needGuide: Boolean? = false,
    var guideStatus: String? = null,
    var guideText: String? = null,
) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(itemId)
        dest.writeString(title)
        val options = options
        // When the list is present, this writes 1, then the list size, then each option's fields
        // one after another. With two options the stream holds 1, 2, then both options back to
        // back.
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(dest, flags)
            }
        }
        val totalVotes = totalVotes
        if (totalVotes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalVotes)
        }
        val hasVoted = hasVoted
        if (hasVoted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are stored as ints. Null gives 0, true gives 1 then 1, and false gives 1
            // then 0.
            dest.writeInt(if (hasVoted) 1 else 0)
        }
        dest.writeString(userSelectedOptionId)
        dest.writeString(createTime)
        val needGuide = needGuide
        if (needGuide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needGuide) 1 else 0)
        }
        dest.writeString(guideStatus)
        dest.writeString(guideText)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun hasVotedValue(): Boolean {
        // An unknown voting state counts as not voted.
        return hasVoted ?: false
    }

    /**
     * 是否是拷贝的投票
     */
    fun isCopyVoteObj(): Boolean {
        // True only when the user has voted, there is at least one option, and the first option's
        // isSelected is false or null. For example, hasVoted = true with options = [isSelected =
        // null] returns true.
        return hasVotedValue() && !options.isNullOrEmpty() && !(options?.firstOrNull()?.isSelected == true)
    }

    class Creator : Parcelable.Creator<ItemVoteInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ItemVoteInfoResponse {
            // Reads must follow the write order exactly. id and itemId are never null when
            // written, so a null here means the stream is out of step, and !! then throws.
            val id = parcel.readString()!!
            val itemId = parcel.readString()!!
            val title = parcel.readString()
            val options: ArrayList<VoteOptionsResponse>?
            if (parcel.readInt() == 0) {
                options = null
            } else {
                val size = parcel.readInt()
                options = ArrayList(size)
                repeat(size) {
                    // Each option reads its own fields from the shared parcel position. This loop
                    // therefore moves the read position past the whole list.
                    options.add(VoteOptionsResponse.CREATOR.createFromParcel(parcel))
                }
            }
            // The first int is the presence flag. The second int is read only when that flag is
            // nonzero.
            val totalVotes = if (parcel.readInt() == 0) null else parcel.readInt()
            val hasVoted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val userSelectedOptionId = parcel.readString()
            val createTime = parcel.readString()
            val needGuide = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val guideStatus = parcel.readString()
            val guideText = parcel.readString()
            return ItemVoteInfoResponse(
                id,
                itemId,
                title,
                options,
                totalVotes,
                hasVoted,
                userSelectedOptionId,
                createTime,
                needGuide,
                guideStatus,
                guideText
            )
        }

        override fun newArray(size: Int): Array<ItemVoteInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemVoteInfoResponse> = Creator()
    }
}
