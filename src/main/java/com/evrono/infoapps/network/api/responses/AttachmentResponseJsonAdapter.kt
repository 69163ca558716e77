package com.evrono.infoapps.network.api.responses

import rf.EmptySet
import xa.JsonAdapter
import xa.JsonReader
import xa.JsonWriter
import xa.Moshi
import ya.Util

class AttachmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentResponse>() {
    /**
     * Positions match the `when` indices in fromJson.
     */
    private val options = JsonReader.Options.a(
        "name", "mimetype", "size", "url",
        "thumbnail_url", "duration", "processed"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet.g, "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.c(String::class.java, emptySet(), "mimetype")
    private val intAdapter: JsonAdapter<Int> = moshi.c(Integer.TYPE, EmptySet.g, "size")
    /**
     * The boxed Integer and Boolean classes are used here, unlike the primitive Integer.TYPE for
     * size, because these properties are nullable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.c(Integer::class.java, emptySet(), "duration")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.c(java.lang.Boolean::class.java, emptySet(), "processed")

    override fun toString(): String {
        // Capacity 40 is 21 + 18 for "AttachmentResponse" + 1.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AttachmentResponse")
            append(')')
        }
    }

    /**
     * There is no mask or reflective constructor because every property is passed explicitly.
     */
    override fun fromJson(reader: JsonReader): AttachmentResponse {
        reader.d()
        var name: String? = null
        var mimetype: String? = null
        var size: Int? = null
        var url: String? = null
        var thumbnailUrl: String? = null
        var duration: Int? = null
        var processed: Boolean? = null

        while (reader.E()) {
            when (reader.i0(options)) {
                -1 -> {
                    reader.m0()
                    reader.n0()
                }
                // An explicit null for name, size or url fails here, while a missing key fails
                // only at construction below. If a key repeats, the later value wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.n("name", "name", reader)
                1 -> mimetype = nullableStringAdapter.fromJson(reader)
                2 -> size = intAdapter.fromJson(reader) ?: throw Util.n("size", "size", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.n("url", "url", reader)
                4 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                5 -> duration = nullableIntAdapter.fromJson(reader)
                6 -> processed = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.u()

        // name, size and url must have been read, while the nullable properties stay null when
        // their keys are absent.
        return AttachmentResponse(
            name = name ?: throw Util.h("name", "name", reader),
            mimetype = mimetype,
            size = size ?: throw Util.h("size", "size", reader),
            url = url ?: throw Util.h("url", "url", reader),
            thumbnailUrl = thumbnailUrl,
            duration = duration,
            processed = processed
        )
    }

    override fun toJson(writer: JsonWriter, value: AttachmentResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.d()
        writer.M("name")
        stringAdapter.toJson(writer, value.name)
        writer.M("mimetype")
        nullableStringAdapter.toJson(writer, value.mimetype)
        writer.M("size")
        intAdapter.toJson(writer, value.size)
        writer.M("url")
        stringAdapter.toJson(writer, value.url)
        writer.M("thumbnail_url")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.M("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.M("processed")
        nullableBooleanAdapter.toJson(writer, value.processed)
        writer.z()
    }
}
