/*
 * Moshi adapter that reads and writes ChatMessageId as a JSON object with chat_id and message_id
 * keys, skipping any other key. fromJson records in a bit mask which keys appeared. It then calls
 * the plain constructor, or a reflective constructor that fills in defaults and is cached after
 * its first lookup.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Description: adapts the json to [ChatMessageId]
 *
 **/
class ChatMessageIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMessageId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "message_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "chatId")

    /**
     * Volatile so a constructor resolved on one thread is visible to the others; two threads
     * racing only look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ChatMessageId>? = null

    /**
     * A capacity of 35 is the exact length of "GeneratedJsonAdapter(ChatMessageId)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChatMessageId").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatMessageId {
        var result0: String? = null
        var result1: String? = null
        // All bits start set. Reading chat_id clears bit 0 and reading message_id clears bit 1,
        // even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared (-1 & ~1 & ~2), so every argument was supplied. With
        // only chat_id present the mask is -2, and the defaults constructor sees bit 1 still set
        // and uses the default for messageId.
        return if (mask0 == -4) {
            ChatMessageId(
                result0,
                result1
            )
        } else {
            val localConstructor = constructorRef
                ?: ChatMessageId::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatMessageId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        nullableStringAdapter.toJson(writer, value_.chatId)
        writer.name("message_id")
        nullableStringAdapter.toJson(writer, value_.messageId)
        writer.endObject()
    }
}
