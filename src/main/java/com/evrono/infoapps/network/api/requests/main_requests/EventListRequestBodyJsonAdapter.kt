/*
 * Converts EventListRequestBody to and from a JSON object of fourteen string members, four of
 * which are required. fromJson reads members into nullable locals and rejects an explicit null for
 * query or any filter as soon as it is read. After the closing brace it rejects any of those four
 * that never appeared. Two String adapters are taken from Moshi at construction: one accepts null
 * for optional members, and one whose null result is turned into an error for required ones.
 * toJson writes all fourteen keys in options order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventListRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventListRequestBody>() {

    /**
     * Indices drive the when below: 1 to 4 are the required query and filter keys, and 5 and 6 are
     * "offset" and "loadsize", which fill offSet and loadSize.
     */
    private val options = JsonReader.Options.of(
        "system", "query", "filter_new", "filter_updated", "filter_deleted", "offset",
        "loadsize", "userid", "objid", "version", "public", "access", "timestamp", "language"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "system")
    /**
     * This adapter has the same String type but is declared non-null. It still yields null for a
     * JSON null, which the ?: branches in fromJson turn into an error.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "query")

    override fun toString(): String {
        // Capacity 42 is exactly 21 + 20 + 1 characters of the returned text.
        return StringBuilder(42)
            .apply {
                append("GeneratedJsonAdapter(", "EventListRequestBody", ')')
            }.toString()
    }

    override fun fromJson(reader: JsonReader): EventListRequestBody {
        reader.beginObject()

        var system: String? = null
        // These locals stay nullable even though the fields are required, so a key that never
        // appears can be detected and reported after the loop.
        var query: String? = null
        var filterNew: String? = null
        var filterUpdated: String? = null
        var filterDeleted: String? = null
        var offSet: String? = null
        var loadSize: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> system = nullableStringAdapter.fromJson(reader)
                // Input like {"query": null} fails here with a JsonDataException from
                // Util.unexpectedNull, which names both the property and the JSON key; later
                // members are never read.
                1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                2 -> filterNew = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filterNew",
                    "filter_new",
                    reader
                )
                3 -> filterUpdated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filterUpdated",
                    "filter_updated",
                    reader
                )
                4 -> filterDeleted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filterDeleted",
                    "filter_deleted",
                    reader
                )
                // offSet and loadSize are optional, so an absent "offset" or "loadsize" simply
                // leaves null.
                5 -> offSet = nullableStringAdapter.fromJson(reader)
                6 -> loadSize = nullableStringAdapter.fromJson(reader)
                7 -> userId = nullableStringAdapter.fromJson(reader)
                8 -> objId = nullableStringAdapter.fromJson(reader)
                9 -> version = nullableStringAdapter.fromJson(reader)
                10 -> public = nullableStringAdapter.fromJson(reader)
                11 -> access = nullableStringAdapter.fromJson(reader)
                12 -> timeStamp = nullableStringAdapter.fromJson(reader)
                13 -> language = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks run only after endObject, so the whole object is consumed first. When
        // several keys are missing, the first in this order is reported: if both query and
        // filter_new are absent, the error names query.
        if (query == null) throw Util.missingProperty("query", "query", reader)
        if (filterNew == null) throw Util.missingProperty("filterNew", "filter_new", reader)
        if (filterUpdated == null) throw Util.missingProperty("filterUpdated", "filter_updated", reader)
        if (filterDeleted == null) throw Util.missingProperty("filterDeleted", "filter_deleted", reader)

        // Positional arguments must follow the constructor's order; the four required values are
        // smart-cast to String by the checks above.
        return EventListRequestBody(
            system,
            query,
            filterNew,
            filterUpdated,
            filterDeleted,
            offSet,
            loadSize,
            userId,
            objId,
            version,
            public,
            access,
            timeStamp,
            language
        )
    }

    override fun toJson(writer: JsonWriter, body: EventListRequestBody?) {
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("system")
        nullableStringAdapter.toJson(writer, body.system)
        writer.name("query")
        // body.query has a non-null type, so stringAdapter never receives null while writing.
        stringAdapter.toJson(writer, body.query)
        writer.name("filter_new")
        stringAdapter.toJson(writer, body.filterNew)
        writer.name("filter_updated")
        stringAdapter.toJson(writer, body.filterUpdated)
        writer.name("filter_deleted")
        stringAdapter.toJson(writer, body.filterDeleted)
        // The JSON keys "offset" and "loadsize" are fixed here and in options, while the body's
        // properties are offSet and loadSize.
        writer.name("offset")
        nullableStringAdapter.toJson(writer, body.offSet)
        writer.name("loadsize")
        nullableStringAdapter.toJson(writer, body.loadSize)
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
        // Null optional members are dropped unless the writer has serializeNulls enabled.
        writer.name("language")
        nullableStringAdapter.toJson(writer, body.language)
        writer.endObject()
    }
}
