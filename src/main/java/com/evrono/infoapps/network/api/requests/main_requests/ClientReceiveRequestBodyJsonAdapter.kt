/*
 * Reads and writes ClientReceiveRequestBody as a JSON object of three optional string keys, objid,
 * version and language, using one nullable string adapter for all of them. Unknown keys are
 * skipped and absent ones stay null. toJson writes the three keys in a fixed order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ClientReceiveRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientReceiveRequestBody>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("objid", "version", "language")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "objId")

  /**
   * 46 counts 21 prefix characters, 24 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ClientReceiveRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): ClientReceiveRequestBody {
    var objId: String? = null
    var version: String? = null
    var language: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Indices 0 to 2 follow the order of options; -1 marks a key not in the list.
        when (reader.selectName(this.options)) {
          -1 -> {
              reader.skipName()
              reader.skipValue()
            }
          0 -> objId = this.nullableStringAdapter.fromJson(reader)
          1 -> version = this.nullableStringAdapter.fromJson(reader)
          2 -> language = this.nullableStringAdapter.fromJson(reader)
        }
      }
      reader.endObject()
    return ClientReceiveRequestBody(
        objId = objId,
        version = version,
        language = language
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ClientReceiveRequestBody?) {
    // A null body throws; only non-null values are written.
    if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
    writer.name("objid")
    this.nullableStringAdapter.toJson(writer, value_.objId)
    writer.name("version")
    this.nullableStringAdapter.toJson(writer, value_.version)
    writer.name("language")
    this.nullableStringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }
}
