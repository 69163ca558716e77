/*
 * Reads and writes ParticipantStatus as a JSON object with snake_case keys. fromJson walks the
 * names once, matches each by index against the options table and collects values in local
 * variables, then builds the object after endObject. The three ids are required and non-null.
 * is_admin may be null or absent. toJson emits the four keys in a fixed order through the same two
 * delegate adapters.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ParticipantStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantStatus>() {
  /**
   * The branch numbers in fromJson depend on this order: 0 is chat_id and 3 is is_admin.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "user_id", "participant_id",
      "is_admin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chatId")

  /**
   * Only is_admin goes through this boxed-Boolean adapter, so it is the one field allowed to be
   * null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdmin")

  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ParticipantStatus").append(')')
  }

  public override fun fromJson(reader: JsonReader): ParticipantStatus {
    var chatId: String? = null
    var userId: String? = null
    var participantId: String? = null
    var isAdmin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options come back as -1 and are skipped, so extra fields from the server are
      // ignored.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required id fails immediately, before the rest of the object is
          // read.
          chatId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatId", "chat_id",
              reader)
        }

        1 -> {
          userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
              reader)
        }

        2 -> {
          participantId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("participantId",
              "participant_id", reader)
        }

        3 -> {
          isAdmin = nullableBooleanAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only here, after the whole object is consumed; for
    // example, {"chat_id":"a","user_id":"b"} throws missingProperty for participantId.
    return ParticipantStatus(
        chatId = chatId ?: throw missingProperty("chatId", "chat_id", reader),
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        participantId = participantId ?: throw missingProperty("participantId",
            "participant_id", reader),
        isAdmin = isAdmin
    )
  }

  public override fun toJson(writer: JsonWriter, value: ParticipantStatus?) {
    // A null value gives an NPE; callers that need null output wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chat_id")
    stringAdapter.toJson(writer, value.chatId)
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("participant_id")
    stringAdapter.toJson(writer, value.participantId)
    writer.name("is_admin")
    nullableBooleanAdapter.toJson(writer, value.isAdmin)
    writer.endObject()
  }
}
