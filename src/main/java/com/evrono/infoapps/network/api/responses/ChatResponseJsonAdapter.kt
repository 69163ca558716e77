/*
 * Reads and writes one ChatResponse as a JSON object with fourteen snake_case and camelCase keys,
 * mapped to properties through the names list. fromJson makes a single pass over the object and
 * delegates each value to a type-specific adapter obtained from Moshi, including nested
 * MessageResponse and UserResponse values. While reading, it clears a bit per optional key it
 * meets. After the object closes, that mask decides between calling the constructor directly and
 * calling a cached reflective constructor that applies the class defaults for keys that never
 * appeared. toJson writes every property under its JSON name in the same fixed order.
 */
package com.evrono.infoapps.network.api.responses

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

/**
 * JSON adapter generated for [com.evrono.infoapps.network.api.responses.ChatResponse]
 * given [com.squareup.moshi.Moshi] by Moshi's codegen tooling to source API responses
 * using code generation
 */
class ChatResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatResponse>() {
  /**
   * The index of a name here is both the when branch in fromJson and the bit position in mask0.
   * For example, "owner_id" at index 11 clears bit 11 through 0xfffff7ff.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "description",
      "last_message", "unread_messages_count", "is_muted_by_participant", "last_read_time",
      "participants", "avatar", "avatarColor", "owner_id", "active", "created_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableMessageResponseAdapter: JsonAdapter<MessageResponse?> =
      moshi.adapter(MessageResponse::class.java, emptySet(), "lastMessage")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "unreadMessagesCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMutedByParticipant")

  /**
   * Built from a parameterized List<UserResponse> type, so each element is decoded by the adapter
   * Moshi supplies for UserResponse.
   */
  private val nullableListOfUserResponseAdapter: JsonAdapter<List<UserResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserResponse::class.java),
      emptySet(), "participants")

  /**
   * Cached after the first reflective lookup, so later partial objects skip
   * getDeclaredConstructor. Racing first calls may each store the same kind of result.
   */
  @Volatile
  private var constructorRef: Constructor<ChatResponse>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChatResponse").append(')') }

  override fun fromJson(reader: JsonReader): ChatResponse {
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var description: String? = null
    var lastMessage: MessageResponse? = null
    var unreadMessagesCount: Int? = null
    var isMutedByParticipant: Boolean? = null
    var lastReadTime: String? = null
    var participants: List<UserResponse>? = null
    var avatar: String? = null
    var avatarColor: String? = null
    var ownerId: String? = null
    var isActive: Boolean? = null
    var createdAt: String? = null
    // Bits 0 to 13 line up with the names list. Bit 0 (id) and bit 7 (last_read_time) are never
    // cleared, because id is required and lastReadTime has no default in ChatResponse.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for "id" is rejected here. A missing "id" is rejected later by
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lastMessage = nullableMessageResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          unreadMessagesCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isMutedByParticipant = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // No bit is cleared for this key: lastReadTime has no default, so its read value, or null
        // if it was absent, is passed to either constructor unchanged.
        7 -> lastReadTime = nullableStringAdapter.fromJson(reader)
        8 -> {
          participants = nullableListOfUserResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          avatarColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          ownerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // "active": null clears bit 12 and yields null. A missing "active" leaves bit 12 set, so
          // the class default of true applies on the reflective path.
          isActive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffc081 keeps only bits 0, 7 and 14 and up set, which means all twelve optional keys with
    // defaults were present. Example: {"id":"x","name":"n","last_read_time":null} clears only bit
    // 2, giving 0xfffffffb, so the mask does not match and the reflective path runs.
    if (mask0 == 0xffffc081.toInt()) {
      // All-required constructor
      return ChatResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type,
          name = name,
          description = description,
          lastMessage = lastMessage,
          unreadMessagesCount = unreadMessagesCount,
          isMutedByParticipant = isMutedByParticipant,
          lastReadTime = lastReadTime,
          participants = participants,
          avatar = avatar,
          avatarColor = avatarColor,
          ownerId = ownerId,
          isActive = isActive,
          createdAt = createdAt
      )
    }
    // The fourteen property types are followed by the int mask and the marker. The list parameter
    // is looked up as the raw List class, because its element type is erased at runtime.
    val localConstructor: Constructor<ChatResponse> = this.constructorRef ?:
        ChatResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, MessageResponse::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        List::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here mask0 marks which parameters take their class default. In the earlier example, every
    // parameter except id, name and lastReadTime keeps its bit set, so type, description and the
    // rest become null and isActive becomes true.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type,
        name,
        description,
        lastMessage,
        unreadMessagesCount,
        isMutedByParticipant,
        lastReadTime,
        participants,
        avatar,
        avatarColor,
        ownerId,
        isActive,
        createdAt,
        mask0,
        null
    )
  }

  /**
   * Keys are written in options order with their JSON names, so a round trip through fromJson
   * clears every bit that has a default. A null value_ is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: ChatResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("last_message")
    nullableMessageResponseAdapter.toJson(writer, value_.lastMessage)
    writer.name("unread_messages_count")
    nullableIntAdapter.toJson(writer, value_.unreadMessagesCount)
    writer.name("is_muted_by_participant")
    nullableBooleanAdapter.toJson(writer, value_.isMutedByParticipant)
    writer.name("last_read_time")
    nullableStringAdapter.toJson(writer, value_.lastReadTime)
    writer.name("participants")
    nullableListOfUserResponseAdapter.toJson(writer, value_.participants)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("avatarColor")
    nullableStringAdapter.toJson(writer, value_.avatarColor)
    writer.name("owner_id")
    nullableStringAdapter.toJson(writer, value_.ownerId)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
