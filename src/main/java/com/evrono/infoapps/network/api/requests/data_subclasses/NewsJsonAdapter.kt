/*
 * Maps News objects to a JSON object whose only known key is "News", and back. The value under
 * that key goes through a Moshi adapter looked up once, when the instance is built, for the type
 * argument. That same inner adapter then serves every read and write. Other keys are ignored on
 * read.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@SuppressWarnings("all")
class NewsJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<News<T>>() {

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("News")

  private val tAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "news")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("News").append(')') }

  override fun fromJson(reader: JsonReader): News<T> {
    var news: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null under "News" throws here rather than producing a News with a null value.
          news = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("news", "News",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return News(
        news = news ?: throw Util.missingProperty("news", "News", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: News<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("News")
    tAdapter.toJson(writer, value_.news)
    writer.endObject()
  }
}
