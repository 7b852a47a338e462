/*
 * Converts LAChatActivityCardCell to and from JSON with Moshi. fromJson reads each known name into
 * a local, skips unknown names, and keeps a bit mask of which defaulted constructor parameters
 * were present. It then builds the object directly, or through the synthetic defaults constructor,
 * which is looked up once and cached. localTips is not a constructor parameter, so it is assigned
 * after construction. toJson writes every field, localTips included, in a fixed order.
 */
package com.talvirel.module_im.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LAChatActivityCardCellJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LAChatActivityCardCell>() {
  /**
   * selectName returns the position of the name in this list, so this order must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("businessID",
      "msgType", "activityId", "activityTitle", "activityStatusText", "activityImgUrl",
      "localTips")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "businessID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activityId")

  @Volatile
  private var constructorRef: Constructor<LAChatActivityCardCell>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LAChatActivityCardCell").append(')')
  }

  override fun fromJson(reader: JsonReader): LAChatActivityCardCell {
    var businessID: String? = null
    var msgType: String? = null
    var activityId: String? = null
    var activityTitle: String? = null
    var activityStatusText: String? = null
    var activityImgUrl: String? = null
    var localTips: String? = null
    // All bits start set. Clearing bit 0 or bit 1 records that businessID or msgType was read, and
    // in the defaults constructor any bit still set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            // An explicit JSON null for this non-null field throws JsonDataException instead of
            // falling back to the default.
            businessID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessID",
                "businessID", reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            msgType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgType",
                "msgType", reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          activityId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          activityTitle = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          activityStatusText = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          activityImgUrl = nullableStringAdapter.fromJson(reader)
        }
        // localTips clears no mask bit because it is passed to no constructor parameter.
        6 -> {
            localTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localTips",
                "localTips", reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is every bit set except bits 0 and 1, so it means both businessID and msgType
    // were present. For example, JSON with only msgType leaves mask0 at -2 (0xfffffffe) and takes
    // the reflective path.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LAChatActivityCardCell(
          businessID = businessID as String,
          msgType = msgType as String,
          activityId = activityId,
          activityTitle = activityTitle,
          activityStatusText = activityStatusText,
          activityImgUrl = activityImgUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          LAChatActivityCardCell::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and null for the marker. A
      // missing businessID is passed as null here, but its bit is still set, so the class default
      // is used.
      localConstructor.newInstance(
          businessID,
          msgType,
          activityId,
          activityTitle,
          activityStatusText,
          activityImgUrl,
          mask0,
          null
      )
    }
    // When localTips was absent, the value already set during construction is kept.
    result.localTips = localTips ?: result.localTips
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LAChatActivityCardCell?) {
    // Nullable output is supported only by wrapping this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businessID")
    stringAdapter.toJson(writer, value_.businessID)
    writer.name("msgType")
    stringAdapter.toJson(writer, value_.msgType)
    writer.name("activityId")
    nullableStringAdapter.toJson(writer, value_.activityId)
    writer.name("activityTitle")
    nullableStringAdapter.toJson(writer, value_.activityTitle)
    writer.name("activityStatusText")
    nullableStringAdapter.toJson(writer, value_.activityStatusText)
    writer.name("activityImgUrl")
    nullableStringAdapter.toJson(writer, value_.activityImgUrl)
    writer.name("localTips")
    stringAdapter.toJson(writer, value_.localTips)
    writer.endObject()
  }
}
