/*
 * Moshi adapter that maps ShowPdfRequestBody to a flat JSON object with the keys "id" and "userid"
 * plus the six shared keys. fromJson collects values into locals as keys arrive in any order, then
 * calls the primary constructor. toJson reads the fields back, including the inherited ones, and
 * writes them in options order. Only "id" is mandatory.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ShowPdfRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ShowPdfRequestBody>() {

    /**
     * Positions here drive the when in fromJson: "id" is 0 and goes to pdfId, "userid" is 1 and
     * "language" is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "userid",
        "objid", "version", "public", "access", "timestamp", "language"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "pdfId"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "userId"
    )

    /**
     * Capacity 40 matches the label's length: 21 characters before the class name, 18 for the name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(ShowPdfRequestBody)")
    }


    override fun fromJson(reader: JsonReader): ShowPdfRequestBody {
        var pdfId: String? = null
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
                    reader.skipValue()
                }
                0 -> {
                    pdfId = stringAdapter.fromJson(reader)
                    // The input {"id":null} fails here, before the rest of the object is read.
                    if (pdfId == null)
                        throw Util.unexpectedNull(
                            "pdfId", "id", reader
                        )
                }
                // Optional keys treat null and absence alike, so the local stays null either way.
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> objId = nullableStringAdapter.fromJson(reader)
                3 -> version = nullableStringAdapter.fromJson(reader)
                4 -> publicValue = nullableStringAdapter.fromJson(reader)
                5 -> access = nullableStringAdapter.fromJson(reader)
                6 -> timeStamp = nullableStringAdapter.fromJson(reader)
                7 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Catches a body with no "id" key, such as {} or {"userid":"3"}, after the whole object
        // has been consumed.
        if (pdfId == null) {
            throw Util.missingProperty("pdfId", "id", reader)
        }

        return ShowPdfRequestBody(
            pdfId = pdfId,
            userId = userId,
            objId = objId,
            version = version,
            publicValue = publicValue,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShowPdfRequestBody?) {
        if (value_ == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        // Keys are written in the same order as options, with "id" first and "language" last.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.pdfId)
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
