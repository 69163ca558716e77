/*
 * Reads and writes ChatSettings as a JSON object with the keys is_group_active and
 * is_individual_active. Both values pass through one shared nullable Boolean adapter.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSettings>() {
    private val options = JsonReader.Options.of("is_group_active", "is_individual_active")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isGroupActive"
    )

    override fun fromJson(reader: JsonReader): ChatSettings {
        var isGroupActive: Boolean? = null
        var isIndividualActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 and 1 follow the order given
            // there. -1 means any other key, whose name and value are both skipped, and a repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    isGroupActive = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    isIndividualActive = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its field null, so an empty object yields
        // ChatSettings(null, null).
        return ChatSettings(isGroupActive, isIndividualActive)
    }

    override fun toJson(writer: JsonWriter, value_: ChatSettings?) {
        // A null object is rejected here, so callers that need null support go through nullSafe()
        // as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_group_active")
        nullableBooleanAdapter.toJson(writer, value_.isGroupActive)
        writer.name("is_individual_active")
        nullableBooleanAdapter.toJson(writer, value_.isIndividualActive)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(ChatSettings)")
    }
}
