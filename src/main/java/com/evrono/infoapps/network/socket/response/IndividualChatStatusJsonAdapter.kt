/*
 * Converts IndividualChatStatus to and from JSON by streaming. fromJson matches each key against a
 * prebuilt options table, keeps the values in locals and builds the object only after the closing
 * brace, so key order in the input does not matter. toJson always writes the three keys in one
 * fixed order. Both id fields share one String adapter, and the flag uses a boxed Boolean adapter
 * so that a JSON null is accepted.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndividualChatStatusJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IndividualChatStatus>() {

    /**
     * The position of each name here is the number matched in fromJson: 0 is chat_id, 1 is user_id
     * and 2 is active. Reordering this list means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "user_id", "active")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chatId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isActive")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IndividualChatStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): IndividualChatStatus {
        var chatId: String? = null
        var userId: String? = null
        var isActive: Boolean? = null

        reader.beginObject()
        // If a key appears twice, it is read again and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws here at once. A key that is
                // missing throws only after endObject, through missingProperty.
                0 -> chatId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("chatId", "chat_id", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "user_id", reader)
                // An absent active key and an explicit null both leave isActive null, so the two
                // cases cannot be told apart after parsing.
                2 -> isActive = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IndividualChatStatus(
                chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                isActive = isActive
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndividualChatStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
