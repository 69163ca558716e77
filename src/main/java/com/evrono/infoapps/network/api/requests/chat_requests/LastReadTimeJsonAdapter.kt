/*
 * Converts LastReadTime to and from a JSON object keyed chat_id and last_read_time, both optional
 * and nullable. fromJson reads the keys it knows, skips any others, and notes in mask0 which keys
 * appeared. If both appeared it calls the constructor directly; otherwise a constructor found by
 * reflection and cached in constructorRef fills in the defaults. toJson always writes both keys.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LastReadTimeJsonAdapter(moshi: Moshi) : JsonAdapter<LastReadTime>() {
    @Volatile
    private var constructorRef: Constructor<LastReadTime>? = null

    private val options: JsonReader.Options =
            JsonReader.Options.of("chat_id", "last_read_time")

    /**
     * No null check follows reads through this adapter, since both properties accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "chatId")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LastReadTime").append(')')
    }

    override fun fromJson(reader: JsonReader): LastReadTime {
        var chatId: String? = null
        var lastReadTime: String? = null
        // Each bit cleared marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chatId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lastReadTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, {"chat_id":"c"} gives
        // 0xfffffffe, so the reflective path supplies the default for last_read_time; an empty
        // object leaves -1, and both properties take their defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            return LastReadTime(
                    chatId = chatId,
                    lastReadTime = lastReadTime)
        }
        // Missing optional properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<LastReadTime> = this.constructorRef
                ?: LastReadTime::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // No property is required, so no missingProperty check comes before this call, and {}
        // always yields an instance.
        return localConstructor.newInstance(chatId, lastReadTime, mask0, null)
    }

    /**
     * Null values reach the writer through nullableStringAdapter, and the writer's serializeNulls
     * setting decides whether their keys are kept.
     */
    override fun toJson(writer: JsonWriter, value_: LastReadTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        nullableStringAdapter.toJson(writer, value_.chatId)
        writer.name("last_read_time")
        nullableStringAdapter.toJson(writer, value_.lastReadTime)
        writer.endObject()
    }
}
