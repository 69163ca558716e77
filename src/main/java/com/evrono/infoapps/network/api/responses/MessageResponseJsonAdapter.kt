/*
 * Converts MessageResponse objects to and from JSON objects, handing each field to a per-type
 * Moshi adapter created once when this adapter is built. fromJson accepts keys in any order and
 * skips unknown ones. It records in a bit mask which fields that have defaults were present, then
 * either calls the constructor directly or calls a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes all twelve keys in a fixed order, using the same key
 * names that fromJson matches.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes [MessageResponse] objects.
 */
public class MessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageResponse>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "chat_id", "type",
      "sender_id", "is_read", "is_read_by_participants", "sender_name", "sent_at", "content",
      "isSent", "is_deleted", "is_delivered_to_participants")

  /**
   * Serves only id. The optional string fields use nullableStringAdapter instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chatId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRead")

  private val nullableContentResponseAdapter: JsonAdapter<ContentResponse?> =
      moshi.adapter(ContentResponse::class.java, emptySet(), "content")

  /**
   * Serves only is_deleted, which is a required, non-null field.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDeleted")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others. If two threads race,
   * both do the same lookup and the result is the same.
   */
  @Volatile
  private var constructorRef: Constructor<MessageResponse>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MessageResponse").append(')') }

  override fun fromJson(reader: JsonReader): MessageResponse {
    var id: String? = null
    var chatId: String? = null
    var type: String? = null
    var senderId: String? = null
    var isRead: Boolean? = null
    var isReadByParticipants: Boolean? = null
    var senderName: String? = null
    var sentAt: String? = null
    var content: ContentResponse? = null
    var isSent: Boolean? = null
    var isDeleted: Boolean? = null
    var isDeliveredToParticipants: Boolean? = null
    // Starts as all ones. Reading a defaulted field clears its bit: chat_id clears bit 1, and so
    // on up to is_delivered_to_participants at bit 11. Bits 0 and 10 (id, is_deleted) are never
    // cleared because those fields have no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for id fails here at once, before the object is finished.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          chatId = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 even when the value read is null, so an explicit null replaces the
          // default rather than triggering it.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          senderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isRead = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isReadByParticipants = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          senderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          sentAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          content = nullableContentResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isSent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // A null is rejected at once. An absent key is caught later by missingProperty.
        10 -> isDeleted = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isDeleted", "is_deleted", reader)
        11 -> {
          isDeliveredToParticipants = nullableBooleanAdapter.fromJson(reader)
          // Bit 11, not 10, because bit 10 belongs to is_deleted, which is never cleared.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffff401 is the mask with bits 1 through 9 and bit 11 cleared, meaning every defaulted
    // field was present. If only sent_at were absent, bit 7 would stay set, giving 0xfffff481, and
    // the reflective path would run.
    if (mask0 == 0xfffff401.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MessageResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          chatId = chatId,
          type = type,
          senderId = senderId,
          isRead = isRead,
          isReadByParticipants = isReadByParticipants,
          senderName = senderName,
          sentAt = sentAt,
          content = content,
          isSent = isSent,
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "is_deleted", reader),
          isDelivered = isDeliveredToParticipants
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter types mirror the twelve properties, followed by the int mask and the
        // DefaultConstructorMarker. is_deleted is the only primitive boolean.
        localConstructor = MessageResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            ContentResponse::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
            )
        this.constructorRef = localConstructor
      }
      // mask0 tells the constructor which parameters still have their bit set and should take
      // their defaults instead of the passed values. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          chatId,
          type,
          senderId,
          isRead,
          isReadByParticipants,
          senderName,
          sentAt,
          content,
          isSent,
          isDeleted ?: throw Util.missingProperty("isDeleted", "is_deleted", reader),
          isDeliveredToParticipants,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected, so callers that need null must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MessageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("chat_id")
    nullableStringAdapter.toJson(writer, value_.chatId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("sender_id")
    nullableStringAdapter.toJson(writer, value_.senderId)
    writer.name("is_read")
    nullableBooleanAdapter.toJson(writer, value_.isRead)
    writer.name("is_read_by_participants")
    nullableBooleanAdapter.toJson(writer, value_.isReadByParticipants)
    writer.name("sender_name")
    nullableStringAdapter.toJson(writer, value_.senderName)
    writer.name("sent_at")
    nullableStringAdapter.toJson(writer, value_.sentAt)
    writer.name("content")
    nullableContentResponseAdapter.toJson(writer, value_.content)
    // This key is camelCase, unlike the others, and matches the name fromJson expects.
    writer.name("isSent")
    nullableBooleanAdapter.toJson(writer, value_.isSent)
    writer.name("is_deleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("is_delivered_to_participants")
    // The isDelivered property is written under is_delivered_to_participants, the same key
    // fromJson reads it from.
    nullableBooleanAdapter.toJson(writer, value_.isDelivered)
    writer.endObject()
  }
}
