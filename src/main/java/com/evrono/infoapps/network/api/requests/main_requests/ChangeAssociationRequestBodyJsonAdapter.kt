/*
 * Maps ChangeAssociationRequestBody to and from a JSON object of nine string keys, where newObjid
 * is required and the others may be null or missing. fromJson loops over the keys and routes each
 * by its options index into a local variable. It then checks newObjid and calls the constructor.
 * toJson writes the nine keys back in the same order. A non-null adapter serves newObjid and a
 * nullable one serves every other field.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangeAssociationRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangeAssociationRequestBody>() {
  /**
   * Nine names give indices 0 to 8; the mixed case in newObjid must match the input key exactly.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("newObjid", "apptype", "userid", "objid", "version", "public",
          "access", "timestamp", "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newObjId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appType")

  /**
   * 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ChangeAssociationRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): ChangeAssociationRequestBody {
    var newObjId: String? = null
    var appType: String? = null
    var userId: String? = null
    var objId: String? = null
    var version: String? = null
    var public_: String? = null
    var access: String? = null
    var timeStamp: String? = null
    var language: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          -1 -> {
              reader.skipName()
              reader.skipValue()
            }
          // Only an explicit null lands here, as in {"newObjid":null}; the error names both
          // newObjId and newObjid.
          0 -> newObjId = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("newObjId", "newObjid", reader)
          1 -> appType = this.nullableStringAdapter.fromJson(reader)
          2 -> userId = this.nullableStringAdapter.fromJson(reader)
          3 -> objId = this.nullableStringAdapter.fromJson(reader)
          4 -> version = this.nullableStringAdapter.fromJson(reader)
          5 -> public_ = this.nullableStringAdapter.fromJson(reader)
          6 -> access = this.nullableStringAdapter.fromJson(reader)
          7 -> timeStamp = this.nullableStringAdapter.fromJson(reader)
          8 -> language = this.nullableStringAdapter.fromJson(reader)
        }
      }
      reader.endObject()
    // A body missing newObjid altogether, such as {"objid":"1"}, throws missingProperty here after
    // the object is closed.
    return ChangeAssociationRequestBody(
        newObjId = newObjId ?: throw Util.missingProperty("newObjId", "newObjid", reader),
        appType = appType,
        userId = userId,
        objId = objId,
        version = version,
        public_ = public_,
        access = access,
        timeStamp = timeStamp,
        language = language
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeAssociationRequestBody?) {
    // Writing a null body is an error here instead of producing JSON null.
    if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Null optional fields are still named; their adapter decides how the null is written.
      writer.beginObject()
    writer.name("newObjid")
    this.stringAdapter.toJson(writer, value_.newObjId)
    writer.name("apptype")
    this.nullableStringAdapter.toJson(writer, value_.appType)
    writer.name("userid")
    this.nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("objid")
    this.nullableStringAdapter.toJson(writer, value_.objId)
    writer.name("version")
    this.nullableStringAdapter.toJson(writer, value_.version)
    writer.name("public")
    this.nullableStringAdapter.toJson(writer, value_.`public`)
    writer.name("access")
    this.nullableStringAdapter.toJson(writer, value_.access)
    writer.name("timestamp")
    this.nullableStringAdapter.toJson(writer, value_.timeStamp)
    writer.name("language")
    this.nullableStringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }
}
