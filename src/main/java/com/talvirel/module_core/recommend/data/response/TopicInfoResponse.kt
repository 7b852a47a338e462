/*
 * Carries a related topic's fields and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: thirteen strings in declaration order, then
 * discussCount, image and collectTopicStatus. The nullable Int and Boolean are written as a
 * presence flag followed by the value, so null survives the round trip.
 */
package com.talvirel.module_core.recommend.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renvator.module_common.data.response.FileSceneInfoResponse
import marker.ModelMarker

/**
 * 关联话题信息
 */
@Keep
@ModelMarker
data class TopicInfoResponse(
    var id: String? = null,
    var topicTitle: String? = null,
    var description: String? = null,
    var hot: String? = null,
    var source: String? = null,
    var topicTag: String? = null,
    var creator: String? = null,
    var effectiveStartTime: String? = null,
    var effectiveEndTime: String? = null,
    var version: String? = null,
    var delFlag: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var discussCount: Int? = 0,
    var image: FileSceneInfoResponse? = null,
    var collectTopicStatus: Boolean? = false
) :Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the contract that createFromParcel reads. Adding, removing or reordering
     * a field here needs the same change there, or every later value is read misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(topicTitle)
        dest.writeString(description)
        dest.writeString(hot)
        dest.writeString(source)
        dest.writeString(topicTag)
        dest.writeString(creator)
        dest.writeString(effectiveStartTime)
        dest.writeString(effectiveEndTime)
        dest.writeString(version)
        dest.writeString(delFlag)
        dest.writeString(createTime)
        dest.writeString(updateTime)
        // Null writes a lone flag 0. Otherwise the flag 1 comes first and then the count, so 5
        // writes 1,5 and reads back as 5.
        if(discussCount == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(discussCount!!)
        }
        // image is nested through its own Parcelable, and createFromParcel reads it with this
        // class's class loader.
        dest.writeParcelable(image, flags)
        if(collectTopicStatus == null){
            dest.writeInt(0)
        }else{
            // A non-null Boolean writes flag 1 and then 1 for true or 0 for false. True writes 1,1
            // and false writes 1,0.
            dest.writeInt(1)
            dest.writeInt(if (collectTopicStatus!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TopicInfoResponse> {
        override fun createFromParcel(parcel: Parcel): TopicInfoResponse {
            // The arguments are positional and follow the constructor order, which matches the
            // write order above.
            return TopicInfoResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable<FileSceneInfoResponse>(TopicInfoResponse::class.java.classLoader),
                // presence flag first, then the value itself
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Builds an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TopicInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
