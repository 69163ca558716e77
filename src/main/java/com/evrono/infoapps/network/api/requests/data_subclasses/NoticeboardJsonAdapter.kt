/*
 * Serializes Noticeboard objects as {"Noticeboard": value} and parses them back, letting a Moshi
 * adapter for the one type argument handle the value itself. Parsing consumes the whole object, so
 * the reader ends up just after its closing brace, and names other than "Noticeboard" are dropped.
 * Reading throws rather than build a wrapper without a value, and writing rejects a null wrapper.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@SuppressWarnings("all")
class NoticeboardJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Noticeboard<T>>() {

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Options pre-encodes the key list so that selectName returns that key's index, 0 here, or -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Noticeboard")

  private val tAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "noticeboard")

  /**
   * Capacity 33 is the exact length: 21 for the prefix, 11 for "Noticeboard" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Noticeboard").append(')') }

  override fun fromJson(reader: JsonReader): Noticeboard<T> {
    var noticeboard: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          noticeboard = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeboard",
              "Noticeboard", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Noticeboard(
        noticeboard = noticeboard ?: throw Util.missingProperty("noticeboard", "Noticeboard",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Noticeboard<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Noticeboard")
    tAdapter.toJson(writer, value_.noticeboard)
    writer.endObject()
  }
}
