/*
 * Converts RegistrationRequestBody to and from JSON. It uses snake_case keys such as first_name
 * for the seven required fields and lowercase keys for the seven optional ones. Required fields go
 * through a non-null String adapter and optional ones through a nullable adapter. fromJson
 * collects values into nullable locals in a single pass and checks the required fields only when
 * it builds the body. As a result, a JSON null fails immediately, while an absent key fails only
 * after the whole object has been read.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationRequestBody>() {
  /**
   * Indices 0 to 6 are the required fields and 7 to 13 the optional ones, and each index must
   * match its branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name",
      "child_name", "username", "password", "receive_email", "groups", "apptype", "objid",
      "version", "public", "access", "timestamp", "language")

  /**
   * This adapter is used for the seven required fields; when it reads JSON null it returns null,
   * which the elvis branches turn into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appType")

  /**
   * The capacity 45 is 21 prefix characters plus 23 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RegistrationRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): RegistrationRequestBody {
    // Required fields are held as nullable locals so that an absent key can be detected and
    // reported after the loop.
    var firstName: String? = null
    var lastName: String? = null
    var childName: String? = null
    var username: String? = null
    var password: String? = null
    var receiveEmail: String? = null
    var groups: String? = null
    var appType: String? = null
    var objId: String? = null
    var version: String? = null
    var public: String? = null
    var access: String? = null
    var timeStamp: String? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails here and reports both the Kotlin name and the JSON
        // name; {"first_name": null} stops at this key before any later key is read.
        0 -> firstName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("firstName", "first_name", reader)
        1 -> lastName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("lastName", "last_name", reader)
        2 -> childName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("childName", "child_name", reader)
        3 -> username = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("username", "username", reader)
        4 -> password = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("password", "password", reader)
        5 -> receiveEmail = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("receiveEmail", "receive_email", reader)
        6 -> groups = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("groups", "groups", reader)
        // Optional fields accept JSON null and stay null when their key is absent.
        7 -> appType = nullableStringAdapter.fromJson(reader)
        8 -> objId = nullableStringAdapter.fromJson(reader)
        9 -> version = nullableStringAdapter.fromJson(reader)
        10 -> public = nullableStringAdapter.fromJson(reader)
        11 -> access = nullableStringAdapter.fromJson(reader)
        12 -> timeStamp = nullableStringAdapter.fromJson(reader)
        13 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After a -1 from selectName the unmatched name is still pending, so the name is skipped
          // first and then its whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in the order written, so the first missing required field in this
    // list is the one reported; for {} the error names firstName.
    return RegistrationRequestBody(
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        childName = childName ?: throw Util.missingProperty("childName", "child_name", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        receiveEmail = receiveEmail ?: throw Util.missingProperty("receiveEmail", "receive_email",
            reader),
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
        appType = appType,
        objId = objId,
        version = version,
        public = public,
        access = access,
        timeStamp = timeStamp,
        language = language
        )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Required fields are written with the non-null adapter. The optional fields may write null,
    // which the writer's serializeNulls setting may drop along with its name.
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("child_name")
    stringAdapter.toJson(writer, value_.childName)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("receive_email")
    stringAdapter.toJson(writer, value_.receiveEmail)
    writer.name("groups")
    stringAdapter.toJson(writer, value_.groups)
    writer.name("apptype")
    nullableStringAdapter.toJson(writer, value_.appType)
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
