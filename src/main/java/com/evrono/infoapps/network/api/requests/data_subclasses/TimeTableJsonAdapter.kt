/*
 * Reads and writes TimeTable objects as a one-key JSON object, handing the payload to whatever
 * adapter Moshi supplies for the single type argument. The constructor must receive exactly one
 * Type, and fromJson and toJson both route the payload through that same delegate adapter.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class TimeTableJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<TimeTable<T>>() {
  init {
    // Construction fails unless exactly one type argument is given, because types[0] below is the
    // only one read.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
          "but received ${types.size}"
    }
  }
  
  private val options: JsonReader.Options = JsonReader.Options.of("Timetable")
  
  private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "timetable")
  
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("TimeTable").append(')')
  }
  
  override fun fromJson(reader: JsonReader): TimeTable<T> {
    var timetable: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under Timetable throws here at once; an absent Timetable key throws only
        // later, when the object is built.
        0 -> timetable = tNullableAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timetable", "Timetable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than Timetable is consumed together with its value, so the loop moves on
          // to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeTable<T>(
        timetable = timetable ?: throw Util.missingProperty("timetable", "Timetable", reader)
    )
  }
  
  override fun toJson(writer: JsonWriter, value_: TimeTable<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Timetable")
    tNullableAnyAdapter.toJson(writer, value_.timetable)
    writer.endObject()
  }
}
