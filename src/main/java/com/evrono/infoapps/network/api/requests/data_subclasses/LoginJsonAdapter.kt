/*
 * Reads and writes Login objects as a JSON object with the single key "Login", passing that key's
 * value to a Moshi adapter built from the one type argument. fromJson scans every name, keeps the
 * value at "Login" and skips all others, then throws if that value was absent or null. toJson
 * writes the same one-key object and refuses a null wrapper.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@SuppressWarnings("all")
class LoginJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Login<T>>() {

  init {
    // The type array must hold exactly one entry, the argument for T, because types[0] is read
    // below.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("Login")

  private val tAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "login")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Login").append(')') }

  override fun fromJson(reader: JsonReader): Login<T> {
    var login: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          login = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login",
              "Login", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Login(
        login = login ?: throw Util.missingProperty("login", "Login", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Login<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Login")
    tAdapter.toJson(writer, value_.login)
    writer.endObject()
  }
}
