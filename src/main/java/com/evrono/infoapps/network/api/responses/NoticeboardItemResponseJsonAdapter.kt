/*
 * Reads and writes NoticeboardItemResponse as a JSON object. Reading keeps each matched value in a
 * local, skips unknown keys, and builds the object only after the closing brace, so required
 * fields are checked once every key is seen. Writing emits all five keys in a fixed order.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoticeboardItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NoticeboardItemResponse>() {
  /**
   * fromJson's branches 0 to 4 depend on this order, so reordering names without renumbering those
   * branches would put values in the wrong fields.
   */
  private val options: Options = Options.of("id", "created_at", "title", "type", "updated_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(),
      "created")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "title")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, setOf(),
      "updated")

  /**
   * A capacity of 45 is the exact text length: 21 for the prefix, 23 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("NoticeboardItemResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NoticeboardItemResponse {
    // Locals start null so that an absent key can be told from one that was read; a repeated key
    // overwrites the earlier value.
    var id: String? = null
    var created: Long? = null
    var title: String? = null
    var type: String? = null
    var updated: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id or created_at fails here, while a missing key fails only
        // after the object is closed.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created_at", reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
        }
        4 -> updated = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NoticeboardItemResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        created = created ?: throw Util.missingProperty("created", "created_at", reader),
        title = title,
        type = type,
        updated = updated
    )
  }

  override fun toJson(writer: JsonWriter, value: NoticeboardItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("created_at")
    longAdapter.toJson(writer, value.created)
    // A null title, type or updated is passed on as a JSON null, and the writer's null setting
    // decides whether the key is kept.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value.updated)
    writer.endObject()
  }
}
