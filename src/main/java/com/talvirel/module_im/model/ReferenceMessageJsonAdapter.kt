/*
 * Reads and writes ReferenceMessage as JSON through Moshi. fromJson walks the object once and
 * matches each key against options by index. If messageAbstract was present, it then calls the
 * constructor directly; otherwise it calls, through reflection, the constructor that fills
 * defaults, passing a bit mask that says which parameters keep their defaults. toJson writes the
 * same seven keys in the same order and never writes the in-memory-only fields, so a round trip
 * resets them to their defaults.
 */
package com.talvirel.module_im.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ReferenceMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ReferenceMessage>() {
    /**
     * selectName returns positions in this list, and the cases 0 to 6 in fromJson depend on this
     * exact order.
     */
    private val options = JsonReader.Options.of(
        "messageID", "messageType", "messageTime",
        "messageSender", "messageSequence", "messageAbstract",
        "version"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "messageID")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "messageType")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "messageTime")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "messageAbstract")

    @Volatile
    private var cachedConstructor: Constructor<ReferenceMessage>? = null

    override fun fromJson(reader: JsonReader): ReferenceMessage {
        reader.beginObject()

        var messageID: String? = null
        var messageType: Int? = null
        var messageTime: Long? = null
        var messageSender: String? = null
        var messageSequence: Long? = null
        var messageAbstract: String? = null
        var version: Int? = null
        // Bit mask of constructor parameters that keep their default value
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for a non-null field throws at once, whereas an absent key is only
                // detected after the whole object has been read.
                0 -> { messageID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageID", "messageID", reader) }
                1 -> { messageType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType", "messageType", reader) }
                2 -> { messageTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageTime", "messageTime", reader) }
                3 -> { messageSender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageSender", "messageSender", reader) }
                4 -> { messageSequence = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageSequence", "messageSequence", reader) }
                // Bit 5 (value 32) stands for messageAbstract. Clearing it from -1 gives -33,
                // which records that the value came from JSON, even when that value is an explicit
                // null.
                5 -> { messageAbstract = nullableStringAdapter.fromJson(reader); mask = mask and -33 }
                6 -> { version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader) }
            }
        }
        reader.endObject()

        // A mask of -33 means messageAbstract was present and every other parameter keeps its
        // default. The plain constructor with named arguments is then enough, and reflection is
        // avoided.
        if (mask == -33) {
            return ReferenceMessage(
                messageID = messageID ?: throw Util.missingProperty("messageID", "messageID", reader),
                messageType = messageType ?: throw Util.missingProperty("messageType", "messageType", reader),
                messageTime = messageTime ?: throw Util.missingProperty("messageTime", "messageTime", reader),
                messageSender = messageSender ?: throw Util.missingProperty("messageSender", "messageSender", reader),
                messageSequence = messageSequence ?: throw Util.missingProperty("messageSequence", "messageSequence", reader),
                messageAbstract = messageAbstract,
                version = version ?: throw Util.missingProperty("version", "version", reader)
            )
        }

        var constructor = cachedConstructor
        if (constructor == null) {
            // The list mirrors the thirteen constructor parameters, followed by the Int mask and
            // the marker type, which is the shape of the Kotlin constructor that fills defaults.
            constructor = ReferenceMessage::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                String::class.java, Long::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = constructor
        }

        // The trailing nulls and false stand in for the ignored fields. Their bits in mask stay
        // set, so the constructor substitutes the declared defaults ("" and false) for them.
        // Because messageAbstract was absent on this path, mask is still -1 and messageAbstract
        // becomes null.
        return constructor.newInstance(
            messageID ?: throw Util.missingProperty("messageID", "messageID", reader),
            messageType ?: throw Util.missingProperty("messageType", "messageType", reader),
            messageTime ?: throw Util.missingProperty("messageTime", "messageTime", reader),
            messageSender ?: throw Util.missingProperty("messageSender", "messageSender", reader),
            messageSequence ?: throw Util.missingProperty("messageSequence", "messageSequence", reader),
            messageAbstract,
            version ?: throw Util.missingProperty("version", "version", reader),
            null, null, null, null, null, false, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferenceMessage?) {
        // Null values are rejected here; the message points to nullSafe() for writing nullable
        // values.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("messageID"); stringAdapter.toJson(writer, value_.messageID)
        writer.name("messageType"); intAdapter.toJson(writer, value_.messageType)
        writer.name("messageTime"); longAdapter.toJson(writer, value_.messageTime)
        writer.name("messageSender"); stringAdapter.toJson(writer, value_.messageSender)
        writer.name("messageSequence"); longAdapter.toJson(writer, value_.messageSequence)
        writer.name("messageAbstract"); nullableStringAdapter.toJson(writer, value_.messageAbstract)
        writer.name("version"); intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReferenceMessage)"
}
