/*
 * Converts NewsResponse to and from JSON in the same way as the item adapter. fromJson reads the
 * five keys and clears one mask0 bit per key, and delegates each element of items to the
 * NewsItemResponse adapter. A full set of keys calls the primary constructor. A partial set goes
 * through the cached defaults constructor, which fills in the absent properties.
 */
package com.evrono.infoapps.network.api.responses

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class NewsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsResponse>() {
  /**
   * The index of each name selects the branch and the mask0 bit in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("more", "count", "unread", "has_direct_news", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "more")

  /**
   * The primitive int class is the key here; Moshi returns the same Int adapter for it, and that
   * adapter rejects JSON null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "hasDirectNews")

  private val listOfNewsItemResponseAdapter: JsonAdapter<List<NewsItemResponse>> =
      moshi.adapter<List<NewsItemResponse>>(Types.newParameterizedType(List::class.java,
      NewsItemResponse::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<NewsResponse>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NewsResponse").append(')') }

  override fun fromJson(reader: JsonReader): NewsResponse {
    var more: String? = null
    // count, unread and hasDirectNews start at 0 or false because the defaults constructor takes
    // primitives, and reflection cannot unbox null into them.
    var count: Int? = 0
    var unread: Int? = 0
    var hasDirectNews: Boolean? = false
    var items: List<NewsItemResponse>? = null
    // Bits still set in mask0 mark properties that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // An unknown key is skipped together with its whole value.
          reader.skipValue()
        }
        0 -> {
          more = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("more", "more", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          count = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          unread = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("unread", "unread", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          hasDirectNews = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasDirectNews", "has_direct_news", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          items = listOfNewsItemResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // The value -32 means bits 0 to 4 are clear, so all five keys were read. For example, a body
    // without "items" leaves mask0 at -1 and not 15, which is -16. The else branch then runs, and
    // items receives its declared empty-list default.
    if (mask0 == -32) {
      return NewsResponse(
        more = more!!,
        count = count!!,
        unread = unread!!,
        hasDirectNews = hasDirectNews!!,
        items = items!!
      )
    } else {
      // The parameter types are the five property types followed by the Int mask and the defaults
      // marker, in the constructor's order. The lookup result is cached so later partial objects
      // skip the reflection.
      val localConstructor: Constructor<NewsResponse> = this.constructorRef ?:
          NewsResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Here mask0 holds the bits of the missing keys, and the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          more,
          count,
          unread,
          hasDirectNews,
          items,
          mask0,
          null
      )
    }
  }

  /**
   * The object is always written with all five keys, and a null value must go through nullSafe()
   * first.
   */
  override fun toJson(writer: JsonWriter, value_: NewsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("more")
    stringAdapter.toJson(writer, value_.more)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("unread")
    intAdapter.toJson(writer, value_.unread)
    writer.name("has_direct_news")
    booleanAdapter.toJson(writer, value_.hasDirectNews)
    writer.name("items")
    listOfNewsItemResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
