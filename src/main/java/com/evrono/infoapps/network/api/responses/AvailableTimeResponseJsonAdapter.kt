/*
 * Reads and writes one AvailableTimeResponse as a JSON object with the keys "id", "active",
 * "start" and "end". fromJson walks the object once, stores each known value in a local and marks
 * in a bit mask which optional keys were present. After the object closes, it picks one of two
 * ways to build the result: the plain constructor when every optional key was seen, or a
 * reflective constructor that receives the mask so the class fills in its own defaults for absent
 * keys. toJson writes all four keys in a fixed order.
 */
package com.evrono.infoapps.network.api.responses

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

/**
 * JSON adapter generated for [com.evrono.infoapps.network.api.responses.AvailableTimeResponse]
 * given [com.squareup.moshi.Moshi] by Moshi's codegen tooling to source API responses
 * using code generation
 */
class AvailableTimeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableTimeResponse>() {
  /**
   * The position of each name in this list is the index selectName returns, which the when
   * branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "active", "start", "end")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isActive")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "start")

  /**
   * Looked up on the first fromJson call that needs it and reused afterwards; concurrent first
   * calls may each do the lookup, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<AvailableTimeResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AvailableTimeResponse").append(')') }

  override fun fromJson(reader: JsonReader): AvailableTimeResponse {
    var id: String? = null
    // Starts as false rather than null, so the primitive boolean parameter of the reflective
    // constructor gets a real value when "active" is absent. The mask then tells the class to use
    // its own default instead.
    var isActive: Boolean? = false
    var start: String? = null
    var end: String? = null
    // All bits start set. Bit 1 stands for active, bit 2 for start and bit 3 for end, and each is
    // cleared when its key is read. Bit 0 belongs to the required id and is never cleared. A
    // repeated key overwrites the earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for "id" fails here at once. An absent "id" fails only after endObject,
        // in the missingProperty checks below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "active", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          start = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          end = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1, 2 and 3 are all cleared, so every optional key was present.
    // Example: {"id":"a","active":true,"start":null} clears bits 1 and 2 only, giving 0xfffffff9,
    // so the reflective path is taken.
    if (mask0 == 0xfffffff1.toInt()) {
      // All-required constructor
      return AvailableTimeResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          isActive = isActive!!,
          start = start,
          end = end
      )
    }
    // The parameter list mirrors the four properties, followed by the int mask and the marker
    // type. A set bit in the mask makes the class use its default value for that parameter.
    val localConstructor: Constructor<AvailableTimeResponse> = this.constructorRef ?:
        AvailableTimeResponse::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        isActive,
        start,
        end,
        mask0,
        null
    )
  }

  /**
   * Null start or end values are passed on to nullableStringAdapter. A null value_ itself is
   * rejected.
   */
  override fun toJson(writer: JsonWriter, value_: AvailableTimeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("start")
    nullableStringAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
