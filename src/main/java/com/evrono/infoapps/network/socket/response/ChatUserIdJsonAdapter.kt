/*
 * Converts ChatUserId to and from a JSON object keyed chat_id and user_id. Both keys must be
 * present, and both values must be non-null strings.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatUserIdJsonAdapter(moshi: Moshi) : JsonAdapter<ChatUserId>() {
    private val options = JsonReader.Options.of("chat_id", "user_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatId")

    override fun fromJson(reader: JsonReader): ChatUserId {
        var chatId: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 and 1 follow the order in options. Any other key is skipped with its
            // value, and a repeated key overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull at once, naming both the Kotlin
                    // property and the JSON key.
                    chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chatId", "chat_id", reader)
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so missingProperty is thrown here; for example,
        // {"chat_id":"a"} fails on userId.
        return ChatUserId(
            chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
            userId ?: throw Util.missingProperty("userId", "user_id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChatUserId?) {
        // Null input is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(ChatUserId)")
    }
}
