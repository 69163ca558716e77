/*
 * Maps AbsentResponseRequestBody to and from a JSON object with sixteen keys. fromJson reads keys
 * in any order into local variables indexed by their position in options and skips unknown keys.
 * It builds the object only after endObject, so checks for missing keys happen at the end. toJson
 * writes every key in the same order as options. The six required strings reject both an explicit
 * null and absence, while the other ten fields accept either.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AbsentResponseRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<AbsentResponseRequestBody>() {
  /**
   * selectName returns 0 for member_id through 15 for language, and these indexes must match the
   * when branches below. Note that user_id and userid are distinct keys, at indexes 1 and 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("member_id", "user_id", "start",
      "end", "wholeday", "comments", "reason", "mode", "id", "userid", "objid", "version", "public",
      "access", "timestamp", "language")

  /**
   * Shared by the ten nullable fields, including absentId, idUser and userId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "memberId")

  /**
   * Shared by the six mandatory fields: start, end, wholeday, comments, reason and mode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "start")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AbsentResponseRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): AbsentResponseRequestBody {
    var memberId: String? = null
    var idUser: String? = null
    var start: String? = null
    var end: String? = null
    var wholeDay: String? = null
    var comments: String? = null
    var reason: String? = null
    var mode: String? = null
    var absentId: String? = null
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
        0 -> memberId = nullableStringAdapter.fromJson(reader)
        1 -> idUser = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required key throws unexpectedNull immediately; for example,
        // "start":null fails here, before any later keys are read.
        2 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
            reader)
        3 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        4 -> wholeDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeDay",
            "wholeday", reader)
        5 -> comments = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
            "comments", reader)
        6 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        7 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)
        // The id key maps to absentId; a missing or null id simply leaves it null.
        8 -> absentId = nullableStringAdapter.fromJson(reader)
        9 -> userId = nullableStringAdapter.fromJson(reader)
        10 -> objId = nullableStringAdapter.fromJson(reader)
        11 -> version = nullableStringAdapter.fromJson(reader)
        12 -> `public` = nullableStringAdapter.fromJson(reader)
        13 -> access = nullableStringAdapter.fromJson(reader)
        14 -> timeStamp = nullableStringAdapter.fromJson(reader)
        15 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are checked in the order start, end, wholeDay, comments, reason, mode,
    // so when none of them is present the error names start.
    return AbsentResponseRequestBody(
        memberId = memberId,
        idUser = idUser,
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader),
        wholeDay = wholeDay ?: throw Util.missingProperty("wholeDay", "wholeday", reader),
        comments = comments ?: throw Util.missingProperty("comments", "comments", reader),
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        absentId = absentId,
        userId = userId,
        objId = objId,
        version = version,
        public = `public`,
        access = access,
        timeStamp = timeStamp,
        language = language
    )
  }

  override fun toJson(writer: JsonWriter, value_: AbsentResponseRequestBody?) {
    if (value_ == null) {
      // Because this throws instead of writing null, callers must use nullSafe() to serialize a
      // null body.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("member_id")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("user_id")
    // idUser and userId are written under the separate keys user_id and userid, so both appear in
    // every output object.
    nullableStringAdapter.toJson(writer, value_.idUser)
    writer.name("start")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end")
    stringAdapter.toJson(writer, value_.end)
    writer.name("wholeday")
    stringAdapter.toJson(writer, value_.wholeDay)
    writer.name("comments")
    stringAdapter.toJson(writer, value_.comments)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.absentId)
    writer.name("userid")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("objid")
    nullableStringAdapter.toJson(writer, value_.objId)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("public")
    // Null optional values go through the nullable adapter, and whether the key is emitted then
    // depends on the writer's serializeNulls setting.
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
