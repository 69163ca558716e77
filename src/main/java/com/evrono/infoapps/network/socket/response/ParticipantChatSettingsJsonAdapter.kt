/*
 * Converts ParticipantChatSettings to and from a JSON object with snake_case keys. fromJson reads
 * each name once and matches it by index against the options table. It keeps the values in local
 * variables and builds the object only after endObject. toJson writes all four keys in a fixed
 * order. The two flags may be absent or null, but chat_id and participant_id must be present and
 * non-null or reading throws. Both directions share the two delegate adapters that Moshi supplies
 * at construction.
 */
package com.evrono.infoapps.network.socket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ParticipantChatSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantChatSettings>() {
   /**
    * The when branches in fromJson match on this index order, so 0 is is_group_active and 3 is
    * participant_id; reordering the names without changing the branches would put values into the
    * wrong fields.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("is_group_active",
       "is_individual_active", "chat_id", "participant_id")

   /**
    * The boxed Boolean type lets a JSON null decode to null instead of failing; both flags share
    * this adapter.
    */
   private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
       moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGroupActive")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
       "chatId")

   public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ParticipantChatSettings").append(')')
   }

   public override fun fromJson(reader: JsonReader): ParticipantChatSettings {
      var isGroupActive: Boolean? = null
      var isIndividualActive: Boolean? = null
      var chatId: String? = null
      var participantId: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // selectName returns -1 for any name not in options, and that value falls to the skip
         // branch below.
         when (reader.selectName(options)) {
            0 -> {
               isGroupActive = nullableBooleanAdapter.fromJson(reader)
            }

            1 -> {
               isIndividualActive = nullableBooleanAdapter.fromJson(reader)
            }

            2 -> {
               // An explicit JSON null for chat_id fails here with unexpectedNull, which is a
               // different error from a missing key, reported later by missingProperty.
               chatId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatId", "chat_id",
                   reader)
            }

            3 -> {
               participantId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("participantId",
                   "participant_id", reader)
            }

            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // skipValue consumes the whole unknown value, nested objects or arrays included, so
               // the loop resumes at the next name.
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // If a key appears twice, the later value has already overwritten the earlier one by this
      // point.
      return ParticipantChatSettings(
         isGroupActive = isGroupActive,
         isIndividualActive = isIndividualActive,
         chatId = chatId ?: throw missingProperty("chatId", "chat_id", reader),
         participantId = participantId ?: throw missingProperty("participantId", "participant_id",
             reader)
      )
   }

   public override fun toJson(writer: JsonWriter, value: ParticipantChatSettings?) {
      // Output for a null value has to come from wrapping this adapter with nullSafe().
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("is_group_active")
      // A null flag becomes a JSON null; whether its name is kept depends on the writer's
      // serializeNulls setting.
      nullableBooleanAdapter.toJson(writer, value.isGroupActive)
      writer.name("is_individual_active")
      nullableBooleanAdapter.toJson(writer, value.isIndividualActive)
      writer.name("chat_id")
      stringAdapter.toJson(writer, value.chatId)
      writer.name("participant_id")
      stringAdapter.toJson(writer, value.participantId)
      writer.endObject()
   }
}
