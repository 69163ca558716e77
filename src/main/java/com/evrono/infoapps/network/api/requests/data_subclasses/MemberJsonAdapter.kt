/*
 * Converts Member objects to and from a one-key JSON object, with the key "Member" and its value
 * handled by an inner Moshi adapter for the type argument T. Reading walks all names in the object
 * and keeps only the "Member" value, while writing emits the name and then hands the value to that
 * inner adapter.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@SuppressWarnings("all")
class MemberJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Member<T>>() {

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("Member")

  private val tAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "member")

  /**
   * Capacity 28 is the exact output length: 21 for the prefix, 6 for "Member" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Member").append(')') }

  override fun fromJson(reader: JsonReader): Member<T> {
    // Stays null until the "Member" key is read; if it is still null after the loop, the key was
    // missing and the return below throws.
    var member: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          member = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member",
              "Member", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Member(
        member = member ?: throw Util.missingProperty("member", "Member", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Member<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Member")
    tAdapter.toJson(writer, value_.member)
    writer.endObject()
  }
}
