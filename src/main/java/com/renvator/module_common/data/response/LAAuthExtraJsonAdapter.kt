/*
 * Converts LAAuthExtra to and from JSON with Moshi. fromJson matches each key against a fixed name
 * table and reads the value with a String or Boolean adapter. It clears one bit of a mask per
 * field seen. When every field was present it calls the normal constructor. Otherwise it calls the
 * Kotlin default-argument constructor through reflection, passing the mask so that absent fields
 * get their declared defaults. toJson writes all ten names in the same order.
 */
package com.renvator.module_common.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LAAuthExtraJsonAdapter(moshi: Moshi) : JsonAdapter<LAAuthExtra>() {

    /**
     * The index of each name here is the value selectName returns, so the order must match the
     * when branches in fromJson (0 = auditStatus … 9 = isFollowed).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "auditStatus",
        "schoolId",
        "schoolName",
        "circleId",
        "userId",
        "relationId",
        "relationName",
        "failType",
        "failReason",
        "isFollowed"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "auditStatus"
    )

    /**
     * Uses the boxed Boolean type so it matches the nullable property and the Boolean object
     * parameter in the reflective constructor lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFollowed"
    )

    @Volatile
    private var constructorRef: Constructor<LAAuthExtra>? = null

    /**
     * The capacity 33 is the exact length of "GeneratedJsonAdapter(LAAuthExtra)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LAAuthExtra").append(')')
    }

    override fun fromJson(reader: JsonReader): LAAuthExtra {
        reader.beginObject()
        // Starts with all 32 bits set; reading field i clears bit i. For example, auditStatus
        // clears bit 0 (0xfffffffe) and isFollowed clears bit 9 (0xfffffdff).
        var mask = -1

        var auditStatus: String? = null
        var schoolId: String? = null
        var schoolName: String? = null
        var circleId: String? = null
        var userId: String? = null
        var relationId: String? = null
        var relationName: String? = null
        var failType: String? = null
        var failReason: String? = null
        var isFollowed: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the field is treated as
                    // present with value null.
                    auditStatus = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    schoolId = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    schoolName = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xfffffffb.toInt()
                    }
                }
                3 -> {
                    circleId = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xfffffff7.toInt()
                    }
                }
                4 -> {
                    userId = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xffffffef.toInt()
                    }
                }
                5 -> {
                    relationId = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xffffffdf.toInt()
                    }
                }
                6 -> {
                    relationName = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xffffffbf.toInt()
                    }
                }
                7 -> {
                    failType = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xffffff7f.toInt()
                    }
                }
                8 -> {
                    failReason = stringAdapter.fromJson(reader).also {
                        mask = mask and 0xfffffeff.toInt()
                    }
                }
                9 -> {
                    isFollowed = booleanAdapter.fromJson(reader).also {
                        mask = mask and 0xfffffdff.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // All ten low bits cleared gives 0xfffffc00, meaning every field was present. If only
        // auditStatus and isFollowed arrived, the mask is 0xfffffdfe. The set bits 1–8 then tell
        // the default-argument constructor which parameters to replace with defaults. The trailing
        // null fills the DefaultConstructorMarker slot.
        return if (mask == 0xfffffc00.toInt()) {
            LAAuthExtra(
                auditStatus = auditStatus,
                schoolId = schoolId,
                schoolName = schoolName,
                circleId = circleId,
                userId = userId,
                relationId = relationId,
                relationName = relationName,
                failType = failType,
                failReason = failReason,
                isFollowed = isFollowed
            )
        } else {
            // Some fields are missing: use the synthetic constructor so their defaults apply
            (constructorRef ?: LAAuthExtra::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }).newInstance(
                auditStatus,
                schoolId,
                schoolName,
                circleId,
                userId,
                relationId,
                relationName,
                failType,
                failReason,
                isFollowed,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Every name is written even when its value
     * is null; whether a null pair actually appears depends on the writer's serialize-nulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: LAAuthExtra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auditStatus")
        stringAdapter.toJson(writer, value_.auditStatus)
        writer.name("schoolId")
        stringAdapter.toJson(writer, value_.schoolId)
        writer.name("schoolName")
        stringAdapter.toJson(writer, value_.schoolName)
        writer.name("circleId")
        stringAdapter.toJson(writer, value_.circleId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("relationId")
        stringAdapter.toJson(writer, value_.relationId)
        writer.name("relationName")
        stringAdapter.toJson(writer, value_.relationName)
        writer.name("failType")
        stringAdapter.toJson(writer, value_.failType)
        writer.name("failReason")
        stringAdapter.toJson(writer, value_.failReason)
        writer.name("isFollowed")
        booleanAdapter.toJson(writer, value_.isFollowed)
        writer.endObject()
    }
}
