/*
 * Reads and writes SchoolListItem as a JSON object of fourteen properties, using one Moshi adapter
 * per value type, shared across all properties of that type. fromJson collects each property into
 * a nullable local and records in a bit mask which optional ones appeared. It then chooses between
 * the plain constructor and a cached reflective defaults constructor. id and name are required: a
 * JSON null for either fails while reading, and an absent one fails only when the object is built.
 * toJson emits every property in declaration order.
 */
package com.renvator.school.data.model

import androidx.compose.runtime.internal.StabilityInferred
import app.school.model.AdmissionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SchoolListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchoolListItem>() {
  /**
   * Index order matches the when branches and the mask bit numbers: id and name are 0 and 1, and
   * the twelve optional properties are 2 through 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nameEn", "logo",
      "gradeRangeRaw", "gradeRangeTags", "schoolType", "schoolTypeDesc", "tuitionMinYuan",
      "tuitionBucket", "curriculum", "isFavorite", "inComparePool", "circleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by every optional String property; a JSON null yields null here rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nameEn")

  /**
   * How AdmissionType values are encoded is decided by whatever adapter Moshi resolves for that
   * type.
   */
  private val schoolTypeAdapter: JsonAdapter<AdmissionType?> = moshi.adapter(AdmissionType::class.java,
      emptySet(), "schoolType")

  /**
   * The boxed Int type lets a JSON null come back as null; tuitionMinYuan and tuitionBucket share
   * this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tuitionMinYuan")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFavorite")

  /**
   * Filled on the first decode that needs defaults and reused afterwards; volatile so other
   * threads see the stored value.
   */
  @Volatile
  private var cachedConstructor: Constructor<SchoolListItem>? = null

  override fun fromJson(reader: JsonReader): SchoolListItem {
    var id: String? = null
    var name: String? = null
    var nameEn: String? = null
    var logo: String? = null
    var gradeRangeRaw: String? = null
    var gradeRangeTags: String? = null
    var schoolType: AdmissionType? = null
    var schoolTypeDesc: String? = null
    var tuitionMinYuan: Int? = null
    var tuitionBucket: Int? = null
    var curriculum: String? = null
    var isFavorite: Boolean? = null
    var inComparePool: Boolean? = null
    var circleId: String? = null
    // Bits 0 and 1 are never cleared because id and name have no defaults. Bits 2 to 13 clear as
    // each matching optional property is read, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> {
          // An explicit null still clears the bit, so null is passed instead of the default; with
          // this class's null defaults the result is the same.
          nameEn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          logo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          gradeRangeRaw = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          gradeRangeTags = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          schoolType = schoolTypeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          schoolTypeDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          tuitionMinYuan = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          tuitionBucket = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          curriculum = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          isFavorite = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          inComparePool = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          circleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFC003 has bits 2 to 13 clear, so the plain constructor runs only when all twelve
    // optional properties appeared. Example: a body with only id, name and logo leaves 0xFFFFFFF7
    // and takes the reflective path.
    if (mask0 == 0xFFFFC003.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return SchoolListItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nameEn = nameEn,
        logo = logo,
        gradeRangeRaw = gradeRangeRaw,
        gradeRangeTags = gradeRangeTags,
        schoolType = schoolType,
        schoolTypeDesc = schoolTypeDesc,
        tuitionMinYuan = tuitionMinYuan,
        tuitionBucket = tuitionBucket,
        curriculum = curriculum,
        isFavorite = isFavorite,
        inComparePool = inComparePool,
        circleId = circleId,
      )
    } else {
      // The parameter types mirror the constructor's, followed by the Int mask and the marker. Any
      // change to SchoolListItem's properties must be reflected both here and in the newInstance
      // arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SchoolListItem> = this.cachedConstructor ?:
          SchoolListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          AdmissionType::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Set mask bits tell the constructor to use the declared defaults at those positions,
      // overriding the null locals passed there.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        nameEn,
        logo,
        gradeRangeRaw,
        gradeRangeTags,
        schoolType,
        schoolTypeDesc,
        tuitionMinYuan,
        tuitionBucket,
        curriculum,
        isFavorite,
        inComparePool,
        circleId,
        mask0,
        null 
      )
    }
  }

  /**
   * Whether null properties appear in the output depends on the writer's serializeNulls setting,
   * since nulls are handed to it like any other value.
   */
  override fun toJson(writer: JsonWriter, value_: SchoolListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("nameEn")
    nullableStringAdapter.toJson(writer, value_.nameEn)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("gradeRangeRaw")
    nullableStringAdapter.toJson(writer, value_.gradeRangeRaw)
    writer.name("gradeRangeTags")
    nullableStringAdapter.toJson(writer, value_.gradeRangeTags)
    writer.name("schoolType")
    schoolTypeAdapter.toJson(writer, value_.schoolType)
    writer.name("schoolTypeDesc")
    nullableStringAdapter.toJson(writer, value_.schoolTypeDesc)
    writer.name("tuitionMinYuan")
    nullableIntAdapter.toJson(writer, value_.tuitionMinYuan)
    writer.name("tuitionBucket")
    nullableIntAdapter.toJson(writer, value_.tuitionBucket)
    writer.name("curriculum")
    nullableStringAdapter.toJson(writer, value_.curriculum)
    writer.name("isFavorite")
    nullableBooleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("inComparePool")
    nullableBooleanAdapter.toJson(writer, value_.inComparePool)
    writer.name("circleId")
    nullableStringAdapter.toJson(writer, value_.circleId)
    writer.endObject()
  }

  /**
   * Capacity 36 equals the built text's length: 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SchoolListItem").append(')') }
}
