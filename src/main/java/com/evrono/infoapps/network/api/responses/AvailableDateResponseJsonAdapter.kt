/*
 * Converts AvailableDateResponse to and from JSON objects with the keys "id", "active" and
 * "times", using adapters taken from the given Moshi instance. fromJson accepts the keys in any
 * order and records in a bit mask which optional keys appeared. It then calls either the plain
 * constructor or Kotlin's default-arguments constructor, so absent keys take the class defaults.
 * toJson always writes all three keys in a fixed order.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableDateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailableDateResponse>() {
  /**
   * The positions here are the numbers matched in fromJson: 0 is id, 1 is active and 2 is times.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "active", "times")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActive")

  private val nullableListOfAvailableTimeResponseAdapter:
      JsonAdapter<List<AvailableTimeResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AvailableTimeResponse::class.java), emptySet(), "times")

  /**
   * Filled on the first reflective lookup and reused afterwards; volatile, so other threads see
   * the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<AvailableDateResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(AvailableDateResponse)") }

  override fun fromJson(reader: JsonReader): AvailableDateResponse {
    var id: String? = null
    var isActive: Boolean? = false
    var times: List<AvailableTimeResponse>? = null
    // All bits start set. Bit 1 is cleared when "active" is read and bit 2 when "times" is read;
    // bit 0 for id is never cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // An explicit JSON null for id throws here; an absent id throws later, when the object
            // is built.
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          isActive = booleanAdapter.fromJson(reader)
          // Unlike times, active rejects an explicit null rather than storing it.
          if (isActive == null) {
            throw Util.unexpectedNull("isActive", "active", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          times = nullableListOfAvailableTimeResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both optional keys present the mask is 0xfffffff9 and the constructor is called
    // directly. For {"id":"a","active":true} the mask is 0xfffffffd, bit 2 stays set, and the
    // defaults constructor supplies null for times.
    if (mask == 0xfffffff9.toInt()) {
      return AvailableDateResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          isActive = isActive!!,
          times = times
      )
    } else {
      val localConstructor = constructorRef ?: AvailableDateResponse::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          isActive,
          times,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AvailableDateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("times")
    nullableListOfAvailableTimeResponseAdapter.toJson(writer, value_.times)
    writer.endObject()
  }
}
