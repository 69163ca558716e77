/*
 * Converts RememberMeLogOutRequestBody to and from a flat JSON object with eight string-valued
 * keys. fromJson reads keys in any order into nullable locals, picked by their index in options,
 * and builds the body only once the object is closed. toJson writes all eight keys in one fixed
 * order. The key strings repeat the class's @Json names and the inherited fields' lowercase names,
 * so renaming a key means changing options, toJson and the class together. remember_me_token is
 * the only key whose absence or null fails parsing.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RememberMeLogOutRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RememberMeLogOutRequestBody>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order. Inserting a key shifts every later branch number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "remember_me_token", "userid", "objid", "version", "public", "access",
        "timestamp", "language"
    )
    /**
     * This String adapter yields null for a JSON null, so the token branch below has to reject
     * null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "rememberMeToken"
    )
    /**
     * The trailing name only labels the lookup. This one adapter is reused for userid and all six
     * inherited keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "userId"
    )

    override fun toString(): String {
        // The capacity 49 equals the appended text's length: 21 for "GeneratedJsonAdapter(", 27
        // for the class name and 1 for the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(RememberMeLogOutRequestBody)")
        }
    }

    override fun fromJson(reader: JsonReader): RememberMeLogOutRequestBody {
        reader.beginObject()
        var rememberMeTokenOpt: String? = null
        var userIdOpt: String? = null
        var objIdOpt: String? = null
        var versionOpt: String? = null
        var publicOpt: String? = null
        var accessOpt: String? = null
        var timeStampOpt: String? = null
        var languageOpt: String? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. For
        // {"userid":"a","userid":"b"} the last one, b, is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value. An unknown entry such as "extra":{...} is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null token, as in {"remember_me_token":null}, fails here with
                // unexpectedNull. This is a different error from the missing-key one raised at
                // construction.
                0 -> rememberMeTokenOpt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rememberMeToken",
                            "remember_me_token",
                            reader
                        )
                // A null or absent value just leaves the optional field null.
                1 -> userIdOpt = nullableStringAdapter.fromJson(reader)
                2 -> objIdOpt = nullableStringAdapter.fromJson(reader)
                3 -> versionOpt = nullableStringAdapter.fromJson(reader)
                4 -> publicOpt = nullableStringAdapter.fromJson(reader)
                5 -> accessOpt = nullableStringAdapter.fromJson(reader)
                6 -> timeStampOpt = nullableStringAdapter.fromJson(reader)
                7 -> languageOpt = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If the token never appeared, as in {"userid":"u"}, missingProperty is thrown. The other
        // seven arguments stay null when their keys are absent.
        return RememberMeLogOutRequestBody(
            rememberMeToken = rememberMeTokenOpt ?: throw Util.missingProperty(
                "rememberMeToken",
                "remember_me_token",
                reader
            ),
            userId = userIdOpt,
            objId = objIdOpt,
            version = versionOpt,
            public = publicOpt,
            access = accessOpt,
            timeStamp = timeStampOpt,
            language = languageOpt)
    }

    override fun toJson(writer: JsonWriter, value_: RememberMeLogOutRequestBody?) {
        // A null body is rejected outright. Callers that need to write null must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("remember_me_token")
        stringAdapter.toJson(writer, value_.rememberMeToken)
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
