/*
 * Converts NewMessageRequest to and from JSON with Moshi. fromJson reads keys one at a time and
 * hands each value to a String, nullable String or Any adapter. A bit mask records which defaulted
 * fields appeared. After the object closes, chat_type and content are checked, and the mask
 * chooses between the plain constructor and a reflective one that applies Kotlin defaults. toJson
 * writes all five keys in a fixed order.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewMessageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewMessageRequest>() {
  /**
   * selectName returns a name's position in this list, so the branch indexes 0 to 4 in fromJson
   * must stay aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiver_id",
      "chat_id", "chat_type", "message_type", "content")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "receiverId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "chatType")

  private val anyAdapter: JsonAdapter<Any> =
      moshi.adapter(Any::class.java, emptySet(), "content")

  /**
   * Filled on first lookup and reused after that; Volatile makes the stored reference visible
   * across threads.
   */
  @Volatile
  private var constructorRef: Constructor<NewMessageRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NewMessageRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): NewMessageRequest {
    var receiverId: String? = null
    var chatId: String? = null
    var chatType: String? = null
    var messageType: String? = null
    var content: Any? = null
    // Bits cleared here mark the defaulted parameters that were present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          receiverId = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          chatId = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          chatType = stringAdapter.fromJson(reader)
          // A chat_type that is present but null is rejected at once, while a missing one is only
          // reported after the object ends.
          if (chatType == null) {
            throw Util.unexpectedNull("chatType", "chat_type", reader)
          }
        }
        3 -> messageType = nullableStringAdapter.fromJson(reader)
        4 -> {
          content = anyAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
        }
        -1 -> {
          // Names outside options come back as -1 and are skipped together with their values, so
          // extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so receiver_id and chat_id were both present, no default
    // is needed, and the plain constructor is called directly.
    if (mask == -4) {
      if (chatType == null) {
          throw Util.missingProperty("chatType", "chat_type", reader)
      }
      if (content == null) {
          throw Util.missingProperty("content", "content", reader)
      }
      @Suppress("UNCHECKED_CAST")
      return NewMessageRequest(
        receiverId = receiverId,
        chatId = chatId,
        chatType = chatType,
        messageType = messageType,
        content = content
)
    }
    // Otherwise the constructor that takes a mask and a marker is used, and it applies the
    // declared default to every parameter whose bit is still set. For example, if only receiver_id
    // is present the mask is -2, so chatId gets its default of null.
    val localConstructor = this.constructorRef ?: NewMessageRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Any::class.java,
        Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      if (chatType == null) {
          throw Util.missingProperty("chatType", "chat_type", reader)
      }
      if (content == null) {
          throw Util.missingProperty("content", "content", reader)
      }

      return localConstructor.newInstance(
          receiverId,
          chatId,
          chatType,
          messageType,
          content,
          mask,
          null
      )
    }

  override fun toJson(writer: JsonWriter, value: NewMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields go to the writer as JSON null, so whether their keys appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("receiver_id")
    nullableStringAdapter.toJson(writer, value.receiverId)
    writer.name("chat_id")
    nullableStringAdapter.toJson(writer, value.chatId)
    writer.name("chat_type")
    stringAdapter.toJson(writer, value.chatType)
    writer.name("message_type")
    nullableStringAdapter.toJson(writer, value.messageType)
    writer.name("content")
    anyAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
