/*
 * Reads and writes a MockSchoolListFixture as a JSON object with one "list" key, and hands the
 * page itself to the adapter Moshi provides for SchoolListPage. fromJson skips unknown keys and
 * throws when "list" is absent or null; toJson throws on a null value unless the adapter is
 * wrapped with nullSafe.
 */
package com.renvator.school.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.renvator.school.data.model.SchoolListPage

internal class MockSchoolListFixtureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MockSchoolListFixture>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
    )

    private val listAdapter: JsonAdapter<SchoolListPage> =
        moshi.adapter(SchoolListPage::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): MockSchoolListFixture {
        var list: SchoolListPage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns index 0 for "list" and -1 for any other name.
            when (reader.selectName(this.options)) {
                0 -> list = this.listAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("list", "list", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "list" appears twice, the later value wins; if it never appears, missingProperty is
        // thrown here.
        return MockSchoolListFixture(
            list = list ?: throw Util.missingProperty("list", "list", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MockSchoolListFixture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MockSchoolListFixture").append(')')
    }
}
