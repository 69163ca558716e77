/*
 * Converts a MembersListRequestBody to and from a JSON object with the nine keys in options, each
 * of them optional and nullable. fromJson accepts the keys in any order and drops unknown ones.
 * toJson always emits all nine keys in options order. One string adapter, resolved once at
 * construction, handles every field in both directions.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MembersListRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MembersListRequestBody>() {
    /**
     * Entries 0 to 8 line up with the when branches in fromJson, so "offset" is 0 and "language"
     * is 8; this list and those branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offset",
            "loadsize",
            "userid",
            "objid",
            "version",
            "public",
            "access",
            "timestamp",
            "language"
        )

    /**
     * A single nullable adapter is enough because no field here is required; the "offSet" argument
     * only labels lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(), "offSet"
        )

    /**
     * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name and 1 for ')'.
     */
    override fun toString(): kotlin.String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("MembersListRequestBody").append(')')
        }

    override fun fromJson(reader: JsonReader): MembersListRequestBody {
        reader.beginObject()
        var offSet: String? = null
        var loadSize: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var public: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            // An unmatched name is left unconsumed on -1, so skipName must run before skipValue; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    offSet =
                        nullableStringAdapter.fromJson(reader)
                1 ->
                    loadSize =
                        nullableStringAdapter.fromJson(reader)
                2 ->
                    userId =
                        nullableStringAdapter.fromJson(reader)
                3 ->
                    objId =
                        nullableStringAdapter.fromJson(reader)
                4 ->
                    version =
                        nullableStringAdapter.fromJson(reader)
                5 ->
                    public =
                        nullableStringAdapter.fromJson(reader)
                6 ->
                    access =
                        nullableStringAdapter.fromJson(reader)
                7 ->
                    timeStamp =
                        nullableStringAdapter.fromJson(reader)
                8 ->
                    language =
                        nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With no required keys, an empty object {} gives a body whose nine fields are all null,
        // and a JSON null for any key is kept rather than rejected.
        return MembersListRequestBody(
            offSet = offSet,
            loadSize = loadSize,
            userId = userId,
            objId = objId,
            version = version,
            public = public,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MembersListRequestBody?
    ) {
        // A null body throws instead of producing JSON null; wrapping this adapter with nullSafe()
        // lets null bodies be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        // The writer's serializeNulls setting decides whether a null field is written as null or
        // has its name dropped.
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
