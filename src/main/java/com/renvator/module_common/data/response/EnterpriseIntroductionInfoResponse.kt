/*
 * Holds an enterprise introduction record (a title, two key-path maps and three lists) and carries
 * it between Android components as a Parcelable with a hand-written layout. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order.
 * Each map and each model list is written as a 0/1 presence flag, then a size, then its entries,
 * so null and empty come back distinct. deepCopy makes a separate copy through a Gson round trip
 * instead of the parcel. Adding or reordering a field means changing both parcel methods together.
 */
package com.renvator.module_common.data.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.blankj.utilcode.util.GsonUtils

import marker.ModelMarker

/**
 * <pre>
 *     desc   : 企业介绍
 * </pre>
 */
@Keep
@ModelMarker
data class EnterpriseIntroductionInfoResponse(

    var title: String? = null, // 企业标题

    var showKeyPathValueMap: MutableMap<String?, String?>? = null,

    var tagShowKeyPathValueMap: MutableMap<String?, List<String>?>? = null,

    var grossPageItemModels: MutableList<GrossPageItemModels>? = null,

    var tagValueKeyPaths: MutableList<String>? = null,

    var aboutDisplayItemKeyPathInfoList: MutableList<AboutDisplayItemKeyPathInfoListResponse>? = null,
) : Parcelable {

    /**
     * Turns this object into JSON and parses it back, so the copy shares no map or list with the
     * original; any exception in either step is printed and null is returned, so callers must
     * handle null.
     */
    fun deepCopy() =
        try {
            GsonUtils.fromJson(GsonUtils.toJson(this), EnterpriseIntroductionInfoResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    override fun describeContents() = 0

    /**
     * The write order is title, showKeyPathValueMap, tagShowKeyPathValueMap, grossPageItemModels,
     * tagValueKeyPaths, aboutDisplayItemKeyPathInfoList; the reader depends on this exact
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(this@EnterpriseIntroductionInfoResponse.title)
            // A null map writes only 0, while an empty map writes 1 and then size 0, so the reader
            // can rebuild either case.
            if (this@EnterpriseIntroductionInfoResponse.showKeyPathValueMap == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count goes before the entries so the reader knows how many pairs to take;
                // for {"a":"x","b":null} the parcel gets 1, 2, "a", "x", "b", null.
                out.writeInt(this@EnterpriseIntroductionInfoResponse.showKeyPathValueMap!!.size)
                for ((key, value) in this@EnterpriseIntroductionInfoResponse.showKeyPathValueMap!!) {
                    writeString(key)
                    writeString(value)
                }
            }
            if (this@EnterpriseIntroductionInfoResponse.tagShowKeyPathValueMap == null) {
                writeInt(0)
            } else {
                writeInt(1)
                out.writeInt(this@EnterpriseIntroductionInfoResponse.tagShowKeyPathValueMap!!.size)
                for ((key, value) in this@EnterpriseIntroductionInfoResponse.tagShowKeyPathValueMap!!) {
                    writeString(key)
                    // writeStringList writes -1 for a null list, and createStringArrayList reads
                    // that back as null, so a null tag list survives.
                    writeStringList(value)
                }
            }
            if (this@EnterpriseIntroductionInfoResponse.grossPageItemModels == null) {
                writeInt(0)
            } else {
                writeInt(1)
                out.writeInt(this@EnterpriseIntroductionInfoResponse.grossPageItemModels!!.size)
                for (item in this@EnterpriseIntroductionInfoResponse.grossPageItemModels!!) {
                    // Each item writes its fields inline with no class name or marker, so the
                    // reader must use the creator of this same type.
                    item.writeToParcel(out, flags)
                }
            }
            // There is no separate presence flag here because writeStringList already encodes
            // null.
            writeStringList(this@EnterpriseIntroductionInfoResponse.tagValueKeyPaths)
            if (this@EnterpriseIntroductionInfoResponse.aboutDisplayItemKeyPathInfoList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                out.writeInt(this@EnterpriseIntroductionInfoResponse.aboutDisplayItemKeyPathInfoList!!.size)
                for (item in this@EnterpriseIntroductionInfoResponse.aboutDisplayItemKeyPathInfoList!!) {
                    item.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseIntroductionInfoResponse> =
            object : Parcelable.Creator<EnterpriseIntroductionInfoResponse> {
                // Mirrors writeToParcel step by step; reading any field out of order would shift
                // every later read.
                override fun createFromParcel(input: Parcel): EnterpriseIntroductionInfoResponse {
                    val title = input.readString()
                    var showKeyPathValueMap: MutableMap<String?, String?>? = null
                    // A flag of 0 leaves the map null, and any other value leads to a count and
                    // that many entries.
                    if (input.readInt() != 0) {
                        val showKeyPathValueMapLength = input.readInt()
                        showKeyPathValueMap = mutableMapOf()
                        for (i in 0 until showKeyPathValueMapLength) {
                            val key = input.readString()
                            val value = input.readString()
                            showKeyPathValueMap[key] = value
                        }
                    }
                    var tagShowKeyPathValueMap: MutableMap<String?, List<String>?>? = null
                    if (input.readInt() != 0) {
                        val tagShowKeyPathValueMapLength = input.readInt()
                        // mutableMapOf keeps insertion order, so the entries come back in the
                        // order they were written.
                        tagShowKeyPathValueMap = mutableMapOf()
                        for (i in 0 until tagShowKeyPathValueMapLength) {
                            val key = input.readString()
                            val value = input.createStringArrayList()
                            tagShowKeyPathValueMap[key] = value
                        }
                    }
                    var grossPageItemModels: MutableList<GrossPageItemModels>? = null
                    if (input.readInt() != 0) {
                        val grossPageItemModelsLength = input.readInt()
                        grossPageItemModels = mutableListOf()
                        for (i in 0 until grossPageItemModelsLength) {
                            // parcelableCreator looks up the type's CREATOR, which must consume
                            // exactly what item.writeToParcel wrote.
                            grossPageItemModels.add(
                                parcelableCreator<GrossPageItemModels>().createFromParcel(
                                    input
                                )
                            )
                        }
                    }
                    // Read between the item lists, at the same position where writeToParcel wrote
                    // it.
                    val tagValueKeyPaths = input.createStringArrayList()
                    var aboutDisplayItemKeyPathInfoList: MutableList<AboutDisplayItemKeyPathInfoListResponse>? =
                        null
                    if (input.readInt() != 0) {
                        val aboutDisplayItemKeyPathInfoListLength = input.readInt()
                        aboutDisplayItemKeyPathInfoList = mutableListOf()
                        for (i in 0 until aboutDisplayItemKeyPathInfoListLength) {
                            // The type's own CREATOR is used here, paired with item.writeToParcel
                            // on the writing side.
                            aboutDisplayItemKeyPathInfoList.add(
                                AboutDisplayItemKeyPathInfoListResponse.CREATOR.createFromParcel(
                                    input
                                )
                            )
                        }
                    }
                    // The arguments follow the constructor's parameter order.
                    return EnterpriseIntroductionInfoResponse(
                        title,
                        showKeyPathValueMap,
                        tagShowKeyPathValueMap,
                        grossPageItemModels,
                        tagValueKeyPaths,
                        aboutDisplayItemKeyPathInfoList
                    )
                }

                override fun newArray(size: Int): Array<EnterpriseIntroductionInfoResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
