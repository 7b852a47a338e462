/*
 * Parses and writes a JSON object with a required "list" page and an optional "filters" object as
 * SchoolListResponseData, handing each value to an adapter obtained from Moshi. fromJson records
 * in a bit mask which defaulted parameters it saw. It then either calls the plain constructor or a
 * default-argument constructor found by reflection and cached across calls.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SchoolListResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SchoolListResponseData>() {
    /**
     * Index order here is what selectName returns: 0 for "list", 1 for "filters", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "filters")

    private val schoolListPageAdapter: JsonAdapter<SchoolListPage> =
        moshi.adapter(SchoolListPage::class.java, emptySet(), "list")

    private val schoolListFiltersAdapter: JsonAdapter<SchoolListFilters> =
        moshi.adapter(SchoolListFilters::class.java, emptySet(), "filters")

    /**
     * Looked up on first need; if two threads race, both look it up and the last write wins, and
     * both writes hold the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SchoolListResponseData>? = null

    /**
     * Capacity 44 is the exact result length: 21 for the prefix, 22 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("SchoolListResponseData").append(')')
        }

    override fun fromJson(reader: JsonReader): SchoolListResponseData {
        var list: SchoolListPage? = null
        var filters: SchoolListFilters? = null
        // Starts with every bit set, and only bit 1 (filters) is ever cleared, so a value still
        // equal to -1 after the loop means "filters" was absent.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = schoolListPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                }
                1 -> {
                    filters = schoolListFiltersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters",
                        "filters", reader)
                    mask = mask and 0x2.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Example: {"list":{...},"filters":{...}} gives -1 and not 2 = 0xfffffffd, so the direct
        // path runs. Without "filters" the mask stays -1, and the other branch lets the
        // constructor fill filters from its default.
        if (mask == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SchoolListResponseData(
                list = list ?: throw Util.missingProperty("list", "list", reader),
                filters = filters!!
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    SchoolListResponseData::class.java.getDeclaredConstructor(SchoolListPage::class.java,
                    SchoolListFilters::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Call the synthetic constructor with default arguments
            return localConstructor.newInstance(
                list ?: throw Util.missingProperty("list", "list", reader), filters, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SchoolListResponseData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        schoolListPageAdapter.toJson(writer, value.list)
        writer.name("filters")
        schoolListFiltersAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
