/*
 * Reads and writes ParticipantResponse as a JSON object with one key. Reading keeps the
 * participant_name value, skips every other key, and builds the object after the closing brace.
 * The name is required: a JSON null fails at once, and an absent key fails after the object ends.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParticipantResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParticipantResponse>() {
  private val options: Options = Options.of("participant_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "participantName")

  /**
   * A capacity of 41 equals the text length: 21 for the prefix, 19 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ParticipantResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ParticipantResponse {
    var participantName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If participant_name repeats, the last value is kept.
        0 -> participantName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantName", "participant_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ParticipantResponse(
        participantName = participantName ?:
            throw Util.missingProperty("participantName", "participant_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ParticipantResponse?) {
    // A null value must be handled through nullSafe() before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participant_name")
    stringAdapter.toJson(writer, value.participantName)
    writer.endObject()
  }
}
