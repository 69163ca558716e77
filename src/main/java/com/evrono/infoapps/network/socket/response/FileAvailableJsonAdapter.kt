/*
 * Converts FileAvailable to and from a JSON object with the keys chat_id, message_id and file, all
 * required. The two ids go through a String adapter, and the nested file object goes through an
 * AttachmentResponse adapter obtained from Moshi.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.evrono.infoapps.network.api.responses.AttachmentResponse

class FileAvailableJsonAdapter(moshi: Moshi) : JsonAdapter<FileAvailable>() {
    private val options = JsonReader.Options.of("chat_id", "message_id", "file")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatId")
    /**
     * This adapter is looked up from the supplied Moshi, so decoding the nested file object
     * follows whatever adapter that instance provides for AttachmentResponse.
     */
    private val attachmentResponseAdapter: JsonAdapter<AttachmentResponse> =
        moshi.adapter(AttachmentResponse::class.java, emptySet(), "file")

    override fun fromJson(reader: JsonReader): FileAvailable {
        var chatId: String? = null
        var messageId: String? = null
        var file: AttachmentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the options order. Unknown keys are skipped with their values,
            // and a repeated key overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chatId", "chat_id", reader)
                }
                1 -> {
                    messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "messageId", "message_id", reader)
                }
                2 -> {
                    // A JSON null for file throws unexpectedNull right away, reporting the
                    // property as file_ alongside the key file.
                    file = attachmentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "file_", "file", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen throws missingProperty, checked in the order chat_id, message_id,
        // file. So an object holding only file reports chatId first.
        return FileAvailable(
            chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
            messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            file ?: throw Util.missingProperty("file_", "file", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FileAvailable?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("file")
        attachmentResponseAdapter.toJson(writer, value_.file)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(FileAvailable)")
    }
}
