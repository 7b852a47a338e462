/*
 * Converts SchoolListFilters to and from a JSON object with four list properties, handing each
 * list to an adapter taken from Moshi at construction. While reading, a bit mask records which
 * properties appeared. When all four did, the plain constructor runs. Otherwise a reflective
 * Kotlin defaults constructor, looked up once and cached, runs so that absent properties take
 * their declared defaults. Writing emits all four names in a fixed order.
 */
package com.renvator.school.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SchoolListFiltersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchoolListFilters>() {
  /**
   * Positions in this list are the indexes that selectName returns, so they must stay in step with
   * the when branches and the mask bit numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cities", "stages", "tuitions",
      "curriculums")

  private val citiesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cities")

  /**
   * One instance serves stages, tuitions and curriculums, because all three share the same element
   * type.
   */
  private val optionListAdapter: JsonAdapter<List<SchoolFilterOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SchoolFilterOption::class.java),
      emptySet(), "stages")

  @Volatile
  private var cachedConstructor: Constructor<SchoolListFilters>? = null

  override fun fromJson(reader: JsonReader): SchoolListFilters {
    var cities: List<String>? = null
    var stages: List<SchoolFilterOption>? = null
    var tuitions: List<SchoolFilterOption>? = null
    var curriculums: List<SchoolFilterOption>? = null
    // Starts with every bit set, and reading a property clears its bit, so a set bit marks a
    // property absent from the JSON. Example: if only cities and stages are present, the mask ends
    // as 0xFFFFFFFC.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values are dropped, so extra properties in the JSON do not
          // cause an error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of being stored, because the property is a non-null
          // list; a repeated key just overwrites the earlier value.
          cities = citiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cities", "cities",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          stages = optionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stages",
              "stages", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          tuitions = optionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tuitions",
              "tuitions", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          curriculums = optionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("curriculums",
              "curriculums", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // All four low bits cleared means every property was read. Otherwise the set bits go to the
    // defaults constructor, which ignores the null locals passed at those positions.
    if (mask0 == 0xFFFFFFF0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return SchoolListFilters(
        cities = cities as List<String>,
        stages = stages as List<SchoolFilterOption>,
        tuitions = tuitions as List<SchoolFilterOption>,
        curriculums = curriculums as List<SchoolFilterOption>,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SchoolListFilters> = this.cachedConstructor ?:
          SchoolListFilters::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      return localConstructor.newInstance(
        cities, 
        stages, 
        tuitions, 
        curriculums, 
        mask0, 
        null 
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SchoolListFilters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cities")
    citiesAdapter.toJson(writer, value_.cities)
    writer.name("stages")
    optionListAdapter.toJson(writer, value_.stages)
    writer.name("tuitions")
    optionListAdapter.toJson(writer, value_.tuitions)
    writer.name("curriculums")
    optionListAdapter.toJson(writer, value_.curriculums)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of the built text: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SchoolListFilters").append(')') }
}
