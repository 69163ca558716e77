/*
 * Converts a NewsDetailRequestBody to and from a JSON object with the eight keys in options. Only
 * override_answered is required. fromJson collects the values in locals and checks that key twice:
 * once for an explicit null while reading, and once for absence after endObject. toJson writes
 * every key in options order through two string adapters created once per adapter instance.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NewsDetailRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsDetailRequestBody>() {
    /**
     * Index 0 is "override_answered" and index 7 is "language"; each when branch in fromJson
     * depends on these positions, so the list and the branches must be edited together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "override_answered",
                "userid",
                "objid",
                "version",
                "public",
                "access",
                "timestamp",
                "language"
        )

    /**
     * Both fields are the same String type with no qualifiers; the final argument is only a name
     * for lookup errors, and the non-null rule comes from the throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(), "overrideAnswered"
        )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(), "userId"
        )

    /**
     * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the class name and 1 for ')'.
     */
    override fun toString(): kotlin.String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("NewsDetailRequestBody").append(')')
        }

    override fun fromJson(reader: JsonReader): NewsDetailRequestBody {
        reader.beginObject()
        var overrideAnswered: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            // -1 leaves an unknown name unconsumed, which is why it is skipped before its value;
            // if a known key appears twice, its later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for override_answered stops parsing at once with a
                // JsonDataException that holds the reader path.
                0 ->
                    overrideAnswered =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("overrideAnswered", "override_answered", reader)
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
        // Reached only after the object is closed, so an override_answered that never appeared
        // fails here, while other missing keys simply stay null.
        return NewsDetailRequestBody(
            overrideAnswered =
            overrideAnswered
                ?: throw missingProperty("overrideAnswered", "override_answered", reader),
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
        value_: NewsDetailRequestBody?
    ) {
        // Null bodies are rejected; callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("override_answered")
        stringAdapter.toJson(writer, value_.overrideAnswered)
        writer.name("userid")
        // A null userid or base field is written as null or left out, according to the writer's
        // serializeNulls setting.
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
