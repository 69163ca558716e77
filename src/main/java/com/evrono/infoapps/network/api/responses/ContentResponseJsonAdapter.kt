/*
 * Converts ContentResponse to and from JSON with Moshi and maps the files key to attachments.
 * fromJson reads each key by its options index and clears a bit in mask0 for each field seen. It
 * builds the object directly when all three fields were present, or through the cached defaults
 * constructor otherwise. toJson writes the three keys back in the same order.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentResponse>() {
  /**
   * selectName returns indices 0, 1 and 2 for these keys, and those indices drive the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "files", "participant")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * Built from a parameterized List type, so each array element is decoded through the
   * AttachmentResponse adapter.
   */
  private val nullableListOfAttachmentResponseAdapter:
      JsonAdapter<List<AttachmentResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentResponse::class.java),
      emptySet(), "attachments")

  private val nullableUserResponseAdapter: JsonAdapter<UserResponse?> =
      moshi.adapter(UserResponse::class.java, emptySet(), "participant")

  @Volatile
  private var constructorRef: Constructor<ContentResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentResponse)"

  override fun fromJson(reader: JsonReader): ContentResponse {
    var text: String? = null
    var attachments: List<AttachmentResponse>? = null
    var participant: UserResponse? = null
    // Bits 0, 1 and 2 track text, files and participant; because every default is null, a missing
    // key and an explicit null give the same result.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          attachments = nullableListOfAttachmentResponseAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          participant = nullableUserResponseAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits are cleared. Example: with only text present, mask0 is
    // 0xfffffffe, so the defaults constructor sets attachments and participant to null.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ContentResponse(
          text = text,
          attachments = attachments,
          participant = participant
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentResponse> =
          this.constructorRef ?: ContentResponse::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, UserResponse::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          text,
          attachments,
          participant,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is refused; wrap the adapter with nullSafe() to allow one.
   */
  override fun toJson(writer: JsonWriter, value: ContentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("files")
    nullableListOfAttachmentResponseAdapter.toJson(writer, value.attachments)
    writer.name("participant")
    nullableUserResponseAdapter.toJson(writer, value.participant)
    writer.endObject()
  }
}
