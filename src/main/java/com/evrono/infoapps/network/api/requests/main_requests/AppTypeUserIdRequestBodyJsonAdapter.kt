/*
 * Converts AppTypeUserIdRequestBody to and from a JSON object with eight lowercase string keys,
 * each mapped to one nullable property. fromJson walks the object once and matches each key
 * against the options table. Every value goes through the single shared nullable-string adapter.
 * toJson writes the same eight keys back in a fixed order. A key's position in options must match
 * its branch number in fromJson, so adding or reordering a key means editing both together.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AppTypeUserIdRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppTypeUserIdRequestBody>() {
    /**
     * selectName returns the position in this list, so apptype gives 0 and language gives 7; any
     * other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("apptype", "userid", "objid", "version", "public", "access",
            "timestamp", "language")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appType")

    /**
     * Capacity 46 is the exact length of the result: 21 characters for the prefix with its opening
     * parenthesis, 24 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AppTypeUserIdRequestBody").append(')')
    }

    /**
     * A key absent from the input leaves its property null, and a key that appears twice keeps the
     * last value read.
     */
    public override fun fromJson(reader: JsonReader): AppTypeUserIdRequestBody {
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
              // Both the name and its value must be consumed so the reader stays aligned on the
              // next key.
              reader.skipName()
              reader.skipValue()
            }
            0 -> appType = this.nullableStringAdapter.fromJson(reader)
            1 -> userId = this.nullableStringAdapter.fromJson(reader)
            2 -> objId = this.nullableStringAdapter.fromJson(reader)
            3 -> version = this.nullableStringAdapter.fromJson(reader)
            4 -> public_ = this.nullableStringAdapter.fromJson(reader)
            5 -> access = this.nullableStringAdapter.fromJson(reader)
            6 -> timeStamp = this.nullableStringAdapter.fromJson(reader)
            7 -> language = this.nullableStringAdapter.fromJson(reader)
            }
          }
          reader.endObject()
        return AppTypeUserIdRequestBody(
            appType = appType,
            userId = userId,
            objId = objId,
            version = version,
            `public` = public_,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
      }

    /**
     * Every key is named even when its property is null; the null is handed to the string adapter,
     * which decides how it is written.
     */
    public override fun toJson(writer: JsonWriter, value_: AppTypeUserIdRequestBody?) {
        if (value_ == null) {
              throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.beginObject()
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
