/*
 * Converts ForgotPasswordRequestBody to and from a JSON object with Moshi. fromJson matches each
 * key against options by position and collects the values into locals. It builds the body once the
 * object is closed. toJson writes all eight keys in the same fixed order. One non-null and one
 * nullable String adapter, both obtained from the Moshi instance at construction, serve every
 * field.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ForgotPasswordRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgotPasswordRequestBody>() {

    /**
     * The index order here is the contract with fromJson's when branches: "username" is 0,
     * "apptype" is 1, and so on up to "language" at 7. If a key is inserted or reordered without
     * renumbering the branches, its value goes into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username",
            "apptype",
            "objid",
            "version",
            "public",
            "access",
            "timestamp",
            "language")

    /**
     * This one adapter is shared by every non-null String property. The name "userName" is only
     * what Moshi puts in a lookup error message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "appType")

    /**
     * The capacity of 47 is exactly 21 for "GeneratedJsonAdapter(", plus 25 for
     * "ForgotPasswordRequestBody", plus 1 for ")".
     */
    @ExperimentalStdlibApi
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ForgotPasswordRequestBody").append(')') }

    public override fun fromJson(reader: JsonReader): ForgotPasswordRequestBody {
        var userName: String? = null
        var appType: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for username fails here, and the message names both the Kotlin
                    // property and the JSON key. If the key appears twice, the later value
                    // overwrites the earlier one.
                    userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "username", reader)
                }
                1 -> {
                    appType = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    objId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    version = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    public = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    access = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    timeStamp = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    language = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so a missing username is reported only
        // after the whole object has been read.
        reader.endObject()
        return ForgotPasswordRequestBody(
                userName = userName ?: throw Util.missingProperty("userName", "username", reader),
                appType = appType,
                objId = objId,
                version = version,
                public = public,
                access = access,
                timeStamp = timeStamp,
                language = language,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForgotPasswordRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null. Whether a null field actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.userName)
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
