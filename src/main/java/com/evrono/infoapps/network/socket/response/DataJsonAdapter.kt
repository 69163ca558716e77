/*
 * Maps Data to and from a JSON object with the keys name, description and avatar. All three go
 * through one nullable String adapter, so none of them is required.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options = JsonReader.Options.of("name", "description", "avatar")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): Data {
        var name: String? = null
        var description: String? = null
        var avatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the options order, and -1 covers any other key, which is
            // skipped along with its value. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and a JSON null both leave the field null, so {} decodes to Data(null,
        // null, null).
        return Data(name, description, avatar)
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are always written, and a null field is passed to the nullable adapter.
        // Whether that name and value pair appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(Data)")
    }
}
