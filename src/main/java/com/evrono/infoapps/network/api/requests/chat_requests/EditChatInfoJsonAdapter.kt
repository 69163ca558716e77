/*
 * Reads and writes EditChatInfo as a JSON object keyed name, avatar and description. fromJson
 * requires a non-null name and records in mask0 which of avatar and description appeared. If both
 * appeared it calls the constructor directly; otherwise it uses a defaults constructor found by
 * reflection and cached in constructorRef. toJson always writes all three keys, in this order.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EditChatInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EditChatInfo>() {
    @Volatile
    private var constructorRef: Constructor<EditChatInfo>? = null

    /**
     * The order of these keys sets the selectName indexes 0, 1 and 2 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "avatar", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chatName")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "avatar")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EditChatInfo").append(')')
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): EditChatInfo {
        var chatName: String? = null
        var avatar: String? = null
        var chatDescription: String? = null
        // Each bit cleared marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chatName = stringAdapter.fromJson(reader)
                    // A JSON null for name fails here, while a missing name is reported after the
                    // loop.
                    if (chatName == null) {
                        throw Util.unexpectedNull("chatName", "name", reader)
                    }
                }
                1 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    // This clears bit 1, the avatar parameter's position; bit 2 belongs to
                    // description.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chatDescription = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. For example, {"name":"a","avatar":null}
        // leaves mask0 at 0xfffffffd, so the reflective path runs and description takes its
        // default.
        if (mask0 == 0xfffffff9.toInt()) {
            return EditChatInfo(
                    chatName = chatName ?: throw Util.missingProperty("chatName", "name", reader),
                    avatar = avatar,
                    chatDescription = chatDescription)
        }
        // Missing optional properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<EditChatInfo> = this.constructorRef
                ?: EditChatInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Bits still set in mask0 make the constructor use defaults for those parameters, and the
        // final null fills the marker slot.
        return localConstructor.newInstance(
                chatName ?: throw Util.missingProperty("chatName", "name", reader),
                avatar,
                chatDescription,
                mask0,
                null)
    }

    /**
     * A null avatar or description goes through nullableStringAdapter, and the writer's
     * serializeNulls setting decides whether such keys appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: EditChatInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.chatName)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.chatDescription)
        writer.endObject()
    }
}
