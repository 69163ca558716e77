/*
 * Reads and writes AbsentItemResponse as JSON with Moshi, using one sub-adapter per field type
 * created once per adapter instance. fromJson walks the object's keys and records in a bitmask
 * which of the seven fields appeared. It then builds the result with the primary constructor when
 * all were present, or else through the synthetic defaults constructor, which it looks up by
 * reflection and caches. toJson writes every property back under its JSON key.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AbsentItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AbsentItemResponse>() {
    /**
     * The order here must match the when branches in fromJson, because selectName returns the
     * index of the matched key, so whole_day is 3 and reason is 6.
     */
    private val options = JsonReader.Options.of(
        "id", "start", "end", "whole_day", "description", "user_is_creator", "reason"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "wholeDay")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "description")
    /**
     * The boxed Boolean type lets a JSON null pass through, so isCreator can decode to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "isCreator")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "reason")

    @Volatile
    private var constructorRef: Constructor<AbsentItemResponse>? = null

    override fun fromJson(reader: JsonReader): AbsentItemResponse {
        reader.beginObject()

        // initialize all values with default (or null for nullable)
        var id: String? = null
        var start: String? = null
        var end: String? = null
        var wholeDay = false
        // Starting at null instead of the declared default works because a missing key leaves its
        // bit set and the defaults constructor then substitutes the empty string.
        var description: String? = null
        var isCreator: Boolean? = null
        var reason = 0

        var mask = -1 // bitmask: a field's bit is cleared once it has been read

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null field fails with a JsonDataException naming both
                    // the property and the JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0b0000001.inv()
                }
                1 -> {
                    start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                    mask = mask and 0b0000010.inv()
                }
                2 -> {
                    end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                    mask = mask and 0b0000100.inv()
                }
                3 -> {
                    wholeDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeDay", "whole_day", reader)
                    mask = mask and 0b0001000.inv()
                }
                4 -> {
                    // There is no null check here, so an explicit JSON null clears the bit and is
                    // kept, giving null rather than the empty-string default.
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0b0010000.inv())
                }
                5 -> {
                    isCreator = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0b0100000.inv())
                }
                6 -> {
                    reason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                    mask = mask and (0b1000000.inv())
                }
                -1 -> {
                    // skip unknown
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If all fields present, directly return
        if (mask == 0b1111111.inv()) { // all seven field bits cleared
            // Example: reading all seven keys clears bits 0 to 6 of -1, leaving -128, which equals
            // the inverse of 0b1111111; each non-null field was assigned, so the casts hold.
            return AbsentItemResponse(
                id as String, start as String, end as String, wholeDay, description, isCreator, reason
            )
        }

        // Fallback: use constructor with defaults (mask shows which fields were missing)
        var localConstructor = constructorRef
        // This branch is reached when a key was absent. For example, a missing end key leaves bit
        // 2 set, so mask is -124, and the synthetic constructor uses the declared default for each
        // set bit.
        if (localConstructor == null) {
            localConstructor = AbsentItemResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                Boolean::class.javaObjectType, // boxed Boolean for the nullable field
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // A null passed for an absent id, start or end is replaced by that field's default, so the
        // result holds empty strings there.
        return localConstructor.newInstance(
            id,
            start,
            end,
            wholeDay,
            description,
            isCreator,
            reason,
            mask,
            null // DefaultConstructorMarker
        )
    }

    override fun toJson(writer: JsonWriter, value: AbsentItemResponse?) {
        // A null value is refused instead of written as JSON null; the nullSafe wrapper is needed
        // for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("start")
        stringAdapter.toJson(writer, value.start)
        writer.name("end")
        stringAdapter.toJson(writer, value.end)
        writer.name("whole_day")
        booleanAdapter.toJson(writer, value.wholeDay)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("user_is_creator")
        nullableBooleanAdapter.toJson(writer, value.isCreator)
        writer.name("reason")
        intAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AbsentItemResponse").append(')')
    }
}
