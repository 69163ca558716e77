/*
 * Converts a NewsIdRequestBody to and from a JSON object keyed by the eight names in options,
 * where newsid must be present and non-null. fromJson reads the keys in any order into locals and
 * skips unknown ones, then builds the body after endObject. toJson writes the eight keys back in
 * options order. The string adapters are looked up once when this adapter is created.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NewsIdRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsIdRequestBody>() {
    /**
     * "newsid" sits at index 0 and "language" at 7, matching the when branches in fromJson;
     * shifting a name here without updating the branches misroutes its value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "newsid",
                "userid",
                "objid",
                "version",
                "public",
                "access",
                "timestamp",
                "language"
        )

    /**
     * The same String adapter type as below; the trailing argument only names the field in errors,
     * and newsid stays non-null because of the throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(), "newsId"
        )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(), "userId"
        )

    /**
     * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for ')'.
     */
    override fun toString(): kotlin.String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("NewsIdRequestBody").append(')')
        }

    override fun fromJson(reader: JsonReader): NewsIdRequestBody {
        reader.beginObject()
        var newsId: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            // -1 means the name is neither matched nor consumed, so it is skipped along with its
            // value; repeated keys overwrite earlier ones.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A newsid given as JSON null fails immediately, reporting the reader path.
                0 ->
                    newsId =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("newsId", "newsid", reader)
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
        // A newsid that never appeared is caught here, once the object is fully read; any other
        // missing key leaves its field null.
        return NewsIdRequestBody(
            newsId = newsId ?: throw missingProperty("newsId", "newsid", reader),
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
        value_: NewsIdRequestBody?
    ) {
        // A null body throws rather than writing JSON null; nullSafe() wraps the adapter for that
        // case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newsid")
        stringAdapter.toJson(writer, value_.newsId)
        writer.name("userid")
        // Each null field is written as null or has its name dropped, depending on the writer's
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
