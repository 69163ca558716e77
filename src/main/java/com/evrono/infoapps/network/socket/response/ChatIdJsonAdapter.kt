/*
 * Reads and writes ChatId as a one-key JSON object such as {"chat_id": "..."}. fromJson scans
 * every field of the object, keeps only the chat_id value and skips any other key along with its
 * value. It builds the ChatId only once the object ends.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatIdJsonAdapter(moshi: Moshi) : JsonAdapter<ChatId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chat_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "chatId")

    override fun toString(): String = "GeneratedJsonAdapter(ChatId)"

    override fun fromJson(reader: JsonReader): ChatId {
        var chatId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "chat_id", the only entry in options. An explicit JSON null fails here,
            // before the constructor is reached.
            when (reader.selectName(options)) {
                0 ->
                    chatId = stringAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("chatId", "chat_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no chat_id key, such as {}, reaches here with chatId still null and
        // raises a missing-property error.
        return ChatId(
                chatId ?:
                throw Util.missingProperty("chatId", "chat_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.endObject()
    }
}
