package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for MemberItemResponse.
 * Handles serialization and deserialization of member data between JSON and Kotlin objects,
 * with support for snake_case JSON field names and nullable properties.
 */
class MemberItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MemberItemResponse>() {
    /**
     * Defines the JSON field mapping using JsonReader.Options.
     * This provides efficient field name resolution during parsing.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "first_name",
            "last_name",
            "name",
            "groups",
            "lunch_required_monday",
            "lunch_required_tuesday",
            "lunch_required_wednesday",
            "lunch_required_thursday",
            "lunch_required_friday",
            "standard_pickup_time_monday",
            "standard_pickup_time_tuesday",
            "standard_pickup_time_wednesday",
            "standard_pickup_time_thursday",
            "standard_pickup_time_friday",
            "avatar_url",
        )

    /** Adapter for non-null string fields (id, firstName, lastName) */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /** Adapter for nullable string fields (name, standardPickupTime*, avatarUrl) */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /** Adapter for the groups list using GroupsResponse objects */
    private val listOfGroupsResponseAdapter: JsonAdapter<List<GroupsResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GroupsResponse::class.java,
            ),
            emptySet(),
            "groups",
        )

    /** Adapter for boolean lunch requirement fields */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "lunchRequiredMonday")

    /**
     * The 40-character capacity equals the length of the returned text exactly.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(MemberItemResponse)") }

    /**
     * Deserializes a JSON object into a MemberItemResponse instance.
     * Handles non-null fields, nullable fields, and default values for absent fields.
     *
     * @param reader The JsonReader positioned at the start of the member object
     * @return A fully constructed MemberItemResponse instance
     * @throws JsonDataException if a non-null field is null in the JSON
     */
    override fun fromJson(reader: JsonReader): MemberItemResponse {
        // Throws JsonDataException unless the next token starts an object. After that, keys may
        // arrive in any order.
        reader.beginObject()

        // Initialize boolean fields with default values (false for all lunch requirements)
        var lunchRequiredMonday: Boolean? = false
        var lunchRequiredTuesday: Boolean? = false
        var lunchRequiredWednesday: Boolean? = false
        var lunchRequiredThursday: Boolean? = false
        var lunchRequiredFriday: Boolean? = false

        // Bit mask of constructor parameters whose default values must still be applied
        var mask = -1

        // Local variables to track field values during parsing
        var id: String? = null // Non-null field - validated as non-null
        var firstName: String? = null // Non-null field - validated as non-null
        var lastName: String? = null // Non-null field - validated as non-null
        var name: String? = null // Optional field - can be null
        var groups: List<GroupsResponse>? = null // Non-null field - validated as non-null
        var standardPickupTimeMonday: String? = null // Optional field - can be null
        var standardPickupTimeTuesday: String? = null // Optional field - can be null
        var standardPickupTimeWednesday: String? = null // Optional field - can be null
        var standardPickupTimeThursday: String? = null // Optional field - can be null
        var standardPickupTimeFriday: String? = null // Optional field - can be null
        var avatarUrl: String? = null // Optional field - can be null

        // Parse the JSON object field by field
        while (reader.hasNext()) {
            // Each index is the position of its key in options, and each case clears bit 2^index
            // in mask. Reordering options therefore shifts both the branch and the bit. A key that
            // appears twice keeps its last value.
            when (reader.selectName(options)) {
                // Non-null identification fields
                0 -> {
                    // A JSON null here throws JsonDataException naming both the Kotlin property
                    // and the JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv() // Clear bit 0
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                    mask = mask and 2.inv() // Clear bit 1
                }
                2 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                    mask = mask and 4.inv() // Clear bit 2
                }
                // This case never clears bit 3, so that bit stays set whether or not "name" was
                // read.
                3 -> name = nullableStringAdapter.fromJson(reader) // Optional field - no null check
                4 -> {
                    groups =
                        listOfGroupsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
                    mask = mask and 16.inv() // Clear bit 4
                }

                // Non-null lunch requirement fields with default values
                5 -> {
                    // Unlike the pickup times, a JSON null for a lunch flag throws instead of
                    // falling back to false.
                    lunchRequiredMonday =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lunchRequiredMonday",
                            "lunch_required_monday",
                            reader,
                        )
                    mask = mask and 32.inv() // Clear bit 5
                }
                6 -> {
                    lunchRequiredTuesday =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lunchRequiredTuesday",
                            "lunch_required_tuesday",
                            reader,
                        )
                    mask = mask and 64.inv() // Clear bit 6
                }
                7 -> {
                    lunchRequiredWednesday =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lunchRequiredWednesday",
                            "lunch_required_wednesday",
                            reader,
                        )
                    mask = mask and 128.inv() // Clear bit 7
                }
                8 -> {
                    lunchRequiredThursday =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lunchRequiredThursday",
                            "lunch_required_thursday",
                            reader,
                        )
                    mask = mask and 256.inv() // Clear bit 8
                }
                9 -> {
                    lunchRequiredFriday =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lunchRequiredFriday",
                            "lunch_required_friday",
                            reader,
                        )
                    mask = mask and 512.inv() // Clear bit 9
                }

                // Optional pickup time fields
                10 -> {
                    // A JSON null is stored as null and still clears the bit, so an explicit null
                    // counts as present.
                    standardPickupTimeMonday = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv() // Clear bit 10
                }
                11 -> {
                    standardPickupTimeTuesday = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv() // Clear bit 11
                }
                12 -> {
                    standardPickupTimeWednesday = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv() // Clear bit 12
                }
                13 -> {
                    standardPickupTimeThursday = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv() // Clear bit 13
                }
                14 -> {
                    standardPickupTimeFriday = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv() // Clear bit 14
                }

                // Optional avatar field
                15 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32768.inv() // Clear bit 15
                }

                // Unknown field - skip it
                -1 -> {
                    // selectName returned -1 without consuming the key, so both the name and its
                    // value are skipped here. Unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // mask == -65528 means every parameter with a default value was present,
        // so the primary constructor can be used directly
        if (mask == -65528) {
            // -65528 is 0xFFFF0008. Bits 16–31 are never touched and bit 3 is never cleared, so
            // equality holds only when keys 0–2 and 4–15 were all read. For example, if
            // lunch_required_friday is missing, bit 9 stays set, mask is -65016, and the
            // reflective path runs instead.
            return MemberItemResponse(
                // Non-null fields
                id = id!!,
                firstName = firstName!!,
                lastName = lastName!!,
                groups = groups!!,
                // Optional fields
                name = name,
                // Lunch requirements
                lunchRequiredMonday = lunchRequiredMonday!!,
                lunchRequiredTuesday = lunchRequiredTuesday!!,
                lunchRequiredWednesday = lunchRequiredWednesday!!,
                lunchRequiredThursday = lunchRequiredThursday!!,
                lunchRequiredFriday = lunchRequiredFriday!!,
                // Optional pickup times
                standardPickupTimeMonday = standardPickupTimeMonday,
                standardPickupTimeTuesday = standardPickupTimeTuesday,
                standardPickupTimeWednesday = standardPickupTimeWednesday,
                standardPickupTimeThursday = standardPickupTimeThursday,
                standardPickupTimeFriday = standardPickupTimeFriday,
                // Optional avatar
                avatarUrl = avatarUrl,
            )
        }

        // Lazy initialization of constructor (cached for performance)
        val localConstructor =
            constructorRef ?: MemberItemResponse::class.java
                .getDeclaredConstructor(
                    String::class.java, // id
                    String::class.java, // firstName
                    String::class.java, // lastName
                    String::class.java, // name (nullable)
                    List::class.java, // groups
                    Boolean::class.javaPrimitiveType, // lunchRequiredMonday
                    Boolean::class.javaPrimitiveType, // lunchRequiredTuesday
                    Boolean::class.javaPrimitiveType, // lunchRequiredWednesday
                    Boolean::class.javaPrimitiveType, // lunchRequiredThursday
                    Boolean::class.javaPrimitiveType, // lunchRequiredFriday
                    String::class.java, // standardPickupTimeMonday (nullable)
                    String::class.java, // standardPickupTimeTuesday (nullable)
                    String::class.java, // standardPickupTimeWednesday (nullable)
                    String::class.java, // standardPickupTimeThursday (nullable)
                    String::class.java, // standardPickupTimeFriday (nullable)
                    String::class.java, // avatarUrl (nullable)
                    Int::class.javaPrimitiveType, // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER, // DefaultConstructorMarker
                ).apply { this@MemberItemResponseJsonAdapter.constructorRef = this }

        // The trailing null fills the DefaultConstructorMarker slot. Each set bit in mask tells
        // that constructor to use the default for that parameter and ignore the value passed in
        // its position. Concurrent first calls may each look the constructor up, and the volatile
        // field makes the stored reference visible to other threads.
        return localConstructor.newInstance(
            id,
            firstName,
            lastName,
            name,
            groups,
            lunchRequiredMonday,
            lunchRequiredTuesday,
            lunchRequiredWednesday,
            lunchRequiredThursday,
            lunchRequiredFriday,
            standardPickupTimeMonday,
            standardPickupTimeTuesday,
            standardPickupTimeWednesday,
            standardPickupTimeThursday,
            standardPickupTimeFriday,
            avatarUrl,
            mask,
            null,
        )
    }

    /**
     * Cached constructor reference for performance optimization.
     * Storing the reflection constructor avoids repeated reflection lookups.
     */
    @Volatile
    private var constructorRef: Constructor<MemberItemResponse>? = null

    /**
     * Serializes a MemberItemResponse instance into JSON format.
     * Uses snake_case field names and handles null values appropriately.
     *
     * @param writer The JsonWriter to write to
     * @param response The MemberItemResponse instance to serialize
     * @throws NullPointerException if response is null
     */
    override fun toJson(
        writer: JsonWriter,
        response: MemberItemResponse?,
    ) {
        // Validate required parameters
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written in this fixed order, which fromJson does not rely on. For null
        // values, the writer's serializeNulls setting decides whether the key is emitted.
        writer.beginObject()

        // Write non-null fields
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, response.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, response.lastName)

        // Write name and groups
        writer.name("name")
        nullableStringAdapter.toJson(writer, response.name)
        writer.name("groups")
        listOfGroupsResponseAdapter.toJson(writer, response.groups)

        // Write lunch requirement fields (non-null boolean fields)
        writer.name("lunch_required_monday")
        booleanAdapter.toJson(writer, response.lunchRequiredMonday)
        writer.name("lunch_required_tuesday")
        booleanAdapter.toJson(writer, response.lunchRequiredTuesday)
        writer.name("lunch_required_wednesday")
        booleanAdapter.toJson(writer, response.lunchRequiredWednesday)
        writer.name("lunch_required_thursday")
        booleanAdapter.toJson(writer, response.lunchRequiredThursday)
        writer.name("lunch_required_friday")
        booleanAdapter.toJson(writer, response.lunchRequiredFriday)

        // Write pickup time fields (optional, can be null)
        writer.name("standard_pickup_time_monday")
        nullableStringAdapter.toJson(writer, response.standardPickupTimeMonday)
        writer.name("standard_pickup_time_tuesday")
        nullableStringAdapter.toJson(writer, response.standardPickupTimeTuesday)
        writer.name("standard_pickup_time_wednesday")
        nullableStringAdapter.toJson(writer, response.standardPickupTimeWednesday)
        writer.name("standard_pickup_time_thursday")
        nullableStringAdapter.toJson(writer, response.standardPickupTimeThursday)
        writer.name("standard_pickup_time_friday")
        nullableStringAdapter.toJson(writer, response.standardPickupTimeFriday)

        // Write optional avatar field
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, response.avatarUrl)

        writer.endObject()
    }
}
