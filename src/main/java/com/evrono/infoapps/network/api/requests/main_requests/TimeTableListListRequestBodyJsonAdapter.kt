/*
 * Reads and writes TimeTableListListRequestBody as a JSON object with nine optional string keys.
 * fromJson stores each known key in a local and skips the rest, then after endObject passes the
 * locals to the primary constructor. toJson writes every key back in the same order. Because no
 * key is required, an empty object {} yields a body whose fields are all null.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TimeTableListListRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeTableListListRequestBody>() {
    /**
     * Index order matters: "offset" is 0 and "language" is 8, matching the branches of fromJson
     * one for one.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offset", "loadsize", "userid",
            "objid", "version", "public",
            "access", "timestamp", "language"
        )


    /**
     * One adapter serves all nine fields, since each is a nullable string; the reader returns a
     * JSON number as its text, so {"offset":20} yields offSet "20".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "offSet")

    /**
     * 50 is the exact length of the label returned below.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(TimeTableListListRequestBody)")
    }


    override fun fromJson(reader: JsonReader): TimeTableListListRequestBody {
        var offSet: String? = null
        var loadSize: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var publicValue: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys such as "page" are dropped together with their values,
                    // including nested objects or arrays.
                    reader.skipValue()
                }
                0 -> offSet = nullableStringAdapter.fromJson(reader)
                1 -> loadSize = nullableStringAdapter.fromJson(reader)
                2 -> userId = nullableStringAdapter.fromJson(reader)
                3 -> objId = nullableStringAdapter.fromJson(reader)
                4 -> version = nullableStringAdapter.fromJson(reader)
                5 -> publicValue = nullableStringAdapter.fromJson(reader)
                6 -> access = nullableStringAdapter.fromJson(reader)
                7 -> timeStamp = nullableStringAdapter.fromJson(reader)
                8 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Nothing is checked before this call, so the resulting body may lack offSet and loadSize.
        return TimeTableListListRequestBody(
            offSet = offSet,
            loadSize = loadSize,
            userId = userId,
            objId = objId,
            version = version,
            publicValue = publicValue,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: TimeTableListListRequestBody?) {
        if (value_ == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        writer.beginObject()
        // Values are read back through the inherited properties offSet, loadSize and userId.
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
