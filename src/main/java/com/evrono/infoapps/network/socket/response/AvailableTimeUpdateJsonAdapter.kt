/*
 * Converts AvailableTimeUpdate to and from a JSON object with the keys "chat_id" and "user".
 * Reading walks the object's fields and matches each name against a fixed options table. Each
 * value goes into a local nullable, and the result is built only after the object closes. Writing
 * emits both keys in a fixed order through child adapters that are obtained from Moshi once, at
 * construction.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.evrono.infoapps.network.api.responses.UserResponse

class AvailableTimeUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableTimeUpdate>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "user")
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "chatId")
    private val userResponseAdapter = moshi.adapter<UserResponse>(
        UserResponse::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(AvailableTimeUpdate)"

    override fun fromJson(reader: JsonReader): AvailableTimeUpdate {
        var chatId: String? = null
        var user: UserResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name returns -1, and that name and its value are skipped. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    chatId = stringAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("chatId", "chat_id", reader)
                1 ->
                    user = userResponseAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which becomes a missing-property error
        // naming both the Kotlin and JSON names.
        return AvailableTimeUpdate(
                chatId ?:
                throw Util.missingProperty("chatId", "chat_id", reader),
                user ?:
                throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableTimeUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("user")
        userResponseAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
