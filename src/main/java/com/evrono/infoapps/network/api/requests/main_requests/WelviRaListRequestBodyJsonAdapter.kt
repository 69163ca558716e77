/*
 * Moshi adapter that reads and writes WelviRaListRequestBody as a JSON object with nine optional
 * string keys. fromJson stores recognized keys in locals, skips unknown ones, and constructs the
 * body after the closing brace. Because nothing is required, any subset of keys, including none,
 * produces a body. toJson writes every key in options order using a single nullable String
 * adapter.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WelviRaListRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelviRaListRequestBody>() {

    /**
     * The index in this list is the branch number in fromJson. "offset" is 0, "loadsize" is 1,
     * "userid" is 2, and "objid" through "language" are 3 to 8. The list must be kept in step with
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset",
            "loadsize",
            "userid",
            "objid",
            "version",
            "public",
            "access",
            "timestamp",
            "language")

    /**
     * Shared by all nine fields. It turns a JSON null into a Kotlin null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "offSet")

    /**
     * 45 is 21 + 23 for "WelviRaListRequestBody" + 1 for ")".
     */
    @ExperimentalStdlibApi
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("WelviRaListRequestBody").append(')') }

    public override fun fromJson(reader: JsonReader): WelviRaListRequestBody {
        var offSet: String? = null
        var loadSize: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A duplicate key replaces the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    offSet = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    loadSize = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    objId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    version = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    public = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    access = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    timeStamp = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    language = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value keeps the reader aligned on the next name, even when
                    // the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed so the reader ends just after this object. No
        // required-field checks follow, since every field is nullable.
        reader.endObject()
        return WelviRaListRequestBody(
                offSet = offSet,
                loadSize = loadSize,
                userId = userId,
                objId = objId,
                version = version,
                public = public,
                access = access,
                timeStamp = timeStamp,
                language = language,
        )
    }

    /**
     * A null body is rejected outright. Callers that need to write null must wrap this adapter
     * with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: WelviRaListRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are emitted every time. A null value is omitted or written as null
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("offset")
        nullableStringAdapter.toJson(writer, value_.offSet)
        writer.name("loadsize")
        nullableStringAdapter.toJson(writer, value_.loadSize)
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
