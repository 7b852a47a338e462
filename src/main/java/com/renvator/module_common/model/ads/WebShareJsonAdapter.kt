/*
 * Reads and writes WebShare as a JSON object through Moshi. Reading matches each name against a
 * fixed option table, fills local variables, and builds the instance once the object closes.
 * Writing emits the six fields in a fixed order. Both directions pass values to two delegate
 * adapters taken from the Moshi instance at construction.
 */
package com.renvator.module_common.model.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WebShareJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebShare>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * indices in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shareTitle",
        "shareType",
        "shareContent",
        "shareImgUrl",
        "jumpUrl",
        "shareTo",
    )
    /**
     * One adapter serves all five string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "shareTitle",
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "shareTo",
    )

    /**
     * Any field absent from the JSON stays null, and a repeated name keeps its last value. Reading
     * "shareTitle" then "shareTitle" again yields the second string.
     */
    override fun fromJson(reader: JsonReader): WebShare {
        var shareTitle: String? = null
        var shareType: String? = null
        var shareContent: String? = null
        var shareImgUrl: String? = null
        var jumpUrl: String? = null
        var shareTo: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not among the six options.
            when (reader.selectName(options)) {
                0 -> shareTitle = this.nullableStringAdapter.fromJson(reader)
                1 -> shareType = this.nullableStringAdapter.fromJson(reader)
                2 -> shareContent = this.nullableStringAdapter.fromJson(reader)
                3 -> shareImgUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> jumpUrl = this.nullableStringAdapter.fromJson(reader)
                5 -> shareTo = this.nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped first, so skipValue then consumes the value that belongs
                    // to that name.
                    reader.skipValue()
                }
            }
        }
        // This fails unless the reader is positioned at the end of the object, which holds once
        // hasNext returns false.
        reader.endObject()
        return WebShare(
            shareTitle = shareTitle,
            shareType = shareType,
            shareContent = shareContent,
            shareImgUrl = shareImgUrl,
            jumpUrl = jumpUrl,
            shareTo = shareTo,
        )
    }

    /**
     * A null WebShare is rejected with an exception. Null fields inside a non-null WebShare are
     * passed on to the delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value_: WebShare?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the six names is written, whether or not its value is null.
        writer.beginObject()
        writer.name("shareTitle")
        this.nullableStringAdapter.toJson(writer, value_.shareTitle)
        writer.name("shareType")
        this.nullableStringAdapter.toJson(writer, value_.shareType)
        writer.name("shareContent")
        this.nullableStringAdapter.toJson(writer, value_.shareContent)
        writer.name("shareImgUrl")
        this.nullableStringAdapter.toJson(writer, value_.shareImgUrl)
        writer.name("jumpUrl")
        this.nullableStringAdapter.toJson(writer, value_.jumpUrl)
        writer.name("shareTo")
        this.nullableListOfStringAdapter.toJson(writer, value_.shareTo)
        writer.endObject()
    }

    /**
     * The result is "GeneratedJsonAdapter(WebShare)".
     */
    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(")
        sb.append("WebShare")
        sb.append(')')
        return sb.toString()
    }
}
