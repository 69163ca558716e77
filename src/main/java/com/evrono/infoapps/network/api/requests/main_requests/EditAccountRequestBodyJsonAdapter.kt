/*
 * Converts EditAccountRequestBody to and from a JSON object with fourteen nullable string members.
 * fromJson walks the object one member at a time, matches each name against the options table,
 * stores the value in a local, and after the closing brace passes the fourteen locals to the
 * constructor in order. toJson writes the same keys, in the same order, from the body's
 * properties. Both directions share one String adapter taken from the Moshi instance at
 * construction. Each index in the when must stay aligned with the position of its key in options.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditAccountRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditAccountRequestBody>() {

    /**
     * selectName returns the position of the matched key, so "id" is 0 and "language" is 13, and
     * the when in fromJson relies on those indices. "id" fills idUser, while "userid" fills the
     * separate userId field.
     */
    private val options = JsonReader.Options.of(
        "id", "first_name", "last_name", "current_password", "password", "app_language",
        "apptype", "userid", "objid", "version", "public", "access", "timestamp", "language"
    )

    /**
     * One nullable String adapter serves every field; the "idUser" argument only labels this
     * lookup in Moshi's error reports.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "idUser")

    override fun toString(): String {
        // Capacity 44 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 22 for the class name and 1 for the closing parenthesis, so the
        // builder never grows.
        return StringBuilder(44)
            .apply {
                append("GeneratedJsonAdapter(", "EditAccountRequestBody", ')')
            }.toString()
    }

    override fun fromJson(reader: JsonReader): EditAccountRequestBody {
        reader.beginObject()

        // Every local starts as null, so a key absent from the JSON gives null in the built body
        // rather than an error; an empty object {} yields a body whose fields are all null.
        var idUser: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var currentPassword: String? = null
        var password: String? = null
        var appLanguage: String? = null
        var appType: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null

        while (reader.hasNext()) {
            // Members may come in any order, and a repeated key is read each time with the last
            // value kept. A JSON null stores null, and a JSON number such as 5 is read as the
            // string "5".
            when (reader.selectName(options)) {
                0 -> idUser = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> currentPassword = nullableStringAdapter.fromJson(reader)
                4 -> password = nullableStringAdapter.fromJson(reader)
                5 -> appLanguage = nullableStringAdapter.fromJson(reader)
                6 -> appType = nullableStringAdapter.fromJson(reader)
                7 -> userId = nullableStringAdapter.fromJson(reader)
                8 -> objId = nullableStringAdapter.fromJson(reader)
                9 -> version = nullableStringAdapter.fromJson(reader)
                10 -> public = nullableStringAdapter.fromJson(reader)
                11 -> access = nullableStringAdapter.fromJson(reader)
                12 -> timeStamp = nullableStringAdapter.fromJson(reader)
                13 -> language = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    // When selectName returns -1 it has consumed no name, so skipName must come
                    // first; otherwise skipValue would stand on the name instead of its value.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The arguments are positional and all have type String?, so swapping two of them still
        // compiles but sends values to the wrong fields.
        return EditAccountRequestBody(
            idUser,
            firstName,
            lastName,
            currentPassword,
            password,
            appLanguage,
            appType,
            userId,
            objId,
            version,
            public,
            access,
            timeStamp,
            language
        )
    }

    override fun toJson(writer: JsonWriter, body: EditAccountRequestBody?) {
        if (body == null) {
            // The check comes before beginObject, so a null body leaves the writer untouched.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; with the writer's default
        // serializeNulls off, Moshi drops those null members from the output.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, body.idUser)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, body.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, body.lastName)
        writer.name("current_password")
        nullableStringAdapter.toJson(writer, body.currentPassword)
        writer.name("password")
        nullableStringAdapter.toJson(writer, body.password)
        writer.name("app_language")
        nullableStringAdapter.toJson(writer, body.appLanguage)
        writer.name("apptype")
        nullableStringAdapter.toJson(writer, body.appType)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, body.userId)
        writer.name("objid")
        nullableStringAdapter.toJson(writer, body.objId)
        writer.name("version")
        nullableStringAdapter.toJson(writer, body.version)
        writer.name("public")
        nullableStringAdapter.toJson(writer, body.public)
        writer.name("access")
        nullableStringAdapter.toJson(writer, body.access)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, body.timeStamp)
        writer.name("language")
        nullableStringAdapter.toJson(writer, body.language)
        writer.endObject()
    }
}
