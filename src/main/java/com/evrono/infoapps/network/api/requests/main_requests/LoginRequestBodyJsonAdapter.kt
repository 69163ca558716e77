/*
 * Moshi adapter that converts LoginRequestBody to and from a JSON object with twelve keys.
 * fromJson collects each recognized key into a nullable local, skips unknown keys, and constructs
 * the body after the object closes. It rejects null or absent values for the four required fields.
 * toJson emits all twelve keys in options order. Two String adapters, obtained once from Moshi,
 * serve all fields.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LoginRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginRequestBody>() {

    /**
     * Positions 0 to 11 must match the when branches in fromJson. The four required keys take 0 to
     * 3, "account_type" is 4, "apptype" is 5, and the six shared keys are 6 to 11. For example,
     * the key "password" yields 3 and lands in password.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code_submitted",
            "remember_me",
            "username",
            "password",
            "account_type",
            "apptype",
            "objid",
            "version",
            "public",
            "access",
            "timestamp",
            "language")

    /**
     * This one adapter serves all four non-null fields. A JSON null still comes back from it as
     * null, and fromJson turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "codeSubmitted")

    /**
     * Serves all eight optional fields, passing a JSON null through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountType")

    /**
     * The capacity of 38 is 21 for "GeneratedJsonAdapter(", plus 16 for "LoginRequestBody", plus 1
     * for ")".
     */
    @ExperimentalStdlibApi
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LoginRequestBody").append(')') }

    public override fun fromJson(reader: JsonReader): LoginRequestBody {
        var codeSubmitted: String? = null
        var rememberMe: String? = null
        var userName: String? = null
        var password: String? = null
        var accountType: String? = null
        var appType: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The order of keys in the JSON does not matter, since each name is matched against
            // options. A repeated key overwrites the earlier value. For a required key, a later
            // null throws even if an earlier value was valid.
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull builds an exception that names both codeSubmitted and
                    // code_submitted, along with the reader's path, so the failing field can be
                    // located.
                    codeSubmitted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeSubmitted", "code_submitted", reader)
                }
                1 -> {
                    rememberMe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rememberMe", "remember_me", reader)
                }
                2 -> {
                    userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "username", reader)
                }
                3 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                }
                4 -> {
                    accountType = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    appType = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    objId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    version = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    public = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    access = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    timeStamp = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    language = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required checks. An absent code_submitted,
        // remember_me, username or password is therefore detected only after the full object is
        // read. The first one missing, in that order, is the one reported.
        reader.endObject()
        return LoginRequestBody(
                codeSubmitted = codeSubmitted ?: throw Util.missingProperty("codeSubmitted", "code_submitted", reader),
                rememberMe = rememberMe ?: throw Util.missingProperty("rememberMe", "remember_me", reader),
                userName = userName ?: throw Util.missingProperty("userName", "username", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                accountType = accountType,
                appType = appType,
                objId = objId,
                version = version,
                public = public,
                access = access,
                timeStamp = timeStamp,
                language = language,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LoginRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Required and optional fields are written the same way. A null among the optional ones
        // appears in the output only if the writer serializes nulls.
        writer.beginObject()
        writer.name("code_submitted")
        stringAdapter.toJson(writer, value_.codeSubmitted)
        writer.name("remember_me")
        stringAdapter.toJson(writer, value_.rememberMe)
        writer.name("username")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("account_type")
        nullableStringAdapter.toJson(writer, value_.accountType)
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
