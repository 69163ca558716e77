/*
 * Reads and writes WelviRa values as a JSON object with one known key, "WelviRa", whose value is
 * handled by a Moshi adapter for the type argument T. fromJson wraps its name loop in beginObject
 * and endObject, so the input must be a JSON object and the reader is left just after it. A
 * missing or null value throws instead of returning, and toJson rejects a null wrapper.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@SuppressWarnings("all")
class WelviRaJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<WelviRa<T>>() {

  init {
    // Exactly one type argument is required, since the adapter lookup below reads types[0], and
    // this check runs before it.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("WelviRa")

  private val tAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "welviRa")

  /**
   * Capacity 30 is the exact length: 21 for "GeneratedJsonAdapter(", 8 for "WelviRa" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("WelviRa").append(')') }

  override fun fromJson(reader: JsonReader): WelviRa<T> {
    var welviRa: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Only the key "WelviRa" maps to index 0. If that key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          welviRa = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welviRa",
              "WelviRa", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WelviRa(
        welviRa = welviRa ?: throw Util.missingProperty("welviRa", "WelviRa", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WelviRa<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("WelviRa")
    tAdapter.toJson(writer, value_.welviRa)
    writer.endObject()
  }
}
