/*
 * Converts ChatInfoUpdated to and from a JSON object with the keys "chat_id" and "data". A string
 * adapter and a Data adapter are obtained from Moshi once per adapter instance. fromJson fills
 * nullable locals as keys arrive in any order, skips unknown keys and builds the object only after
 * endObject, so both keys are required.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatInfoUpdatedJsonAdapter(moshi: Moshi) : JsonAdapter<ChatInfoUpdated>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("chat_id", "data")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "chatId")

        private val dataAdapter: JsonAdapter<Data> = moshi.adapter(
            Data::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(ChatInfoUpdated)"

    override fun fromJson(reader: JsonReader): ChatInfoUpdated {
        var chatId: String? = null
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "chat_id" and 1 for "data", matching their order in
            // options.
            when (reader.selectName(options)) {
                0 ->
                    chatId = stringAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("chatId", "chat_id", reader)
                1 ->
                    data = dataAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatInfoUpdated(
                chatId ?:
                throw Util.missingProperty("chatId", "chat_id", reader),
                data ?:
                throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * value_ must be non-null; callers with nullable values need the nullSafe wrapper that the
     * message names.
     */
    override fun toJson(writer: JsonWriter, value_: ChatInfoUpdated?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
