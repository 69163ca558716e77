/*
 * Converts DeleteEventRequestBody to and from a JSON object with Moshi. All nine keys are
 * optional, so fromJson never fails on a missing or null value, and can produce an object whose
 * fields are all null, for example from {}. Values are gathered into locals while the keys are
 * scanned, and the object is built once the closing brace is read. toJson writes the nine keys
 * back in table order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeleteEventRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteEventRequestBody>() {
  /**
   * selectName returns an index into this list, which must match the branch numbers in fromJson;
   * "eventid" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("system",
      "eventid", "userid", "objid", "version", "public", "access", "timestamp",
      "language")

  /**
   * The only adapter here, used for every field since none is required.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "system")

  /**
   * 44 fits the result exactly: 21 prefix characters, 22 for the name and the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeleteEventRequestBody")
      append(')')
  }

  override fun fromJson(reader: JsonReader): DeleteEventRequestBody {
    var system: String? = null
    var eventId: String? = null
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
        0 -> system = nullableStringAdapter.fromJson(reader)
        // A repeated key overwrites the earlier value; an absent or null "eventid" leaves eventId
        // null and is still accepted.
        1 -> eventId = nullableStringAdapter.fromJson(reader)
        2 -> userId = nullableStringAdapter.fromJson(reader)
        3 -> objId = nullableStringAdapter.fromJson(reader)
        4 -> version = nullableStringAdapter.fromJson(reader)
        5 -> publicValue = nullableStringAdapter.fromJson(reader)
        6 -> access = nullableStringAdapter.fromJson(reader)
        7 -> timeStamp = nullableStringAdapter.fromJson(reader)
        8 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteEventRequestBody(
        system = system,
        eventId = eventId,
        userId = userId,
        objId = objId,
        version = version,
        publicValue = publicValue,
        access = access,
        timeStamp = timeStamp,
        language = language
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteEventRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are emitted in the same order as the options table; null values follow the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("system")
    nullableStringAdapter.toJson(writer, value_.system)
    writer.name("eventid")
    nullableStringAdapter.toJson(writer, value_.eventId)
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
