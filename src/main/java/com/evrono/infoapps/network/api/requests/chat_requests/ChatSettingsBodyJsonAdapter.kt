/*
 * Moshi adapter converting ChatSettingsBody to and from a JSON object with is_group_active and
 * is_individual_active flags, ignoring other keys. While reading, it tracks the keys it has seen
 * in a mask. That mask chooses between the plain constructor and a cached reflective constructor
 * that applies defaults.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Description: for adapting the json to model
 *
 **/
class ChatSettingsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSettingsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_group_active", "is_individual_active")

    /**
     * Uses the boxed Boolean type so that JSON null decodes to null; the same adapter handles both
     * fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGroupActive")

    @Volatile
    private var constructorRef: Constructor<ChatSettingsBody>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChatSettingsBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSettingsBody {
        var result0: Boolean? = null
        var result1: Boolean? = null
        // Starts at -1. Reading is_group_active clears bit 0 and reading is_individual_active
        // clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    result1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both keys present gives -1 & ~1 & ~2 = -4. If only is_individual_active arrived, the
        // mask is -3; bit 0 stays set, so the synthetic constructor applies the default null for
        // isGroupActive.
        return if (mask0 == -4) {
            ChatSettingsBody(
                result0,
                result1
            )
        } else {
            // Resolved once by reflection from the two Boolean parameters, the int mask and the
            // marker type, then stored in constructorRef.
            val localConstructor = constructorRef
                ?: ChatSettingsBody::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws here, so callers that need null support must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChatSettingsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_group_active")
        nullableBooleanAdapter.toJson(writer, value_.isGroupActive)
        writer.name("is_individual_active")
        nullableBooleanAdapter.toJson(writer, value_.isIndividualActive)
        writer.endObject()
    }
}
