/*
 * Streams MessageIds to and from JSON and tracks, in a bit mask, which constructor parameters that
 * have defaults were present. When chat_id was seen, fromJson calls the primary constructor
 * directly. Otherwise it calls the synthetic defaults constructor through reflection, passing the
 * mask so Kotlin applies the default for chatId. That constructor is looked up once and cached in
 * a volatile field shared by later calls.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MessageIdsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MessageIds>() {

    @Volatile
    private var constructorRef: Constructor<MessageIds>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "message_ids")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chatId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "messageIds")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MessageIds").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageIds {
        var chatId: String? = null
        var messageIds: List<String>? = null
        // Bit 0 stays set while chat_id is absent, so the constructor's default is used for it
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chatId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, so -1 becomes -2. This marks chat_id as present even when its
                    // value was a JSON null.
                    mask0 = mask0 and 1.inv()
                }
                1 -> messageIds = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("messageIds", "message_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every defaulted parameter was supplied, so the normal constructor can be used
        // without reflection.
        if (mask0 == -2) {
            return MessageIds(
                    chatId = chatId,
                    messageIds = messageIds ?: throw Util.missingProperty("messageIds", "message_ids", reader)
            )
        }
        // The parameters are the two properties, the mask as a primitive int and a marker type.
        // The trailing null passed below fills the marker slot.
        val localConstructor: Constructor<MessageIds> = this.constructorRef
                ?: MessageIds::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                chatId,
                messageIds ?: throw Util.missingProperty("messageIds", "message_ids", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        nullableStringAdapter.toJson(writer, value_.chatId)
        writer.name("message_ids")
        listOfStringAdapter.toJson(writer, value_.messageIds)
        writer.endObject()
    }
}
