/*
 * Converts ClientsReceiveResponse to and from JSON with Moshi. fromJson walks the object once. It
 * matches each key by its index in options, reads the value through the shared string adapters and
 * clears one bit of mask0 for each field seen. When all six fields appeared, it calls the
 * constructor directly. Otherwise it passes mask0 to the defaults constructor, which is cached in
 * constructorRef, so the missing fields take their declared defaults.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientsReceiveResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientsReceiveResponse>() {
  /**
   * Key order fixes the indices that selectName returns, so it must match the when branches in
   * fromJson: 0 is success, through 5, which is global_terms_and_conditions_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "clientpass",
      "acspass", "agburl", "global_privacy_policy_url", "global_terms_and_conditions_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "globalPrivacyPolicyUrl")

  @Volatile
  private var constructorRef: Constructor<ClientsReceiveResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ClientsReceiveResponse)"

  override fun fromJson(reader: JsonReader): ClientsReceiveResponse {
    var success: String? = null
    var clientPass: String? = null
    var acsPass: String? = null
    var agbUrl: String? = null
    var globalPrivacyPolicyUrl: String? = null
    var globalTermsAndConditionsUrl: String? = null
    // All 32 bits start set; bits 0 to 5 stand for the six fields in options order and are cleared
    // when that key is read.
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
          success = stringAdapter.fromJson(reader)
          // The four non-null fields reject an explicit JSON null with an error naming both the
          // property and its JSON key.
          if (success == null) {
            throw Util.unexpectedNull("success", "success", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          clientPass = stringAdapter.fromJson(reader)
          if (clientPass == null) {
            throw Util.unexpectedNull("clientPass", "clientpass", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          acsPass = stringAdapter.fromJson(reader)
          if (acsPass == null) {
            throw Util.unexpectedNull("acsPass", "acspass", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          agbUrl = stringAdapter.fromJson(reader)
          if (agbUrl == null) {
            throw Util.unexpectedNull("agbUrl", "agburl", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // A JSON null is accepted here, kept, and still clears the bit, so it replaces the
          // empty-string default instead of falling back to it.
          globalPrivacyPolicyUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          globalTermsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are all clear. Example: a reply with only success and
    // clientpass leaves 0xfffffffc, so the else branch runs and the other four fields take their
    // defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ClientsReceiveResponse(
          success = success as String,
          clientPass = clientPass as String,
          acsPass = acsPass as String,
          agbUrl = agbUrl as String,
          globalPrivacyPolicyUrl = globalPrivacyPolicyUrl,
          globalTermsAndConditionsUrl = globalTermsAndConditionsUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ClientsReceiveResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          success,
          clientPass,
          acsPass,
          agbUrl,
          globalPrivacyPolicyUrl,
          globalTermsAndConditionsUrl,
          mask0,
          null
      )
    }
  }

  /**
   * Refuses a null value; otherwise writes all six keys in options order, including the two
   * nullable URLs.
   */
  override fun toJson(writer: JsonWriter, value: ClientsReceiveResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    stringAdapter.toJson(writer, value.success)
    writer.name("clientpass")
    stringAdapter.toJson(writer, value.clientPass)
    writer.name("acspass")
    stringAdapter.toJson(writer, value.acsPass)
    writer.name("agburl")
    stringAdapter.toJson(writer, value.agbUrl)
    writer.name("global_privacy_policy_url")
    nullableStringAdapter.toJson(writer, value.globalPrivacyPolicyUrl)
    writer.name("global_terms_and_conditions_url")
    nullableStringAdapter.toJson(writer, value.globalTermsAndConditionsUrl)
    writer.endObject()
  }
}
