/*
 * Converts NewsResponseOption to and from JSON using the snake_case keys "response_id",
 * "choices_done" and "max_choices". fromJson reads the keys in any order, tracks which ones were
 * seen in a bitmask, and then builds the object. When every key is present it calls the
 * constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, so that missing keys get their declared defaults. toJson always writes all six keys.
 */
package com.evrono.infoapps.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsResponseOptionJsonAdapter(moshi: Moshi) : JsonAdapter<NewsResponseOption>() {
    /**
     * Index order here matches the when branches in fromJson, 0 for "id" through 5 for
     * "max_choices", and -1 means unknown.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "response_id", "text", "limited",
                    "choices_done", "max_choices")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "limited")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "progress")

    /**
     * Caches the reflective constructor. Concurrent callers may look it up twice, but they store
     * the same value.
     */
    @Volatile
    private var constructorRef: Constructor<NewsResponseOption>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewsResponseOption").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsResponseOption {
        var id: String? = null
        var responseId: String? = null
        var text: String? = null
        var limited: Boolean? = null
        var progress: Int? = null
        var maxChoices: Int? = null
        // Starts with all bits set; each known key clears its own bit (bit 0 id through bit 5
        // max_choices), so a set bit means the key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value are skipped, so unknown keys never stop parsing.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null string field throws instead of falling back to
                    // the default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    responseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "responseId", "response_id", reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    // An explicit JSON null here still clears the bit, so the result keeps null
                    // rather than the default false.
                    limited = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    progress = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    maxChoices = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is every bit set except the low six, meaning all six keys were seen. For
        // example, a missing "limited" leaves 0x0008 set, giving 0xffffffc8, which takes the
        // reflective path.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters present, no need to use reflection.
            @Suppress("UNCHECKED_CAST")
            return NewsResponseOption(
                    id = id as String,
                    responseId = responseId as String,
                    text = text as String,
                    limited = limited,
                    progress = progress,
                    maxChoices = maxChoices
            )
        } else {
            // Reflectively invoke constructor:
            // Get constructor, setup cache if needed.
            val localConstructor: Constructor<NewsResponseOption> = this.constructorRef ?:
                    NewsResponseOption::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java,
                            Boolean::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Call constructor, passing null for all Kotlin-absent arguments:
            return localConstructor.newInstance(
                    /* id = */ id,
                    /* responseId = */ responseId,
                    /* text = */ text,
                    /* limited = */ limited,
                    /* progress = */ progress,
                    /* maxChoices = */ maxChoices,
                    /* mask = */ mask,
                    /* constructorMarker = */ null)
        }
    }

    /**
     * Writes keys in a fixed order and passes nullable fields through the nullable adapters rather
     * than omitting them.
     */
    override fun toJson(writer: JsonWriter, newsResponseOption: NewsResponseOption?) {
        if (newsResponseOption == null) {
            // A null value is rejected here. Callers that need nulls must wrap this adapter in
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, newsResponseOption.id)

        writer.name("response_id")
        stringAdapter.toJson(writer, newsResponseOption.responseId)

        writer.name("text")
        stringAdapter.toJson(writer, newsResponseOption.text)

        writer.name("limited")
        nullableBooleanAdapter.toJson(writer, newsResponseOption.limited)

        writer.name("choices_done")
        nullableIntAdapter.toJson(writer, newsResponseOption.progress)

        writer.name("max_choices")
        nullableIntAdapter.toJson(writer, newsResponseOption.maxChoices)

        writer.endObject()
    }
}
