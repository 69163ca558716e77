/*
 * Maps ExtraAssociationRequestBody to and from a JSON object of twelve string members, where
 * new_objid, groups and os are required and the rest optional. fromJson reads members in any
 * order. It throws at once on an explicit null for a required key and, after the closing brace, on
 * a required key that never appeared. toJson writes every member in options order through two
 * String adapters, one for required values and one for optional ones.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtraAssociationRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraAssociationRequestBody>() {

    /**
     * Indices 0 ("new_objid"), 2 ("groups") and 3 ("os") are the required keys; 1 and 4 to 11 are
     * optional. The when in fromJson must track these positions.
     */
    private val options = JsonReader.Options.of(
        "new_objid", "child_name", "groups", "os", "apptype", "userid", "objid",
        "version", "public", "access", "timestamp", "language"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "newObjId")
    /**
     * The two adapters are separate lookups, so declaring them in a different order from the other
     * files changes nothing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "childName")

    override fun toString(): String {
        // Capacity 49 equals 21 characters for "GeneratedJsonAdapter(", 27 for the class name and
        // 1 for the parenthesis.
        return StringBuilder(49)
            .apply {
                append("GeneratedJsonAdapter(", "ExtraAssociationRequestBody", ')')
            }.toString()
    }

    override fun fromJson(reader: JsonReader): ExtraAssociationRequestBody {
        reader.beginObject()

        // Required values start as null here, so the checks after the loop can tell that a key was
        // absent.
        var newObjId: String? = null
        var childName: String? = null
        var groups: String? = null
        var os: String? = null
        var appType: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for new_objid stops parsing here with a JsonDataException
                // naming newObjId and new_objid.
                0 -> newObjId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "newObjId",
                    "new_objid",
                    reader
                )
                1 -> childName = nullableStringAdapter.fromJson(reader)
                2 -> groups = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
                3 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
                4 -> appType = nullableStringAdapter.fromJson(reader)
                5 -> userId = nullableStringAdapter.fromJson(reader)
                6 -> objId = nullableStringAdapter.fromJson(reader)
                7 -> version = nullableStringAdapter.fromJson(reader)
                8 -> public = nullableStringAdapter.fromJson(reader)
                9 -> access = nullableStringAdapter.fromJson(reader)
                10 -> timeStamp = nullableStringAdapter.fromJson(reader)
                11 -> language = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    // The name is skipped first because selectName consumes nothing when it
                    // returns -1.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"new_objid":"7","os":"x"} reaches this point with groups still null and
        // fails on the groups check after the whole object has been read.
        if (newObjId == null) throw Util.missingProperty("newObjId", "new_objid", reader)
        if (groups == null) throw Util.missingProperty("groups", "groups", reader)
        if (os == null) throw Util.missingProperty("os", "os", reader)

        // The arguments are positional; newObjId, groups and os are smart-cast to String by the
        // checks above.
        return ExtraAssociationRequestBody(
            newObjId,
            childName,
            groups,
            os,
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

    override fun toJson(writer: JsonWriter, body: ExtraAssociationRequestBody?) {
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_objid")
        // Non-null properties go through stringAdapter and nullable ones through
        // nullableStringAdapter, matching their Kotlin types.
        stringAdapter.toJson(writer, body.newObjId)
        writer.name("child_name")
        nullableStringAdapter.toJson(writer, body.childName)
        writer.name("groups")
        stringAdapter.toJson(writer, body.groups)
        writer.name("os")
        stringAdapter.toJson(writer, body.os)
        writer.name("apptype")
        // appType and userId are written after the required members; a null value here is omitted
        // unless serializeNulls is enabled.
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
