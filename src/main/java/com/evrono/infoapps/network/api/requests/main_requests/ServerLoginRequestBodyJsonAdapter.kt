/*
 * Converts ServerLoginRequestBody to and from a JSON object for Moshi. fromJson walks the object
 * key by key, matches each name against options and stores the value in a local, then builds the
 * body once the object is closed. toJson writes the eight keys in a fixed order. Only the password
 * is required: fromJson throws if it is absent or null, while every other field may be null.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ServerLoginRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ServerLoginRequestBody>() {

    /**
     * Key table for selectName; each when branch in fromJson relies on a key's position here, so
     * "password" is 0 and "language" is 7, and reordering this list without the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "password", "userid",
        "objid", "version", "public", "access", "timestamp", "language"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "clientPassword"
    )
    /**
     * Handles the seven optional keys; a JSON null or a missing key leaves the matching field
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "userId"
    )

    /**
     * The builder capacity of 44 is exactly the label's length: 21 characters before the class
     * name, 22 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(ServerLoginRequestBody)")
    }


    override fun fromJson(reader: JsonReader): ServerLoginRequestBody {
        var clientPassword: String? = null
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
                    // selectName returns -1 for a key not in options without consuming it, so both
                    // the name and its value must be skipped before the next key; for example
                    // {"extra":1} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientPassword = stringAdapter.fromJson(reader)
                    // A JSON null for "password" fails here at once, naming both the property and
                    // the key; a repeated key simply overwrites the earlier value.
                    if (clientPassword == null)
                        throw Util.unexpectedNull(
                            "clientPassword", "password", reader
                        )
                }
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

        // Reached when no "password" key was read at all, as for {"userid":"7"}.
        if (clientPassword == null) {
            throw Util.missingProperty("clientPassword", "password", reader)
        }

        return ServerLoginRequestBody(
            clientPassword = clientPassword,
            userId = userId,
            objId = objId,
            version = version,
            publicValue = publicValue,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerLoginRequestBody?) {
        if (value_ == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.clientPassword)
        writer.name("userid")
        // A null optional field is written as a JSON null, so whether its key appears in the
        // output depends on the writer's serializeNulls setting.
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
