/*
 * Serializes and parses SaveEventsRequestBody as a JSON object with nine keys, where events is a
 * string array and the rest are strings. fromJson gathers values by key index into locals and
 * constructs the body positionally once the object ends. toJson writes every key in the order of
 * options. events is the only required key: it must be present and non-null.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SaveEventsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SaveEventsRequestBody>() {
    /**
     * The position in this list is the case number used in fromJson, from system at 0 to language
     * at 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("system",
        "events",
        "userid",
        "objid",
        "version",
        "public",
        "access",
        "timestamp",
        "language"
    )
    /**
     * One nullable String adapter serves system, userid and the six inherited keys.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "system")
    /**
     * This is the adapter for List<String>, used only for events.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "events")

    override fun toString(): String {
        // The capacity is 43: 21 for the prefix, 21 for SaveEventsRequestBody and 1 for the
        // closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(SaveEventsRequestBody)")
        }
    }

    override fun fromJson(reader: JsonReader): SaveEventsRequestBody {
        reader.beginObject()
        var system: String? = null
        var events: List<String>? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timestamp: String? = null
        var language: String? = null
        // Keys may come in any order, and a repeated key keeps its final value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // The unmatched name must be consumed before its value can be skipped. Unknown
                    // keys are discarded whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> system = nullableStringAdapter.fromJson(reader)
                // {"events":null} throws unexpectedNull here, while {"events":[]} gives an empty
                // list.
                1 -> events = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("events", "events", reader)
                2 -> userId = nullableStringAdapter.fromJson(reader)
                3 -> objId = nullableStringAdapter.fromJson(reader)
                4 -> version = nullableStringAdapter.fromJson(reader)
                5 -> public = nullableStringAdapter.fromJson(reader)
                6 -> access = nullableStringAdapter.fromJson(reader)
                7 -> timestamp = nullableStringAdapter.fromJson(reader)
                8 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the primary constructor: system,
        // events, userId, then the six base fields. An object without events throws
        // missingProperty.
        return SaveEventsRequestBody(system,
            events ?: throw Util.missingProperty("events", "events", reader),
            userId, objId, version, public, access, timestamp, language)
    }

    override fun toJson(writer: JsonWriter, value_: SaveEventsRequestBody?) {
        // A null body throws, because the adapter itself is not null-safe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written in fixed order, and null values go through nullValue, subject
        // to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("system")
        nullableStringAdapter.toJson(writer, value_.system)
        writer.name("events")
        listOfStringAdapter.toJson(writer, value_.events)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("objid")
        nullableStringAdapter.toJson(writer, value_.objId)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("public")
        nullableStringAdapter.toJson(writer, value_.public)
        writer.name("access")
        nullableStringAdapter.toJson(writer, value_.access)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timeStamp)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
