/*
 * Converts AvatarRequestBody to and from JSON, with avatar as the one required key and seven
 * optional string keys. fromJson gathers values by the index that selectName returns. It fails if
 * avatar is null or never seen, and otherwise builds the body. toJson writes all eight keys in
 * options order through the two string adapters.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AvatarRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvatarRequestBody>() {
  /**
   * selectName returns the index into this list, from avatar at 0 to language at 7, matching the
   * when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("avatar", "userid", "objid", "version", "public", "access",
          "timestamp", "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  /**
   * 39 equals 21 characters of prefix, 17 of the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AvatarRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): AvatarRequestBody {
    var avatar: String? = null
    var userId: String? = null
    var objId: String? = null
    var version: String? = null
    var public_: String? = null
    var access: String? = null
    var timeStamp: String? = null
    var language: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          -1 -> {
              // Unknown keys are dropped by consuming both the name and its value, which keeps the
              // reader on the next key.
              reader.skipName()
              reader.skipValue()
            }
          // A present but null avatar, such as {"avatar":null}, is rejected here rather than
          // later.
          0 -> avatar = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("avatar", "avatar", reader)
          1 -> userId = this.nullableStringAdapter.fromJson(reader)
          2 -> objId = this.nullableStringAdapter.fromJson(reader)
          3 -> version = this.nullableStringAdapter.fromJson(reader)
          4 -> public_ = this.nullableStringAdapter.fromJson(reader)
          5 -> access = this.nullableStringAdapter.fromJson(reader)
          6 -> timeStamp = this.nullableStringAdapter.fromJson(reader)
          7 -> language = this.nullableStringAdapter.fromJson(reader)
        }
      }
      reader.endObject()
    // If the loop ended without an avatar key the body cannot be built, so missingProperty is
    // thrown.
    return AvatarRequestBody(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        userId = userId,
        objId = objId,
        version = version,
        public_ = public_,
        access = access,
        timeStamp = timeStamp,
        language = language
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvatarRequestBody?) {
    // Only non-null bodies are accepted; callers that may hold null need a null-safe wrapper of
    // this adapter.
    if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
    writer.name("avatar")
    this.stringAdapter.toJson(writer, value_.avatar)
    writer.name("userid")
    this.nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("objid")
    this.nullableStringAdapter.toJson(writer, value_.objId)
    writer.name("version")
    this.nullableStringAdapter.toJson(writer, value_.version)
    writer.name("public")
    this.nullableStringAdapter.toJson(writer, value_.`public`)
    writer.name("access")
    this.nullableStringAdapter.toJson(writer, value_.access)
    writer.name("timestamp")
    this.nullableStringAdapter.toJson(writer, value_.timeStamp)
    writer.name("language")
    this.nullableStringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }
}
