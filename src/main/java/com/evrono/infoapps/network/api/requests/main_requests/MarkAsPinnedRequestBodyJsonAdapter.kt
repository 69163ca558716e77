/*
 * Converts a MarkAsPinnedRequestBody to and from a JSON object keyed by the eight names in
 * options. fromJson reads the keys in any order and keeps each value in a local. It builds the
 * body only after endObject, so it can tell an explicit null is_pinned from a missing one. toJson
 * always writes all eight keys in the same order as options, using two string adapters that are
 * resolved once at construction and reused on every call.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MarkAsPinnedRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarkAsPinnedRequestBody>() {
    /**
     * The position of each name is the index that selectName returns and the when branch that
     * handles it, so "is_pinned" is 0 and "language" is 7; reordering or inserting a name without
     * renumbering those branches stores values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_pinned",
                "userid",
                "objid",
                "version",
                "public",
                "access",
                "timestamp",
                "language"
        )

    /**
     * Both adapters are requested for String with no qualifiers, and the last argument only labels
     * the field in lookup errors; is_pinned is kept non-null by the throws in fromJson, not by
     * this adapter.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(), "isPinned"
        )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(), "userId"
        )

    /**
     * Capacity 45 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 23 for
     * the class name and 1 for ')'.
     */
    override fun toString(): kotlin.String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("MarkAsPinnedRequestBody").append(')')
        }

    override fun fromJson(reader: JsonReader): MarkAsPinnedRequestBody {
        reader.beginObject()
        var isPinned: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            // On -1 the key is not listed and its name is not consumed, so both the name and the
            // value are skipped; a key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An is_pinned that is present but null fails here with a JsonDataException that
                // carries the reader path.
                0 ->
                    isPinned =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isPinned", "is_pinned", reader)
                1 ->
                    userId =
                        nullableStringAdapter.fromJson(reader)
                2 ->
                    objId =
                        nullableStringAdapter.fromJson(reader)
                3 ->
                    version =
                        nullableStringAdapter.fromJson(reader)
                4 ->
                    public =
                        nullableStringAdapter.fromJson(reader)
                5 ->
                    access =
                        nullableStringAdapter.fromJson(reader)
                6 ->
                    timeStamp =
                        nullableStringAdapter.fromJson(reader)
                7 ->
                    language =
                        nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing is_pinned is reported only here, after the whole object is consumed; any other
        // missing key leaves its field null.
        return MarkAsPinnedRequestBody(
            isPinned = isPinned ?: throw missingProperty("isPinned", "is_pinned", reader),
            userId = userId,
            objId = objId,
            version = version,
            public = public,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MarkAsPinnedRequestBody?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_pinned")
        stringAdapter.toJson(writer, value_.isPinned)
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
