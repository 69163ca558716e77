/*
 * Converts NewsUserIdRequestBody to and from a JSON object of nine keys, each optional and each
 * handled by a single nullable string adapter. fromJson matches keys by index, keeps values in
 * locals and builds the object after endObject with no required-field check. toJson writes the
 * nine names in options order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [NewsUserIdRequestBody].
 */
class NewsUserIdRequestBodyJsonAdapter (
    moshi: Moshi
) : JsonAdapter<NewsUserIdRequestBody>() {

    /**
     * Index order drives the when branches in fromJson. Index 1, "user_id", fills idUser and index
     * 2, "userid", fills userId, so the two near-identical keys stay apart only while this order
     * is kept.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
            "news_id",
            "user_id",
            "userid",
            "objid",
            "version",
            "public",
            "access",
            "timestamp",
            "language"
         )

    /**
     * One adapter serves all nine properties, and a JSON null decodes to null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "newsId")

    /**
     * Capacity 43 matches the label: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
            buildString(43) {
                append("GeneratedJsonAdapter(").append("NewsUserIdRequestBody").append(')')
            }

    override fun fromJson(reader: JsonReader): NewsUserIdRequestBody {
        reader.beginObject()

        // Absent keys leave these locals null, and the nulls go straight to the constructor, so {}
        // yields a body whose fields are all null.
        var newsId: String? = null
        var idUser: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var `public`: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        // When a key is duplicated, the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their values are skipped so that extra fields do not fail
                    // parsing.
                    reader.skipValue()
                }
                0 -> newsId = nullableStringAdapter.fromJson(reader)
                1 -> idUser = nullableStringAdapter.fromJson(reader)
                2 -> userId = nullableStringAdapter.fromJson(reader)
                3 -> objId = nullableStringAdapter.fromJson(reader)
                4 -> version = nullableStringAdapter.fromJson(reader)
                5 -> `public` = nullableStringAdapter.fromJson(reader)
                6 -> access = nullableStringAdapter.fromJson(reader)
                7 -> timeStamp = nullableStringAdapter.fromJson(reader)
                8 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NewsUserIdRequestBody(
            newsId = newsId,
            idUser = idUser,
            userId = userId,
            objId = objId,
            version = version,
            `public` = `public`,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewsUserIdRequestBody?) {
        // Null bodies throw; nullable writes need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties become JSON null or are dropped according to the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("news_id")
        nullableStringAdapter.toJson(writer, value_.newsId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.idUser)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("objid")
        nullableStringAdapter.toJson(writer, value_.objId)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("public")
        nullableStringAdapter.toJson(writer, value_.`public`)
        writer.name("access")
        nullableStringAdapter.toJson(writer, value_.access)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timeStamp)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
