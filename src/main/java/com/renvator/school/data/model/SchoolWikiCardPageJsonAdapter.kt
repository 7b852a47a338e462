/*
 * Converts between JSON objects with "records", "total", "current" and "size" keys and
 * SchoolWikiCardPage. It reads the list through a parameterized List adapter and the three
 * counters through one shared Long adapter. fromJson clears one mask bit per key it sees; if all
 * four arrived, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, so missing fields take their declared defaults. toJson writes all
 * four keys in a fixed order.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import app.school.model.SchoolWikiCard

class SchoolWikiCardPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SchoolWikiCardPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("records", "total", "current",
        "size")

    private val recordsAdapter: JsonAdapter<List<SchoolWikiCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SchoolWikiCard::class.java),
        emptySet(), "records")

    /**
     * One adapter instance serves all three Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<SchoolWikiCardPage>? = null

    /**
     * Capacity 40 is the exact result length: 21 for the prefix, 18 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SchoolWikiCardPage").append(')')
        }

    override fun fromJson(reader: JsonReader): SchoolWikiCardPage {
        var records: List<SchoolWikiCard>? = null
        // The Long locals start at 0L rather than null because the reflective constructor takes
        // primitive longs, so a placeholder is needed for fields whose default the mask selects.
        var total: Long? = 0L
        var current: Long? = 0L
        var size: Long? = 0L
        // Bits 0 to 3 track records, total, current and size in that order; a cleared bit means
        // the key was present.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; a JSON null for a known key throws, and
            // a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    records = recordsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records",
                        "records", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    total = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    current = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current",
                        "current", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                        reader)
                    mask = mask and 0x8.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Example: with only "total" and "size" present the mask is 0xfffffff5, so the
        // default-argument constructor runs. It sees bits 0 and 2 still set and uses emptyList()
        // for records and 1L for current.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SchoolWikiCardPage(
                records = records!!,
                total = total!!,
                current = current!!,
                size = size!!
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    SchoolWikiCardPage::class.java.getDeclaredConstructor(List::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Call the synthetic constructor with default arguments
            return localConstructor.newInstance(records, total, current, size, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SchoolWikiCardPage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("records")
        recordsAdapter.toJson(writer, value.records)
        writer.name("total")
        longAdapter.toJson(writer, value.total)
        writer.name("current")
        longAdapter.toJson(writer, value.current)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.endObject()
    }
}
