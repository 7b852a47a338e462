/*
 * Converts SchoolListRequest to and from JSON with Moshi and keeps the Kotlin default values for
 * properties the JSON leaves out. fromJson reads each known name into a local and clears one bit
 * of mask0 for each property it sees. If all seven were seen, it calls the primary constructor;
 * otherwise it passes the mask to the Kotlin defaults constructor, which is found by reflection
 * and cached in constructorRef. toJson always writes all seven names in declaration order.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SchoolListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SchoolListRequest>() {
    /**
     * Indices 0 to 6 of this table select the branches in fromJson and also fix which mask bit
     * each property owns.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current",
        "size",
        "cities",
        "stages",
        "tuitionRange",
        "curriculums",
        "keyword"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "current")

    /**
     * One list adapter is shared by all four list filters.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cities")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "keyword")

    /**
     * Caches the reflective constructor lookup; it is volatile so a value stored by one thread is
     * seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SchoolListRequest>? = null

    override fun fromJson(reader: JsonReader): SchoolListRequest {
        // These zeros are placeholders: when current or size is absent, its mask bit stays set and
        // the defaults constructor substitutes 1 or 20.
        var current: Int = 0
        var size: Int = 0
        var cities: List<String>? = null
        var stages: List<String>? = null
        var tuitionRange: List<String>? = null
        var curriculums: List<String>? = null
        var keyword: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    current = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current", reader)
                    // Clears bit 0; bits 1 to 6 below belong to size through keyword, in option
                    // order.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // Unlike current and size, an explicit JSON null is accepted here and still
                    // counts as present.
                    cities = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    stages = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    tuitionRange = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    curriculums = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is the mask with the low seven bits cleared, meaning every property was
        // present.
        if (mask0 == 0xFFFFFF80.toInt()) {
            return SchoolListRequest(
                current,
                size,
                cities,
                stages,
                tuitionRange,
                curriculums,
                keyword
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies the defaults.
            val localConstructor = constructorRef ?: SchoolListRequest::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).apply { constructorRef = this }
            // The defaults constructor takes the mask after the regular arguments and a null
            // marker last; for {"keyword":"a"}, mask0 is 0xFFFFFFBF, so current becomes 1, size 20
            // and the lists null.
            return localConstructor.newInstance(
                current,
                size,
                cities,
                stages,
                tuitionRange,
                curriculums,
                keyword,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SchoolListRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value_.current)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("cities")
        // Null filters are still passed to the adapter under their names; the writer decides how a
        // null value is emitted.
        nullableListOfStringAdapter.toJson(writer, value_.cities)
        writer.name("stages")
        nullableListOfStringAdapter.toJson(writer, value_.stages)
        writer.name("tuitionRange")
        nullableListOfStringAdapter.toJson(writer, value_.tuitionRange)
        writer.name("curriculums")
        nullableListOfStringAdapter.toJson(writer, value_.curriculums)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value_.keyword)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the length of "GeneratedJsonAdapter(SchoolListRequest)": 21 + 17 + 1
     * characters.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("SchoolListRequest").append(')') }
}
