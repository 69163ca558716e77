/*
 * Reads and writes EventIdRequestBody as a flat JSON object of eight nullable strings. fromJson
 * consumes the object one member at a time, maps each recognised key to a local by its index in
 * options, skips the rest, then builds the body from those locals. toJson emits the same eight
 * keys in options order. No key is required, so {} yields a body whose fields are all null.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventIdRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventIdRequestBody>() {

    /**
     * Index 0 is "eventid" and 7 is "language"; the when in fromJson must be renumbered whenever a
     * key is added or moved here.
     */
    private val options = JsonReader.Options.of(
        "eventid", "userid", "objid", "version", "public", "access", "timestamp", "language"
    )

    /**
     * The "eventId" argument only labels the lookup; the same adapter handles all eight members.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "eventId")

    override fun toString(): String {
        // Capacity 40 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 18
        // for the class name and 1 for the parenthesis.
        return StringBuilder(40)
            .apply {
                append("GeneratedJsonAdapter(", "EventIdRequestBody", ')')
            }.toString()
    }

    override fun fromJson(reader: JsonReader): EventIdRequestBody {
        reader.beginObject()

        var eventId: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null

        // Keys may arrive in any order; a duplicate key overwrites the earlier value, and a JSON
        // null leaves the field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventId = nullableStringAdapter.fromJson(reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> objId = nullableStringAdapter.fromJson(reader)
                3 -> version = nullableStringAdapter.fromJson(reader)
                4 -> public = nullableStringAdapter.fromJson(reader)
                5 -> access = nullableStringAdapter.fromJson(reader)
                6 -> timeStamp = nullableStringAdapter.fromJson(reader)
                7 -> language = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    // The name is skipped first because selectName consumes nothing when it
                    // returns -1.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The order follows the primary constructor: eventId, userId, then the six base values.
        return EventIdRequestBody(
            eventId,
            userId,
            objId,
            version,
            public,
            access,
            timeStamp,
            language
        )
    }

    override fun toJson(writer: JsonWriter, body: EventIdRequestBody?) {
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null members are written by name but are dropped unless the writer has serializeNulls
        // enabled.
        writer.beginObject()
        writer.name("eventid")
        nullableStringAdapter.toJson(writer, body.eventId)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, body.userId)
        writer.name("objid")
        nullableStringAdapter.toJson(writer, body.objId)
        writer.name("version")
        nullableStringAdapter.toJson(writer, body.version)
        writer.name("public")
        nullableStringAdapter.toJson(writer, body.public)
        writer.name("access")
        nullableStringAdapter.toJson(writer, body.access)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, body.timeStamp)
        writer.name("language")
        nullableStringAdapter.toJson(writer, body.language)
        writer.endObject()
    }
}
