/*
 * Holds one item to share, such as a title, media links, creator and a target chat, and passes it
 * between Android components as a Parcelable. writeToParcel and createFromParcel move the fields
 * in the same fixed order, so adding or reordering a field requires changing both. The create
 * factory turns nullable strings into empty strings and offers a different placeholder default
 * than the constructor.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import marker.ModelMarker
import app.model.ShareContentType

/**
 * url and toChat are var, so they can be set after construction; every other property is fixed
 * once built.
 */
@ModelMarker
data class ShareContent(
    val id: String,
    val type: ShareContentType,
    val title: String = "",
    val description: String = "",
    val thumb: String = "",
    val placeHolder: Int = 0,
    val cover: String = "",
    var url: String = "",
    val secondaryTitle: String = "",
    val creator: OtherUserInfoResponse? = null,
    var toChat: ConversationPod? = null,
    val ext: List<String>? = null,
    val msg: Serializable? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The enum is stored by name, and valueOf on read throws if that constant name no longer
        // exists.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumb)
        parcel.writeInt(placeHolder)
        parcel.writeString(cover)
        parcel.writeString(url)
        parcel.writeString(secondaryTitle)
        // Nullable parcelables are preceded by a presence flag (0 = null, 1 = present)
        val creator = this.creator
        if (creator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creator.writeToParcel(parcel, flags)
        }
        val toChat = this.toChat
        if (toChat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            toChat.writeToParcel(parcel, flags)
        }
        // A null ext list is written as null, and createStringArrayList returns null for it again.
        parcel.writeStringList(ext)
        // msg uses Java serialization and is written last, matching the last read in
        // createFromParcel.
        parcel.writeSerializable(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareContent> {
        /**
         * Nullable strings become "", and placeHolder defaults to -1, not the constructor's 0; msg
         * cannot be passed and stays null. For example, create("1", t, "Hi") gives description ""
         * and placeHolder -1.
         */
        fun create(
            id: String,
            type: ShareContentType,
            title: String,
            description: String? = null,
            thumb: String? = null,
            placeHolder: Int = -1,
            cover: String? = null,
            url: String? = null,
            secondaryTitle: String? = null,
            creator: OtherUserInfoResponse? = null,
            toChat: ConversationPod? = null,
            ext: List<String>? = null
        ): ShareContent {
            return ShareContent(
                id = id,
                type = type,
                title = title,
                description = description ?: "",
                thumb = thumb ?: "",
                placeHolder = placeHolder,
                cover = cover ?: "",
                url = url ?: "",
                secondaryTitle = secondaryTitle ?: "",
                creator = creator,
                toChat = toChat,
                ext = ext
            )
        }

        /**
         * The !! reads rely on writeToParcel having written only non-null strings. The creator
         * flag is tested with == 0 and the toChat flag with != 0; both treat 1 as present.
         */
        override fun createFromParcel(parcel: Parcel): ShareContent {
            return ShareContent(
                parcel.readString()!!,
                ShareContentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else OtherUserInfoResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ConversationPod.CREATOR.createFromParcel(parcel) else null,
                parcel.createStringArrayList(),
                parcel.readSerializable()
            )
        }

        override fun newArray(size: Int): Array<ShareContent?> {
            return arrayOfNulls(size)
        }
    }
}
