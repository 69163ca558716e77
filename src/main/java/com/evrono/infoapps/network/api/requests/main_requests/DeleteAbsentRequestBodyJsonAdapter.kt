/*
 * Converts DeleteAbsentRequestBody to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed table of ten names and reads the value into a local. It builds the object only
 * after the closing brace, so keys may arrive in any order. toJson writes the same ten keys in
 * table order. Only "id" is required; every other field is read and written through one shared
 * nullable string adapter.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeleteAbsentRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAbsentRequestBody>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must follow this order exactly; for example "member_id" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "id", "member_id", "userid", "objid", "version", "public", "access", "timestamp",
      "language")

  /**
   * Shared by all nine optional fields, not just idUser.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "idUser")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "absentId")

  /**
   * 45 is the exact length: 21 characters of the prefix, 23 of the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DeleteAbsentRequestBody")
      append(')')
  }

  override fun fromJson(reader: JsonReader): DeleteAbsentRequestBody {
    var idUser: String? = null
    var absentId: String? = null
    var memberId: String? = null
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
        0 -> idUser = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for "id" fails here, while a missing "id" fails later at
        // construction. A repeated key simply overwrites the earlier value.
        1 -> absentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("absentId", "id", reader)
        2 -> memberId = nullableStringAdapter.fromJson(reader)
        3 -> userId = nullableStringAdapter.fromJson(reader)
        4 -> objId = nullableStringAdapter.fromJson(reader)
        5 -> version = nullableStringAdapter.fromJson(reader)
        6 -> publicValue = nullableStringAdapter.fromJson(reader)
        7 -> access = nullableStringAdapter.fromJson(reader)
        8 -> timeStamp = nullableStringAdapter.fromJson(reader)
        9 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteAbsentRequestBody(
        idUser = idUser,
        absentId = absentId ?: throw Util.missingProperty("absentId", "id", reader),
        memberId = memberId,
        userId = userId,
        objId = objId,
        version = version,
        publicValue = publicValue,
        access = access,
        timeStamp = timeStamp,
        language = language
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAbsentRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields go through the writer's own null handling, so whether they appear as JSON null
    // depends on its serializeNulls setting.
    writer.beginObject()
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.idUser)
    writer.name("id")
    stringAdapter.toJson(writer, value_.absentId)
    writer.name("member_id")
    nullableStringAdapter.toJson(writer, value_.memberId)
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
