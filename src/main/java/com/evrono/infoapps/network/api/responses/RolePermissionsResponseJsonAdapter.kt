/*
 * Converts RolePermissionsResponse to and from JSON for Moshi. fromJson walks the object, matches
 * keys by their position in options, and records which of the four properties appeared in a
 * bitmask that picks the constructor. toJson writes the four keys in the same order. One nullable
 * Boolean adapter serves every field, and the reflective default-arguments constructor is looked
 * up once and then cached.
 */
package com.evrono.infoapps.network.api.responses

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RolePermissionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolePermissionsResponse>() {

    /**
     * Indices 0 to 3 of these names are the branches in fromJson; a key outside the list selects
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_group_active",
            "is_individual_active", "is_chat_file_upload_active",
            "is_chat_voice_message_active")

    /**
     * Uses the boxed Boolean type so that a JSON null is kept as null instead of being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGroupChatActive")

    @Volatile
    private var constructorRef: Constructor<RolePermissionsResponse>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RolePermissionsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RolePermissionsResponse {
        var isGroupChatActive: Boolean? = null
        var isIndividualChatActive: Boolean? = null
        var isChatFileUploadActive: Boolean? = null
        var isChatVoiceMessageActive: Boolean? = null

        reader.beginObject()
        // Starts with all bits set, and each key found clears its bit, from bit 0 for
        // is_group_active up to bit 3. For example, if only is_individual_active appears, mask0
        // ends as 0xfffffffd.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isGroupChatActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isIndividualChatActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isChatFileUploadActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isChatVoiceMessageActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means all four low bits were cleared, so every key was present and the plain
        // constructor can run without defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return RolePermissionsResponse(
                isGroupChatActive,
                isIndividualChatActive,
                isChatFileUploadActive,
                isChatVoiceMessageActive
            )
        } else {
            // The synthetic constructor treats set bits in the mask as parameters that take their
            // declared default, so each missing key becomes null. The trailing null fills the
            // DefaultConstructorMarker slot.
            val localConstructor: Constructor<RolePermissionsResponse> =
                    this.constructorRef ?: RolePermissionsResponse::class.java.getDeclaredConstructor(java.lang.Boolean::class.java, java.lang.Boolean::class.java,
                            java.lang.Boolean::class.java, java.lang.Boolean::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                isGroupChatActive,
                isIndividualChatActive,
                isChatFileUploadActive,
                isChatVoiceMessageActive,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RolePermissionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A null property goes through the nullable adapter as a null value, and whether it then
        // appears in the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("is_group_active")
        nullableBooleanAdapter.toJson(writer, value_.isGroupChatActive)
        writer.name("is_individual_active")
        nullableBooleanAdapter.toJson(writer, value_.isIndividualChatActive)
        writer.name("is_chat_file_upload_active")
        nullableBooleanAdapter.toJson(writer, value_.isChatFileUploadActive)
        writer.name("is_chat_voice_message_active")
        nullableBooleanAdapter.toJson(writer, value_.isChatVoiceMessageActive)
        writer.endObject()
    }
}
