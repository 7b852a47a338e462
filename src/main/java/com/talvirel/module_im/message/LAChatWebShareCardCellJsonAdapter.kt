/*
 * Converts LAChatWebShareCardCell to and from a JSON object with Moshi. fromJson reads each known
 * key by its index into a local, and records in a bit mask which defaulted constructor parameters
 * were present. It then builds the cell through the primary constructor, or through the Kotlin
 * default-argument constructor, which is found by reflection and cached. localTips is applied
 * after construction because it is not a constructor parameter. toJson writes every field under
 * the same names.
 */
package com.talvirel.module_im.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "DEPRECATION", "unused")
public class LAChatWebShareCardCellJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LAChatWebShareCardCell>() {
    /**
     * The index of each name here is its case number in fromJson's when, so the two lists must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("businessID", "msgType",
            "shareTitle", "shareContent", "shareImgUrl", "jumpUrl", "localTips")

    /**
     * Used for non-null strings; callers throw unexpectedNull if it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "businessID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shareTitle")

    /**
     * The default-argument constructor is looked up only when a default is needed, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<LAChatWebShareCardCell>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LAChatWebShareCardCell {
        var businessID: String? = null
        var msgType: String? = null
        var shareTitle: String? = null
        var shareContent: String? = null
        var shareImgUrl: String? = null
        var jumpUrl: String? = null
        var localTips: String? = null
        reader.beginObject()
        // Starts with all bits set; bit 0 stands for businessID and bit 1 for msgType, and a set
        // bit tells the default-argument constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessID",
                        "businessID", reader)
                    // Clears bit 0 to record that businessID was supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    msgType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgType",
                        "msgType", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> shareTitle = nullableStringAdapter.fromJson(reader)
                3 -> shareContent = nullableStringAdapter.fromJson(reader)
                4 -> shareImgUrl = nullableStringAdapter.fromJson(reader)
                5 -> jumpUrl = nullableStringAdapter.fromJson(reader)
                6 -> {
                    localTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localTips",
                        "localTips", reader)
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so the primary constructor is called directly.
        // Example: if only msgType is present, mask0 is -2 and bit 0 is still set, so businessID
        // takes its default.
        return if (mask0 == -4) {
            LAChatWebShareCardCell(businessID as String, msgType as String, shareTitle, shareContent, shareImgUrl,
                jumpUrl)
        } else {
            // The parameter list matches the default-argument constructor: six strings, the int
            // mask and the marker.
            val localConstructor: Constructor<LAChatWebShareCardCell> = this.constructorRef ?:
            LAChatWebShareCardCell::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // businessID or msgType may still be null here; the mask makes the constructor replace
            // them with their defaults.
            localConstructor.newInstance(businessID, msgType, shareTitle, shareContent, shareImgUrl,
                jumpUrl, mask0, null)
        }.apply {
            // If localTips is absent from the JSON, the instance keeps its own value.
            this.localTips = localTips ?: this.localTips
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LAChatWebShareCardCell?) {
        // Null is rejected, so callers that must write null have to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("businessID")
        stringAdapter.toJson(writer, value.businessID)
        writer.name("msgType")
        stringAdapter.toJson(writer, value.msgType)
        writer.name("shareTitle")
        nullableStringAdapter.toJson(writer, value.shareTitle)
        writer.name("shareContent")
        nullableStringAdapter.toJson(writer, value.shareContent)
        writer.name("shareImgUrl")
        nullableStringAdapter.toJson(writer, value.shareImgUrl)
        writer.name("jumpUrl")
        nullableStringAdapter.toJson(writer, value.jumpUrl)
        writer.name("localTips")
        stringAdapter.toJson(writer, value.localTips)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LAChatWebShareCardCell").append(')')
    }
}
