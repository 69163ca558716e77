/*
 * Moshi adapter for LorvaTraListRequestBody, in which all nine fields are optional. fromJson
 * collects recognized keys into locals, skips unknown ones, and builds the body after the object
 * closes. An empty object therefore yields a body of all nulls and never raises a missing-property
 * error. toJson writes the nine keys in options order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LorvaTraListRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LorvaTraListRequestBody>() {

    /**
     * Index positions 0 to 8 drive the when branches in fromJson. "offset" is 0, "loadsize" is 1,
     * "userid" is 2, and the shared keys "objid" through "language" are 3 to 8.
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
     * This is the only adapter needed, since no field is non-null. A JSON null passes through as a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "offSet")

    /**
     * The capacity of 45 is 21 for "GeneratedJsonAdapter(", plus 23 for "LorvaTraListRequestBody",
     * plus 1 for ")".
     */
    @ExperimentalStdlibApi
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("LorvaTraListRequestBody").append(')') }

    public override fun fromJson(reader: JsonReader): LorvaTraListRequestBody {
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
            // If a key appears twice, the last value read is the one kept.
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
                    // Skipping the value as well as the name leaves the reader at the next key. A
                    // nested object or array under an unknown key is discarded whole.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left just past this object for any caller
        // that reads further.
        reader.endObject()
        return LorvaTraListRequestBody(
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

    public override fun toJson(writer: JsonWriter, value_: LorvaTraListRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nine keys are always written in this order. A null value appears in the output only
        // if the writer is set to serialize nulls.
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
