/*
 * Converts NoticeboardListRequestBody to and from a JSON object with nine string fields under
 * lowercase keys. fromJson makes one pass over the object and matches each key to a slot in
 * options by index. It stores each value in a local and then builds the body from those locals.
 * toJson writes the same nine names in a fixed order. Both directions use one shared nullable
 * String adapter.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NoticeboardListRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NoticeboardListRequestBody>() {
  /**
   * The position of each name here is what selectName returns, so "offset" is 0 and "language" is
   * 8. Inserting a name shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "loadsize", "userid",
      "objid", "version", "public", "access", "timestamp", "language")

  /**
   * This single adapter serves all nine fields and accepts both JSON strings and JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "offSet")

  /**
   * The capacity 48 is the exact label length: 21 characters for the prefix, 26 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NoticeboardListRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): NoticeboardListRequestBody {
    var offSet: String? = null
    var loadSize: String? = null
    var userId: String? = null
    var objId: String? = null
    var version: String? = null
    var public: String? = null
    var access: String? = null
    var timeStamp: String? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key absent from the JSON leaves its local null, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> offSet = nullableStringAdapter.fromJson(reader)
        1 -> loadSize = nullableStringAdapter.fromJson(reader)
        2 -> userId = nullableStringAdapter.fromJson(reader)
        3 -> objId = nullableStringAdapter.fromJson(reader)
        4 -> version = nullableStringAdapter.fromJson(reader)
        5 -> public = nullableStringAdapter.fromJson(reader)
        6 -> access = nullableStringAdapter.fromJson(reader)
        7 -> timeStamp = nullableStringAdapter.fromJson(reader)
        8 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so the name and then its whole value,
          // however nested, must be skipped before hasNext is checked again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NoticeboardListRequestBody(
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

  override fun toJson(writer: JsonWriter, value_: NoticeboardListRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether that null appears or is dropped
    // with its name depends on the writer's serializeNulls setting.
    writer.name("offset")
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
