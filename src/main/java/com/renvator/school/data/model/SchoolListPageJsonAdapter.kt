/*
 * Converts SchoolListPage to and from JSON with Moshi. fromJson walks the object once and sends
 * each matched name to a shared Int adapter or to a list adapter. toJson writes the four
 * properties in a fixed order. Every property is required and non-null, so a missing or null value
 * throws JsonDataException instead of producing a partial page.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SchoolListPageJsonAdapter(moshi: Moshi) : JsonAdapter<SchoolListPage>() {
    /**
     * Option indices 0 to 3 follow this name order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current", "size", "total", "records")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "current")

    private val listOfSchoolListItemAdapter: JsonAdapter<List<SchoolListItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, SchoolListItem::class.java), emptySet(), "records")

    /**
     * These nullable locals record which properties were seen; if a name appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): SchoolListPage {
        var current: Int? = null
        var size: Int? = null
        var total: Int? = null
        var records: List<SchoolListItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any of the four fields throws at once instead of being stored.
                0 -> current = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current", reader)
                1 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                2 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                3 -> records = listOfSchoolListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records", "records", reader)
            }
        }
        reader.endObject()
        // A property that never appeared is still null here and triggers missingProperty; for
        // example, {"current":1,"size":20,"records":[]} fails on total.
        return SchoolListPage(
             current ?: throw Util.missingProperty("current", "current", reader),
             size ?: throw Util.missingProperty("size", "size", reader),
             total ?: throw Util.missingProperty("total", "total", reader),
             records ?: throw Util.missingProperty("records", "records", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SchoolListPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value_.current)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("records")
        listOfSchoolListItemAdapter.toJson(writer, value_.records)
        writer.endObject()
    }

    /**
     * Capacity 36 matches the length of "GeneratedJsonAdapter(SchoolListPage)": 21 + 14 + 1
     * characters.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("SchoolListPage").append(')') }
}
