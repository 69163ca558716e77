/*
 * Converts DeviceTokenRequestBody to and from a JSON object with Moshi. fromJson looks each key up
 * in a thirteen-name table and stores the value in a local, skipping names it does not know. It
 * builds the object after the closing brace. The token under "devicetoken" is the only required
 * value and has its own adapter; the twelve other fields share one nullable adapter. toJson writes
 * all thirteen keys in table order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceTokenRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokenRequestBody>() {
  /**
   * Index order here drives the when branches in fromJson: "devicetoken" is 0, "apptype" 5 and
   * "language" 12. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("devicetoken",
      "new_devicetoken", "login_id", "os_type", "devmode", "apptype", "userid", "objid",
      "version", "public", "access", "timestamp", "language")

  /**
   * Used only for the token, which must be present and non-null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * Shared by the twelve optional fields, not just newToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "newToken")

  /**
   * 44 is the exact length: 21 prefix characters, 22 for the name and the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeviceTokenRequestBody")
      append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceTokenRequestBody {
    var token: String? = null
    var newToken: String? = null
    var loginId: String? = null
    var osType: String? = null
    var devMode: String? = null
    var appType: String? = null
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
        // An explicit null token fails here at once; a token that never appears is caught when the
        // object is built.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "devicetoken", reader)
        1 -> newToken = nullableStringAdapter.fromJson(reader)
        2 -> loginId = nullableStringAdapter.fromJson(reader)
        3 -> osType = nullableStringAdapter.fromJson(reader)
        4 -> devMode = nullableStringAdapter.fromJson(reader)
        5 -> appType = nullableStringAdapter.fromJson(reader)
        6 -> userId = nullableStringAdapter.fromJson(reader)
        7 -> objId = nullableStringAdapter.fromJson(reader)
        8 -> version = nullableStringAdapter.fromJson(reader)
        9 -> publicValue = nullableStringAdapter.fromJson(reader)
        10 -> access = nullableStringAdapter.fromJson(reader)
        11 -> timeStamp = nullableStringAdapter.fromJson(reader)
        12 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A token missing from the input throws here, after the whole object has been consumed; all
    // other fields may stay null.
    return DeviceTokenRequestBody(
        token = token ?: throw Util.missingProperty("token", "devicetoken", reader),
        newToken = newToken,
        loginId = loginId,
        osType = osType,
        devMode = devMode,
        appType = appType,
        userId = userId,
        objId = objId,
        version = version,
        publicValue = publicValue,
        access = access,
        timeStamp = timeStamp,
        language = language
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTokenRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The token is always written as a string; when null, the twelve optional fields follow the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("devicetoken")
    stringAdapter.toJson(writer, value_.token)
    writer.name("new_devicetoken")
    nullableStringAdapter.toJson(writer, value_.newToken)
    writer.name("login_id")
    nullableStringAdapter.toJson(writer, value_.loginId)
    writer.name("os_type")
    nullableStringAdapter.toJson(writer, value_.osType)
    writer.name("devmode")
    nullableStringAdapter.toJson(writer, value_.devMode)
    writer.name("apptype")
    nullableStringAdapter.toJson(writer, value_.appType)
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
