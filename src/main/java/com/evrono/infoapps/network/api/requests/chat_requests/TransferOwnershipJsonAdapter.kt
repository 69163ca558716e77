/*
 * Converts TransferOwnership to and from JSON with Moshi through a single String adapter. fromJson
 * accepts only participant_id and skips other keys. A null value and a missing key both throw, so
 * a returned object always holds a non-null ID. toJson writes that one key.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransferOwnershipJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransferOwnership>() {
  private val options: JsonReader.Options = JsonReader.Options.of("participant_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "participantId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TransferOwnership").append(')')
    }

  override fun fromJson(reader: JsonReader): TransferOwnership {
    var participantId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          participantId = stringAdapter.fromJson(reader)
          // This check rejects an explicit {"participant_id": null} as an unexpected null,
          // separately from an absent key, which is reported after the loop.
          if (participantId == null) {
            throw Util.unexpectedNull("participantId", "participant_id", reader)
          }
        }
        -1 -> {
          // Unknown names are consumed with their values so that the reader stays positioned at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return TransferOwnership(
      participantId = participantId ?: throw Util.missingProperty("participantId",
	"participant_id", reader),
    )
  }

  /**
   * A null value is refused, so callers that need to write nulls have to wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: TransferOwnership?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participant_id")
    stringAdapter.toJson(writer, value.participantId)
    writer.endObject()
  }
}
