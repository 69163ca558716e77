/*
 * Converts ChatParticipants to and from a JSON object with the keys "chat_id", "user_id" and
 * "participants". One string adapter serves both id fields. A list adapter built from a
 * parameterized List<UserResponse> type handles the participants array, passing each element to
 * Moshi's UserResponse adapter. fromJson gathers values in whatever key order they arrive and
 * builds the object only after the whole object is read; toJson writes the keys in a fixed order.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.evrono.infoapps.network.api.responses.UserResponse

class ChatParticipantsJsonAdapter(moshi: Moshi) : JsonAdapter<ChatParticipants>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("chat_id", "user_id", "participants")

        private val stringAdapter = moshi.adapter<String>(
            String::class.java, emptySet(), "chatId")

        /**
         * Types.newParameterizedType keeps the element type, so array elements decode as
         * UserResponse objects.
         */
        private val listOfUserResponseAdapter =
                moshi.adapter<List<UserResponse>>(
                    Types.newParameterizedType(List::class.java, UserResponse::class.java),
                    emptySet(), "participants")

    override fun toString(): String = "GeneratedJsonAdapter(ChatParticipants)"

    override fun fromJson(reader: JsonReader): ChatParticipants {
        var chatId: String? = null
        var userId: String? = null
        var participants: List<UserResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order: 0 is chat_id, 1 is user_id and 2 is participants.
            // Any other key returns -1 and is skipped with its value.
            when (reader.selectName(options)) {
                0 ->
                    chatId = stringAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("chatId", "chat_id", reader)
                1 ->
                    userId = stringAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("userId", "user_id", reader)
                // An empty array yields an empty list and is accepted; only a JSON null is
                // rejected.
                2 ->
                    participants = listOfUserResponseAdapter.fromJson(reader) ?:
                                   throw Util.unexpectedNull("participants",
                                           "participants", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required key that never appeared fails here, checked in constructor-argument order.
        // So if both ids are missing, the error names chatId.
        return ChatParticipants(
                chatId ?:
                throw Util.missingProperty("chatId", "chat_id", reader),
                userId ?:
                throw Util.missingProperty("userId", "user_id", reader),
                participants ?:
                throw Util.missingProperty("participants", "participants", reader)
        )
    }

    /**
     * Output order is fixed as chat_id, user_id, participants, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value_: ChatParticipants?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("participants")
        listOfUserResponseAdapter.toJson(writer, value_.participants)
        writer.endObject()
    }
}
