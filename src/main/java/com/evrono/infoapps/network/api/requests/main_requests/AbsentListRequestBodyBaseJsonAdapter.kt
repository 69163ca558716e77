/*
 * Converts AbsentListRequestBodyBase to and from a flat JSON object with lowercase keys such as
 * memberid, offset and loadsize. fromJson reads keys in any order into local variables chosen by
 * each key's index in options, then builds the object after the closing brace. toJson writes all
 * ten keys in a fixed order. Only memberid is mandatory; the other nine fields may be null or
 * absent.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AbsentListRequestBodyBaseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AbsentListRequestBodyBase>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so reordering this list
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("memberid", "offset", "loadsize",
      "userid", "objid", "version", "public", "access", "timestamp", "language")

  /**
   * Used only for memberid; the nullable adapter below handles the other nine fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "memberId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "offSet")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AbsentListRequestBodyBase").append(')')
  }

  override fun fromJson(reader: JsonReader): AbsentListRequestBodyBase {
    var memberId: String? = null
    var offSet: String? = null
    var loadSize: String? = null
    var userId: String? = null
    var objId: String? = null
    var version: String? = null
    var `public`: String? = null
    var access: String? = null
    var timeStamp: String? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for memberid throws right away, while a missing memberid throws only after
        // the whole object has been read.
        0 -> memberId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("memberId", "memberid", reader)
        // Example: {"memberid":"7","offset":null} yields offSet null, and every other optional
        // field stays null without error.
        1 -> offSet = nullableStringAdapter.fromJson(reader)
        2 -> loadSize = nullableStringAdapter.fromJson(reader)
        3 -> userId = nullableStringAdapter.fromJson(reader)
        4 -> objId = nullableStringAdapter.fromJson(reader)
        5 -> version = nullableStringAdapter.fromJson(reader)
        6 -> `public` = nullableStringAdapter.fromJson(reader)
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
    // If a key appears twice, the later value wins, because each branch overwrites its variable.
    return AbsentListRequestBodyBase(
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberid", reader),
        offSet = offSet,
        loadSize = loadSize,
        userId = userId,
        objId = objId,
        version = version,
        public = `public`,
        access = access,
        timeStamp = timeStamp,
        language = language
    )
  }

  override fun toJson(writer: JsonWriter, value_: AbsentListRequestBodyBase?) {
    if (value_ == null) {
      // Callers that need to serialize a null body must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("memberid")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("offset")
    // Null optional fields are still passed to the writer, and whether they appear as JSON null or
    // are dropped depends on the writer's serializeNulls setting.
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
