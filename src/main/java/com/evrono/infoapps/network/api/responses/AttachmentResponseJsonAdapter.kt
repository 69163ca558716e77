/*
 * Reads and writes AttachmentResponse JSON objects with Moshi, using one adapter per field type.
 * fromJson collects values into nullable locals as keys arrive and skips unknown keys. It builds
 * the object after the closing brace, throwing when name, size or url is absent or null. toJson
 * writes all seven properties under their JSON keys.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttachmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentResponse>() {
    /**
     * A key's position in this list is the index that selectName returns and that the when
     * branches below handle.
     */
    private val options = JsonReader.Options.of(
        "name", "mimetype", "size", "url",
        "thumbnail_url", "duration", "processed"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mimetype")
    /**
     * size uses the primitive int adapter, so a JSON null for it fails, while duration's boxed
     * Integer adapter accepts null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "size")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "duration")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(java.lang.Boolean::class.java, emptySet(), "processed")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AttachmentResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AttachmentResponse {
        reader.beginObject()
        var name: String? = null
        var mimetype: String? = null
        // Required values sit in nullable locals so that a missing key can be detected after the
        // loop.
        var size: Int? = null
        var url: String? = null
        var thumbnailUrl: String? = null
        var duration: Int? = null
        var processed: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate key overwrites an earlier one, and an explicit null for name,
                // size or url throws unexpectedNull at once.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // For optional fields, an absent key and an explicit null both leave null.
                1 -> mimetype = nullableStringAdapter.fromJson(reader)
                2 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                4 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                5 -> duration = nullableIntAdapter.fromJson(reader)
                6 -> processed = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // A missing required key is reported only here, through missingProperty, after the whole
        // object has been consumed.
        return AttachmentResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            mimetype = mimetype,
            size = size ?: throw Util.missingProperty("size", "size", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            thumbnailUrl = thumbnailUrl,
            duration = duration,
            processed = processed
        )
    }

    override fun toJson(writer: JsonWriter, value: AttachmentResponse?) {
        // Null values are refused, so callers that need null output wrap the adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("mimetype")
        nullableStringAdapter.toJson(writer, value.mimetype)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("thumbnail_url")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("processed")
        nullableBooleanAdapter.toJson(writer, value.processed)
        writer.endObject()
    }
}
