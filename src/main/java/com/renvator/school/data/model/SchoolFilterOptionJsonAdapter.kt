/*
 * Converts a SchoolFilterOption to and from a JSON object with two required string fields, "value"
 * and "label". Both fields are read and written through one shared String adapter. fromJson keeps
 * each field in a local as it appears and builds the object only after the JSON object closes, so
 * key order in the input does not matter.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// <editor-fold defaultstate="collapsed" desc="Generated Moshi JsonAdapter">
@Suppress(
    "NullableBooleanElvis", "ReplaceJavaStaticMethodWithKotlinAnalog", "SpellCheckingInspection"
)
public class SchoolFilterOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SchoolFilterOption>() {
    /**
     * The index order here must match the when branches below, where 0 is value and 1 is label.
     */
    private val options: Options = Options.of("value", "label")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "value")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SchoolFilterOption").append(')')
    }

    public override fun fromJson(reader: JsonReader): SchoolFilterOption {
        var _reader: JsonReader = reader
        var value_: String? = null
        var label: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns -1 for any name not in options, so extra keys are skipped along
            // with their values.
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, while a key that is absent is caught
                    // after the loop.
                    value_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("value__",
                        "value", _reader)
                }
                1 -> {
                    label = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("label",
                        "label", _reader)
                }
            }
        }
        _reader.endObject()
        // If a key never appeared, its local is still null and missingProperty throws. If a key
        // repeats, its last value wins.
        return SchoolFilterOption(
            value = value_ ?: throw Util.missingProperty("value__", "value", _reader),
            label = label ?: throw Util.missingProperty("label", "label", _reader)
        )
    }

    /**
     * Writes both keys in a fixed order. A null object is rejected rather than written as JSON
     * null.
     */
    public override fun toJson(writer: JsonWriter, value_: SchoolFilterOption?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
// </editor-fold>
