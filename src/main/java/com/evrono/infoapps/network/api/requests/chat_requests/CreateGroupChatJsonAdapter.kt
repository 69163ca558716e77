/*
 * Converts a CreateGroupChat to and from a JSON object keyed receiver_ids, chat_name, chat_type,
 * avatar and chat_description. fromJson reads each known key with the list or string adapter and
 * uses mask0 to record whether avatar and chat_description appeared. When both appeared it calls
 * the constructor directly; otherwise it uses a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes all five keys in a fixed order, using the same adapters
 * that are resolved once from the Moshi instance.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CreateGroupChatJsonAdapter(moshi: Moshi) : JsonAdapter<CreateGroupChat>() {
    @Volatile
    private var constructorRef: Constructor<CreateGroupChat>? = null

    /**
     * The order of these keys fixes the indexes 0 to 4 that selectName returns, so the when
     * branches in fromJson must keep to it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("receiver_ids", "chat_name", "chat_type", "avatar", "chat_description")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "receiverIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chatName")

    /**
     * This requests the same String adapter as stringAdapter. Null handling differs only in
     * fromJson, which rejects null for required fields but keeps it here.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "avatar")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CreateGroupChat").append(')')
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): CreateGroupChat {
        var receiverIds: List<String>? = null
        var chatName: String? = null
        var chatType: String? = null
        var avatar: String? = null
        var chatDescription: String? = null
        // Each bit cleared marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    receiverIds = listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while a key that is absent is caught only
                    // after the loop, by missingProperty.
                    if (receiverIds == null) {
                        throw Util.unexpectedNull("receiverIds", "receiver_ids", reader)
                    }
                }
                1 -> {
                    chatName = stringAdapter.fromJson(reader)
                    if (chatName == null) {
                        throw Util.unexpectedNull("chatName", "chat_name", reader)
                    }
                }
                2 -> {
                    chatType = stringAdapter.fromJson(reader)
                    if (chatType == null) {
                        throw Util.unexpectedNull("chatType", "chat_type", reader)
                    }
                }
                3 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    // This clears bit 3, the position of avatar among the constructor parameters.
                    // A JSON null still counts as present, so avatar stays null instead of taking
                    // its default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    chatDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared. For example, with only avatar present mask0
        // is 0xfffffff7, so control falls through to the reflective path.
        if (mask0 == 0xffffffe7.toInt()) {
            return CreateGroupChat(
                    receiverIds = receiverIds ?: throw Util.missingProperty("receiverIds", "receiver_ids", reader),
                    chatName = chatName ?: throw Util.missingProperty("chatName", "chat_name", reader),
                    chatType = chatType ?: throw Util.missingProperty("chatType", "chat_type", reader),
                    avatar = avatar,
                    chatDescription = chatDescription)
        }
        // Missing optional properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<CreateGroupChat> = this.constructorRef
                ?: CreateGroupChat::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A bit still set in mask0 makes the constructor use that parameter's declared default,
        // and the final null fills the marker parameter.
        return localConstructor.newInstance(
                receiverIds ?: throw Util.missingProperty("receiverIds", "receiver_ids", reader),
                chatName ?: throw Util.missingProperty("chatName", "chat_name", reader),
                chatType ?: throw Util.missingProperty("chatType", "chat_type", reader),
                avatar,
                chatDescription,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: CreateGroupChat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiver_ids")
        listOfStringAdapter.toJson(writer, value_.receiverIds)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value_.chatName)
        writer.name("chat_type")
        stringAdapter.toJson(writer, value_.chatType)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("chat_description")
        nullableStringAdapter.toJson(writer, value_.chatDescription)
        writer.endObject()
    }
}
