/*
 * Maps SaveEventRequestBody to and from a JSON object with eleven keys, two of them holding string
 * arrays. fromJson fills nullable locals while walking the object in whatever key order it
 * arrives, then builds the body, requiring both calendar lists. toJson always writes the eleven
 * keys in the order of options. Two shared adapters do all value work: one for nullable strings
 * and one for lists of strings. Key spellings here must match the @Json names on the class and the
 * inherited field keys.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SaveEventRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SaveEventRequestBody>() {
    /**
     * The index of each key is the case number selectName returns: system is 0, calendareventid is
     * 1 and so on up to language at 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("system",
        "calendareventid",
        "calendarid",
        "eventid",
        "userid",
        "objid",
        "version",
        "public",
        "access",
        "timestamp",
        "language"
    )
    /**
     * One String adapter is used for all nine scalar keys. The "system" argument only labels the
     * lookup.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "system")
    /**
     * The adapter is looked up for the parameterized type List<String> and reused for both
     * calendareventid and calendarid.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "calendarEventId")

    override fun toString(): String {
        // The capacity 42 is the appended text's length: 21 for the prefix, 20 for
        // SaveEventRequestBody and 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(SaveEventRequestBody)")
        }
    }

    override fun fromJson(reader: JsonReader): SaveEventRequestBody {
        reader.beginObject()
        var system: String? = null
        var calendareventid: List<String>? = null
        var calendarid: List<String>? = null
        var eventId: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timestamp: String? = null
        var language: String? = null
        // Key order in the input does not matter. A key seen twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised name is skipped along with its full value, including nested
                    // arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> system = nullableStringAdapter.fromJson(reader)
                // An explicit null list, as in {"calendareventid":null}, throws unexpectedNull. An
                // empty array [] is accepted as an empty list.
                1 -> calendareventid = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("calendarEventId", "calendareventid", reader)
                // calendarid follows the same rule: null is rejected and an empty array passes.
                2 -> calendarid = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("calendarId", "calendarid", reader)
                // The remaining scalar keys accept null or absence and simply leave the local
                // null.
                3 -> eventId = nullableStringAdapter.fromJson(reader)
                4 -> userId = nullableStringAdapter.fromJson(reader)
                5 -> objId = nullableStringAdapter.fromJson(reader)
                6 -> version = nullableStringAdapter.fromJson(reader)
                7 -> public = nullableStringAdapter.fromJson(reader)
                8 -> access = nullableStringAdapter.fromJson(reader)
                9 -> timestamp = nullableStringAdapter.fromJson(reader)
                10 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Both list keys must appear. An object with only calendareventid throws missingProperty
        // for calendarId, and an object lacking both reports calendarEventId first.
        return SaveEventRequestBody(system = system,
            calendarEventId = calendareventid ?: throw Util.missingProperty("calendarEventId", "calendareventid", reader),
            calendarId = calendarid ?: throw Util.missingProperty("calendarId", "calendarid", reader),
            eventId = eventId,
            userId = userId,
            objId = objId,
            version = version,
            public = public,
            access = access, timeStamp = timestamp, language = language)
    }

    override fun toJson(writer: JsonWriter, value_: SaveEventRequestBody?) {
        // This adapter is not null-safe on its own, so a null body throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are emitted in list order, with null scalars written through nullValue.
        writer.beginObject()
        writer.name("system")
        nullableStringAdapter.toJson(writer, value_.system)
        writer.name("calendareventid")
        // Each list is written as a JSON array of strings, for example ["a","b"].
        listOfStringAdapter.toJson(writer, value_.calendarEventId)
        writer.name("calendarid")
        listOfStringAdapter.toJson(writer, value_.calendarId)
        writer.name("eventid")
        nullableStringAdapter.toJson(writer, value_.eventId)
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
