/*
 * Converts FeedbackOption to and from a JSON object with the keys option_id and fbtext. fromJson
 * walks the object's names and matches each against a fixed options table by index. It reads each
 * matched value with one shared String adapter and skips any other key. Both fields are required
 * and non-null, so a null value or a missing key throws. toJson writes both keys in a fixed order
 * and rejects a null object.
 */
package com.evrono.infoapps.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeedbackOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("option_id", "fbtext")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "optionId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeedbackOption").append(')') }

  override fun fromJson(reader: JsonReader): FeedbackOption? {
    var optionId: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 by position in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> optionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("optionId",
            "option_id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "fbtext",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty is thrown here rather
    // than in the loop; a key repeated in the input keeps its last value.
    return FeedbackOption(
        optionId = optionId ?: throw missingProperty("optionId", "option_id", reader),
        text = text ?: throw missingProperty("text", "fbtext", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option_id")
    stringAdapter.toJson(writer, value_.optionId)
    writer.name("fbtext")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
