/*
 * Reads and writes Sicklist objects as a JSON object keyed by "Sicklist", whose spelling differs
 * in case from the Kotlin property sickList. The key's value is converted by a Moshi adapter for
 * the single type argument. Unknown keys are skipped on read, and a missing or null value ends the
 * read with an exception.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@SuppressWarnings("all")
class SicklistJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Sicklist<T>>() {

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("Sicklist")

  private val tAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "sickList")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Sicklist").append(')') }

  override fun fromJson(reader: JsonReader): Sicklist<T> {
    var sickList: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sickList = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sickList",
              "Sicklist", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Sicklist(
        sickList = sickList ?: throw Util.missingProperty("sickList", "Sicklist", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Sicklist<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always one object with one name, for example {"Sicklist": [...]} when T is a
    // list.
    writer.beginObject()
    writer.name("Sicklist")
    tAdapter.toJson(writer, value_.sickList)
    writer.endObject()
  }
}
