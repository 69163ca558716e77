/*
 * Serialises UserIdRequestBody as a flat JSON object of seven optional strings and parses it back.
 * fromJson loops over the keys, maps each known one through options to a local and ignores the
 * others, then builds the body. toJson writes the same seven keys in the same order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserIdRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserIdRequestBody>() {
    /**
     * Seven keys indexed 0 to 6; "userid" is 0 here, so these indices differ from those in the
     * other request adapters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userid",
            "objid", "version", "public",
            "access", "timestamp", "language"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * 39 is the exact length of the label below.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(UserIdRequestBody)")
    }

    override fun fromJson(reader: JsonReader): UserIdRequestBody {
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var publicValue: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With no required key, fromJson never throws for a missing field; for
            // {"userid":"5","userid":"6"} it keeps "6", because a later key overwrites an earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> objId = nullableStringAdapter.fromJson(reader)
                2 -> version = nullableStringAdapter.fromJson(reader)
                3 -> publicValue = nullableStringAdapter.fromJson(reader)
                4 -> access = nullableStringAdapter.fromJson(reader)
                5 -> timeStamp = nullableStringAdapter.fromJson(reader)
                6 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserIdRequestBody(
            userId = userId,
            objId = objId,
            version = version,
            publicValue = publicValue,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserIdRequestBody?) {
        // Writing a null body throws here; null bodies can be written only through a nullSafe()
        // wrapper around this adapter.
        if (value_ == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        writer.beginObject()
        // userId is written first, and the shared values follow in the same order that options
        // lists them.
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
