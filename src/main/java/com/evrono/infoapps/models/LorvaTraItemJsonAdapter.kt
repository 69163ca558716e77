/*
 * Converts LorvaTraItem to and from a JSON object with the keys id, start, end and title. id,
 * start and end must be non-null strings when present, while title accepts null. Every field has a
 * default, so fromJson records in a bit mask which keys it saw. When any key is absent, it builds
 * the object through the Kotlin defaults constructor, which it finds by reflection once and caches
 * in constructorRef. toJson writes the four keys in a fixed order and rejects a null object.
 */
package com.evrono.infoapps.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class LorvaTraItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LorvaTraItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "start", "end", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LorvaTraItem").append(')') }

  /**
   * Volatile so a constructor looked up by one thread is visible to others; a race between threads
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LorvaTraItem>? = null

  override fun fromJson(reader: JsonReader): LorvaTraItem? {
    var id: String? = null
    var start: String? = null
    var end: String? = null
    var title: String? = null
    // All bits start set, and each known key clears its own bit: id is bit 0 and title is bit 3.
    // With all four keys present, -1 ends as 0xfffffff0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          start = stringAdapter.fromJson(reader) ?: throw unexpectedNull("start", "start", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          end = stringAdapter.fromJson(reader) ?: throw unexpectedNull("end", "end", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only id and start clears bits 0 and 1, leaving 0xfffffffc, so this
    // test fails and the defaults constructor fills end and title.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LorvaTraItem(
          id = id as String,
          start = start as String,
          end = end as String,
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LorvaTraItem> =
          this.constructorRef ?:
          LorvaTraItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Fields whose bits are still set are passed as null but replaced by their defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          start,
          end,
          title,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LorvaTraItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("start")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end")
    stringAdapter.toJson(writer, value_.end)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
