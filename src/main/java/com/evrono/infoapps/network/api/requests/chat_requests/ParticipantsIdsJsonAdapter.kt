/*
 * Converts ParticipantsIds to and from JSON with Moshi, using a List<String> adapter built from a
 * parameterized type. fromJson reads participant_ids, ignores all other keys, and throws if that
 * key is absent or null. toJson writes the single key back.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ParticipantsIdsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ParticipantsIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("participant_ids")

  /**
   * The parameterized type keeps String as the element type, which a raw List class would not
   * carry.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "participantIds")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ParticipantsIds").append(')')
    }

  override fun fromJson(reader: JsonReader): ParticipantsIds {
    var participantIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          participantIds = listOfStringAdapter.fromJson(reader)
          // A JSON null here throws immediately rather than falling through to the missing-key
          // check.
          if (participantIds == null) {
            throw Util.unexpectedNull("participantIds", "participant_ids", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, for example in an empty object {}, a missing-property error is
    // thrown instead of producing an empty list.
    @Suppress("UNCHECKED_CAST")
    return ParticipantsIds(
      participantIds = participantIds ?: throw Util.missingProperty("participantIds",
	"participant_ids", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: ParticipantsIds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participant_ids")
    listOfStringAdapter.toJson(writer, value.participantIds)
    writer.endObject()
  }
}
