/*
 * Turns a JSON object into a Response by reading the value stored at "Response" with a Moshi
 * adapter for T, and writes a Response back as that same single-key object. Unknown keys in the
 * input are skipped, so extra fields sent alongside do not stop parsing. The init block comes
 * before the property initializers, so the type-argument count is checked before any adapter
 * lookup.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@SuppressWarnings("all")
class ResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Response<T>>() {

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("Response")

  private val tAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "response")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Response").append(')') }

  override fun fromJson(reader: JsonReader): Response<T> {
    var response: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          response = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
              "Response", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"Response": 5} with T = Int, the loop stores 5 and this returns Response(5); for
    // {} it throws a missing-property error.
    return Response(
        response = response ?: throw Util.missingProperty("response", "Response", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Response")
    tAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
