/*
 * Converts the JSON object for one event into an EventItemResponse and back, using Moshi. Reading
 * walks the object key by key and matches each name against a fixed option list. It hands each
 * value to a per-type delegate adapter and clears one bit of an Int mask for each field it reads.
 * When the mask shows that every field except participants arrived, the primary constructor is
 * called. Otherwise Kotlin's synthetic defaults constructor is found by reflection, cached in
 * constructorRef and given the mask, so absent fields take their declared defaults. Writing emits
 * all twenty-one keys in a fixed order.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class EventItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventItemResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * numbered branches in fromJson. Inserting or reordering a name would send values to the wrong
     * field. The last key is the snake_case in_app_translator_is_active, not the property name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "title",
            "start", "end", "allDay", "venue", "content",
            "updated", "calendarEventID", "calendarID",
            "colour", "read", "saved", "deleted", "modified",
            "expanded", "type", "participants", "status",
            "poster", "in_app_translator_is_active"
        )

    /**
     * One String adapter serves every non-null string field; the trailing argument is only a name
     * passed to the Moshi lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looked up with the primitive boolean class and used for the six non-null flags, each of
     * which fromJson rejects when it comes back null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "allDay")

    /**
     * Built as List<String> through MutableList, which maps to java.util.List at runtime, and
     * shared by calendarEventID and calendarID.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "calendarEventID"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableListOfParticipantResponseAdapter: JsonAdapter<List<ParticipantResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ParticipantResponse::class.java
            ), emptySet(), "participants"
        )

    /**
     * Uses the boxed java.lang.Boolean type to match the nullable last property, whose JSON null
     * is kept rather than rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inAppTranslationIsActive")

    @Volatile
    private var constructorRef: Constructor<EventItemResponse>? = null
    override fun toString(): String {
        // The capacity 39 is the exact length of the result: 21 characters for
        // GeneratedJsonAdapter(, 17 for EventItemResponse and one for the closing parenthesis.
        return buildString(39) { append("GeneratedJsonAdapter(").append("EventItemResponse").append(')') }
    }

    /**
     * Reads one JSON object and skips unknown keys. A JSON null for any of the sixteen non-null
     * fields throws the JsonDataException built by Util.unexpectedNull. If a key repeats, the
     * later value wins.
     */
    override fun fromJson(reader: JsonReader): EventItemResponse {
        // The uninitialised variables receive their values from the *2 working copies only after
        // endObject.
        var id: String?
        var title: String?
        var start: String?
        var end: String?
        var allDay: Boolean?
        var venue: String?
        var content: String?
        var updated: Boolean?
        var calendarEventID: List<String>? = null
        var calendarID: List<String>? = null
        var colour: String?
        var read: Boolean?
        var saved: Boolean?
        var deleted: Boolean?
        var modified: String?
        var expanded: Boolean?
        var type: String? = null
        var participants: List<ParticipantResponse>? = null
        var status: String? = null
        var poster: String? = null
        var inAppTranslationIsActive: Boolean? = null
        // Starts with all 32 bits set, and branch n clears bit n when field n is read;
        // participants (17) clears none. Example: an object with only id and title leaves
        // 0xfffffffc. With all twenty fields other than participants it becomes 0xffe20000,
        // leaving only bits 17 and 21 to 31 set.
        var mask: Int = -1
        reader.beginObject()
        // The six flags start as false, not null, because newInstance unboxes them into primitive
        // boolean parameters and would reject null. When a flag is absent its bit stays set, so
        // this false is ignored in favour of the declared default.
        var allDay2: Boolean? = false
        var updated2: Boolean? = false
        var read2: Boolean? = false
        var saved2: Boolean? = false
        var deleted2: Boolean? = false
        var expanded2: Boolean? = false
        var id2: String? = null
        var title2: String? = null
        var start2: String? = null
        var end2: String? = null
        var venue2: String? = null
        var content2: String? = null
        var colour2: String? = null
        var modified2: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name returns -1. The name and its whole value, including nested
                    // arrays or objects, are skipped, so the next pass starts at the following
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id2 = stringAdapter.fromJson(reader)
                    if (id2 == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    // Records that id arrived. Each later branch clears the bit of its own index,
                    // so these constants must stay paired with the option order.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    title2 = stringAdapter.fromJson(reader)
                    if (title2 == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    start2 = stringAdapter.fromJson(reader)
                    if (start2 == null) {
                        throw Util.unexpectedNull(
                            "start",
                            "start",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    end2 = stringAdapter.fromJson(reader)
                    if (end2 == null) {
                        throw Util.unexpectedNull("end", "end", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    allDay2 = booleanAdapter.fromJson(reader)
                    if (allDay2 == null) {
                        throw Util.unexpectedNull(
                            "allDay",
                            "allDay",
                            reader
                        )
                    }
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    venue2 = stringAdapter.fromJson(reader)
                    if (venue2 == null) {
                        throw Util.unexpectedNull(
                            "venue",
                            "venue",
                            reader
                        )
                    }
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    content2 = stringAdapter.fromJson(reader)
                    if (content2 == null) {
                        throw Util.unexpectedNull(
                            "content",
                            "content",
                            reader
                        )
                    }
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    updated2 = booleanAdapter.fromJson(reader)
                    if (updated2 == null) {
                        throw Util.unexpectedNull(
                            "updated",
                            "updated",
                            reader
                        )
                    }
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    // Branches 8 and 9 write straight into the final variables because they have
                    // no *2 copies; a null list throws like the other required fields.
                    calendarEventID = listOfStringAdapter.fromJson(reader)
                    if (calendarEventID == null) {
                        throw Util.unexpectedNull(
                            "calendarEventID",
                            "calendarEventID",
                            reader
                        )
                    }
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    calendarID = listOfStringAdapter.fromJson(reader)
                    if (calendarID == null) {
                        throw Util.unexpectedNull(
                            "calendarID",
                            "calendarID",
                            reader
                        )
                    }
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    colour2 = stringAdapter.fromJson(reader)
                    if (colour2 == null) {
                        throw Util.unexpectedNull(
                            "colour",
                            "colour",
                            reader
                        )
                    }
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    read2 = booleanAdapter.fromJson(reader)
                    if (read2 == null) {
                        throw Util.unexpectedNull(
                            "read",
                            "read",
                            reader
                        )
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    saved2 = booleanAdapter.fromJson(reader)
                    if (saved2 == null) {
                        throw Util.unexpectedNull(
                            "saved",
                            "saved",
                            reader
                        )
                    }
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    deleted2 = booleanAdapter.fromJson(reader)
                    if (deleted2 == null) {
                        throw Util.unexpectedNull(
                            "deleted",
                            "deleted",
                            reader
                        )
                    }
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    modified2 = stringAdapter.fromJson(reader)
                    if (modified2 == null) {
                        throw Util.unexpectedNull(
                            "modified",
                            "modified",
                            reader
                        )
                    }
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    expanded2 = booleanAdapter.fromJson(reader)
                    if (expanded2 == null) {
                        throw Util.unexpectedNull(
                            "expanded",
                            "expanded",
                            reader
                        )
                    }
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    // For the four nullable fields, a JSON null is kept as null but still clears
                    // the bit, so an explicit null replaces the default.
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    // Unlike its nullable neighbours, this branch clears no bit, so the presence
                    // of participants never affects which constructor is chosen.
                    participants = nullableListOfParticipantResponseAdapter.fromJson(reader)
                }

                18 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> {
                    poster = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    inAppTranslationIsActive = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
            }
        }
        reader.endObject()
        // Fields that were never seen keep their starting values: null for strings and false for
        // flags.
        allDay = allDay2
        end = end2
        start = start2
        title = title2
        id = id2
        venue = venue2
        content = content2
        updated = updated2
        read = read2
        saved = saved2
        deleted = deleted2
        expanded = expanded2
        var localConstructor: Constructor<EventItemResponse>? = constructorRef
        modified = modified2
        colour = colour2
        // Every defaulted property was present, so the primary constructor can be used directly
        return if (mask == 0xffe20000.toInt()) {
            // These !! checks cannot fail. Equality with 0xffe20000 proves that bits 0 to 15 were
            // cleared, and each of those branches threw on null.
            EventItemResponse(
                id!!,
                title!!,
                start!!,
                end!!,
                allDay!!,
                venue!!,
                content!!,
                updated!!,
                calendarEventID!!,
                calendarID!!,
                colour!!,
                read!!,
                saved!!,
                deleted!!,
                modified!!,
                expanded!!,
                type,
                participants,
                status,
                poster,
                inAppTranslationIsActive
            )
        } else {
            localConstructor = constructorRef
            if (localConstructor == null) {
                // The types must match the Kotlin defaults constructor exactly: the twenty-one
                // property types in declaration order, with primitive boolean for the non-null
                // flags and boxed Boolean for the last flag, then the Int mask and the marker. A
                // property change in EventItemResponse that is not mirrored here makes
                // getDeclaredConstructor throw NoSuchMethodException.
                localConstructor = EventItemResponse::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        String::class.java,
                        java.lang.Boolean.TYPE,
                        MutableList::class.java,
                        MutableList::class.java,
                        String::class.java,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        MutableList::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Integer.TYPE,
                        DefaultConstructorMarker::class.java
                    )
                )
                constructorRef = localConstructor
            }
            // Passes the mask, so every parameter whose bit is still set takes its declared
            // default instead of the value given here; the marker argument is always null.
            localConstructor!!.newInstance(
                id, title, start, end, allDay, venue, content, updated,
                calendarEventID, calendarID, colour, read, saved, deleted,
                modified, expanded, type, participants, status, poster,
                inAppTranslationIsActive, mask, null as DefaultConstructorMarker?
            ) as EventItemResponse
        }
    }

    /**
     * Writes every property under its JSON key in option order. A null value throws, so callers
     * that need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EventItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("allDay")
        booleanAdapter.toJson(writer, value_.allDay)
        writer.name("venue")
        stringAdapter.toJson(writer, value_.venue)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("updated")
        booleanAdapter.toJson(writer, value_.updated)
        writer.name("calendarEventID")
        listOfStringAdapter.toJson(writer, value_.calendarEventID)
        writer.name("calendarID")
        listOfStringAdapter.toJson(writer, value_.calendarID)
        writer.name("colour")
        stringAdapter.toJson(writer, value_.colour)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.name("saved")
        booleanAdapter.toJson(writer, value_.saved)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.name("modified")
        stringAdapter.toJson(writer, value_.modified)
        writer.name("expanded")
        booleanAdapter.toJson(writer, value_.expanded)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("participants")
        nullableListOfParticipantResponseAdapter.toJson(writer, value_.participants)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("poster")
        // The poster key is filled from the postedBy property.
        nullableStringAdapter.toJson(writer, value_.postedBy)
        writer.name("in_app_translator_is_active")
        nullableBooleanAdapter.toJson(writer, value_.inAppTranslationIsActive)
        writer.endObject()
    }
}
