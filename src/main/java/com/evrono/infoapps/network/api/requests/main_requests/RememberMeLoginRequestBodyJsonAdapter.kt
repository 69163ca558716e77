/*
 * Reads and writes RememberMeLoginRequestBody as one JSON object whose keys are remember_me_token,
 * apptype and six inherited lowercase keys. fromJson collects values into locals by the index
 * selectName reports, then calls the primary constructor after endObject. toJson emits the same
 * eight keys in list order. Only the token is mandatory: a missing key or a JSON null for it
 * throws, and every other field accepts absence or null.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RememberMeLoginRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RememberMeLoginRequestBody>() {
    /**
     * Positions here are the case numbers in fromJson, with 0 as the token and 1 as apptype, so
     * reordering this list breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "remember_me_token", "apptype", "objid", "version", "public", "access",
        "timestamp", "language"
    )
    /**
     * The lookup returns null for a JSON null even though its type is non-null, so the caller
     * checks.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "rememberMeToken"
    )
    /**
     * This shares the same underlying String adapter as the one above and handles apptype and
     * every inherited key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "appType"
    )

    override fun toString(): String {
        // The capacity is 48: 21 characters of prefix, 26 for RememberMeLoginRequestBody and 1
        // closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(RememberMeLoginRequestBody)")
        }
    }

    override fun fromJson(reader: JsonReader): RememberMeLoginRequestBody {
        reader.beginObject()
        var rememberMeTokenOpt: String? = null
        var appTypeOpt: String? = null
        var objIdOpt: String? = null
        var versionOpt: String? = null
        var publicOpt: String? = null
        var accessOpt: String? = null
        var timeStampOpt: String? = null
        var languageOpt: String? = null
        // A duplicated key keeps its final value, because each branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a name not in options, the name and then its whole value are consumed.
                    // Nested objects or arrays under unknown keys are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                // With {"remember_me_token":null}, the adapter returns null and unexpectedNull is
                // thrown, naming both the property and the JSON key.
                0 -> rememberMeTokenOpt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rememberMeToken",
                            "remember_me_token",
                            reader
                        )
                // An apptype that is missing or null stays null, with no error.
                1 -> appTypeOpt = nullableStringAdapter.fromJson(reader)
                2 -> objIdOpt = nullableStringAdapter.fromJson(reader)
                3 -> versionOpt = nullableStringAdapter.fromJson(reader)
                4 -> publicOpt = nullableStringAdapter.fromJson(reader)
                5 -> accessOpt = nullableStringAdapter.fromJson(reader)
                6 -> timeStampOpt = nullableStringAdapter.fromJson(reader)
                7 -> languageOpt = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The missing-token check runs only here, after the whole object is read. {"apptype":"x"}
        // parses fully and then throws missingProperty.
        return RememberMeLoginRequestBody(
            rememberMeToken = rememberMeTokenOpt ?: throw Util.missingProperty(
                "rememberMeToken",
                "remember_me_token",
                reader
            ),
            appType = appTypeOpt,
            objId = objIdOpt,
            version = versionOpt,
            public = publicOpt,
            access = accessOpt,
            timeStamp = timeStampOpt,
            language = languageOpt)
    }

    override fun toJson(writer: JsonWriter, value_: RememberMeLoginRequestBody?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in a fixed order regardless of input order, and null fields still go
        // through nullValue.
        writer.beginObject()
        writer.name("remember_me_token")
        stringAdapter.toJson(writer, value_.rememberMeToken)
        writer.name("apptype")
        nullableStringAdapter.toJson(writer, value_.appType)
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
