/*
 * Converts AvailableSettingsResponse to and from JSON with the keys "is_available_time_active" and
 * "dates". fromJson records in a bit mask which keys appeared. When a key is missing, it builds
 * the object through Kotlin's default-arguments constructor, found once by reflection and cached,
 * so the missing field takes its declared default. toJson writes both keys every time.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailableSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_available_time_active",
      "dates")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAvailableTimeActive")

  private val nullableListOfAvailableDateResponseAdapter:
      JsonAdapter<List<AvailableDateResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AvailableDateResponse::class.java), emptySet(), "dates")

  @Volatile
  private var constructorRef: Constructor<AvailableSettingsResponse>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(AvailableSettingsResponse)") }

  override fun fromJson(reader: JsonReader): AvailableSettingsResponse {
    var isAvailableTimeActive: Boolean? = null
    var dates: List<AvailableDateResponse>? = null
    // Bit 0 is cleared when the flag key is read, and bit 1 when "dates" is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and clears the bit, so
          // {"is_available_time_active":null} yields null, while an absent key yields the default
          // false.
          isAvailableTimeActive = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          dates = nullableListOfAvailableDateResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present the mask is 0xfffffffc and the constructor is called directly. With
    // only "dates" present the mask is 0xfffffffe, so bit 0 stays set and the defaults constructor
    // falls back to false for the flag.
    if (mask == 0xfffffffc.toInt()) {
      return AvailableSettingsResponse(
          isAvailableTimeActive = isAvailableTimeActive,
          dates = dates
      )
    } else {
      val localConstructor = constructorRef ?:
          AvailableSettingsResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      return localConstructor.newInstance(
          isAvailableTimeActive,
          dates,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AvailableSettingsResponse?) {
    // A null value throws; callers that need null written must use the nullSafe() wrapper the
    // message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_available_time_active")
    nullableBooleanAdapter.toJson(writer, value_.isAvailableTimeActive)
    writer.name("dates")
    nullableListOfAvailableDateResponseAdapter.toJson(writer, value_.dates)
    writer.endObject()
  }
}
