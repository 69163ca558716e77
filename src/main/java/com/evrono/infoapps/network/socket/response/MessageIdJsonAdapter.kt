/*
 * Streams MessageId to and from JSON, using one shared String adapter for all three fields.
 * fromJson walks the object once and routes each key through the options index into a local. It
 * builds the result only after the object closes, so the keys may arrive in any order. toJson
 * always writes chat_id, message_id and message_sent_at in that order.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageIdJsonAdapter (
        moshi: Moshi
) : JsonAdapter<MessageId>() {

    /**
     * Positions 0, 1 and 2 are the numbers matched by the when in fromJson, so reordering this
     * list requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "message_id",
            "message_sent_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chatId")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MessageId").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageId {
        var chatId: String? = null
        var messageId: String? = null
        var sentAt: String? = null

        reader.beginObject()
        // A key that appears twice is read again, and its later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value is JSON null fails here with unexpectedNull. A missing
                // key passes through the loop and is caught by missingProperty below.
                0 -> chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId",
                        "chat_id", reader)
                1 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "messageId", "message_id", reader)
                2 -> sentAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt",
                        "message_sent_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"chat_id":"a","message_id":"b"} gets through the loop but throws here for
        // sentAt, because message_sent_at never appeared.
        return MessageId(
                chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
                messageId = messageId ?: throw Util.missingProperty("messageId", "message_id",
                        reader),
                sentAt = sentAt ?: throw Util.missingProperty("sentAt", "message_sent_at",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("message_sent_at")
        stringAdapter.toJson(writer, value_.sentAt)
        writer.endObject()
    }
}
