/*
 * Maps FCMTokenBody to and from a JSON object keyed token, old_token and system_type. fromJson
 * requires a non-null token and lets old_token be null; system_type may be absent but not an
 * explicit null. mask0 records which of the last two keys appeared. With both present the
 * constructor is called directly; otherwise a constructor cached in constructorRef applies the
 * defaults. toJson writes all three keys.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FCMTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FCMTokenBody>() {
    @Volatile
    private var constructorRef: Constructor<FCMTokenBody>? = null

    private val options: JsonReader.Options =
            JsonReader.Options.of("token", "old_token", "system_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "old_token")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FCMTokenBody").append(')')
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): FCMTokenBody {
        var token: String? = null
        var old_token: String? = null
        var systemType: String? = null
        // Each bit cleared marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                1 -> {
                    old_token = nullableStringAdapter.fromJson(reader)
                    // This clears bit 1 for old_token even when its value is a JSON null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Unlike old_token, system_type may be omitted but not set to null, because
                    // the property is a non-null String with a default.
                    systemType = stringAdapter.fromJson(reader)
                    if (systemType == null) {
                        throw Util.unexpectedNull("systemType", "system_type", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 has bits 1 and 2 cleared, so both optional keys were read. Bit 2 is cleared
        // only after the null check on systemType, which is why the cast below cannot fail.
        if (mask0 == 0xfffffff9.toInt()) {
            return FCMTokenBody(
                    token = token ?: throw Util.missingProperty("token", "token", reader),
                    old_token = old_token,
                    systemType = systemType as String)
        }
        // Missing optional properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<FCMTokenBody> = this.constructorRef
                ?: FCMTokenBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For example, {"token":"t"} leaves mask0 at -1, so old_token and systemType are passed as
        // null with their bits set and receive the defaults null and "android".
        return localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                old_token,
                systemType,
                mask0,
                null)
    }

    /**
     * old_token goes through the nullable adapter, so whether a null value keeps its key depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FCMTokenBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("old_token")
        nullableStringAdapter.toJson(writer, value_.old_token)
        writer.name("system_type")
        stringAdapter.toJson(writer, value_.systemType)
        writer.endObject()
    }
}
