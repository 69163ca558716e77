/*
 * Reads and writes AssociationIdRequestBody as a JSON object of eight string keys, where
 * association_id is required and the rest may be null or absent. Two string adapters are kept: a
 * non-null one for the id and a nullable one shared by every other field. fromJson collects values
 * into local variables while walking the object, then checks the id before calling the
 * constructor. toJson emits the keys in the same order as the options table.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AssociationIdRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssociationIdRequestBody>() {
    /**
     * Position here is the branch number in fromJson, so association_id is 0 and language is 7;
     * reorder both together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("association_id", "apptype", "objid", "version", "public", "access",
            "timestamp", "language")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "associationId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appType")

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AssociationIdRequestBody").append(')')
    }

    public override fun fromJson(reader: JsonReader): AssociationIdRequestBody {
        var associationId: String? = null
        var appType: String? = null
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
            // An explicit null fails at once; for example, {"association_id":null} throws here,
            // and the error names both the property and the JSON key.
            0 -> associationId = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("associationId", "association_id", reader)
            1 -> appType = this.nullableStringAdapter.fromJson(reader)
            2 -> objId = this.nullableStringAdapter.fromJson(reader)
            3 -> version = this.nullableStringAdapter.fromJson(reader)
            4 -> public_ = this.nullableStringAdapter.fromJson(reader)
            5 -> access = this.nullableStringAdapter.fromJson(reader)
            6 -> timeStamp = this.nullableStringAdapter.fromJson(reader)
            7 -> language = this.nullableStringAdapter.fromJson(reader)
            }
          }
          reader.endObject()
        // This is reached only after the whole object is read. If association_id never appeared,
        // as in {"apptype":"a"}, missingProperty is thrown instead of building a body.
        return AssociationIdRequestBody(
            associationId = associationId ?: throw Util.missingProperty("associationId", "association_id",
                reader),
            appType = appType,
            objId = objId,
            version = version,
            public_ = public_,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
      }

    public override fun toJson(writer: JsonWriter, value_: AssociationIdRequestBody?) {
        // A null body is refused rather than written as JSON null.
        if (value_ == null) {
              throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.beginObject()
        writer.name("association_id")
        this.stringAdapter.toJson(writer, value_.associationId)
        writer.name("apptype")
        this.nullableStringAdapter.toJson(writer, value_.appType)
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
