/*
 * Converts between JSON objects and AssociationIdResponse values with Moshi, delegating each field
 * to a per-type adapter taken from the Moshi instance at construction. fromJson walks the object's
 * keys, stores each value in a local and clears that key's bit in an Int mask. When all fourteen
 * keys were seen it calls the constructor directly. Otherwise it looks up, caches and invokes the
 * Kotlin default-arguments constructor, passing the mask so that absent properties take their
 * declared defaults.
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.Groups
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AssociationIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AssociationIdResponse>() {
    /**
     * Key order fixes the index selectName returns and so the mask bit: index n clears bit 1 shl
     * n, so "type" at index 13 clears 8192. Several keys differ from the property names, such as
     * usechildname for useChildName.
     */
    private val options = JsonReader.Options.of(
        "success", "message", "id", "name",
        "calendars", "groups", "usechildname", "usereceiveemails",
        "agb", "appName", "image", "app_users_privacy_policy_url",
        "app_users_terms_and_conditions_url", "type"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

    private val listOfGoogleCalendarsAdapter: JsonAdapter<List<GoogleCalendars>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GoogleCalendars::class.java),
            emptySet(), "calendars"
        )

    private val listOfGroupsAdapter: JsonAdapter<List<Groups>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Groups::class.java), emptySet(), "groups")

    /**
     * One primitive Boolean adapter serves usechildname, usereceiveemails and agb, and a JSON null
     * for any of them is rejected through unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "useChildName")
    /**
     * Shared by image and both policy URL keys, the only three keys where a JSON null is accepted
     * and kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")
    private val associationTypeAdapter: JsonAdapter<AssociationType> = moshi.adapter(AssociationType::class.java, emptySet(), "type")
    @Volatile
    private var constructorRef: Constructor<AssociationIdResponse>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("AssociationIdResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AssociationIdResponse {
        reader.beginObject()
        var success: String? = null
        var message: String? = null
        var id: String? = null
        var name: String? = null
        var calendars: List<GoogleCalendars>? = null
        var groups: List<Groups>? = null
        // The three flags start as false instead of null, so their !! assertions cannot fail; on
        // the mask path, a bit that is still set makes the constructor use the property's default
        // instead.
        var useChildName: Boolean? = false
        var useReceiveEmails: Boolean? = false
        var agb: Boolean? = false
        var appName: String? = null
        var image: String? = null
        var appUsersPrivacyPolicyUrl: String? = null
        var appUsersTermsAndConditionsUrl: String? = null
        var type: AssociationType? = null
        // All bits set means nothing has been read yet; an object holding only success and id
        // clears the bits worth 1 and 4, leaving -6, which sends construction down the reflective
        // path.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null for a
                    // non-null property throws here rather than falling back to a default.
                    success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    calendars = listOfGoogleCalendarsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calendars", "calendars", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    groups = listOfGroupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    useChildName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useChildName", "usechildname", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    useReceiveEmails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useReceiveEmails", "usereceiveemails", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    agb = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agb", "agb", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    // Unlike an absent key, an explicit null still clears the bit, so null is
                    // passed through instead of the property's default.
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    appUsersPrivacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    appUsersTermsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    type = associationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 8192.inv()
                }
            }
        }

        reader.endObject()

        // All 14 bits cleared: every property was present, so the primary constructor can be used
        if (mask == -16384) {
            // Each required local can only have been assigned a non-null value, so with every bit
            // cleared these !! assertions hold.
            return AssociationIdResponse(
                success!!, message!!, id!!, name!!, 
                calendars!!, groups!!, useChildName!!, 
                useReceiveEmails!!, agb!!, appName!!, 
                image, appUsersPrivacyPolicyUrl, appUsersTermsAndConditionsUrl, 
                type!!
            )
        }

        var constructor = constructorRef
        if (constructor == null) {
            // The parameters are the fourteen property types in declaration order, followed by the
            // Int mask and the marker type that Kotlin adds to its default-arguments constructor;
            // if the class's constructor changes, this list must change with it or the lookup
            // throws NoSuchMethodException.
            constructor = AssociationIdResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, AssociationType::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }

        // Absent required properties are passed as null and the flags as false, and the
        // constructor replaces each one whose mask bit is set; the final null fills the marker
        // slot.
        return constructor.newInstance(
            success, message, id, name, 
            calendars, groups, useChildName, 
            useReceiveEmails, agb, appName, 
            image, appUsersPrivacyPolicyUrl, appUsersTermsAndConditionsUrl, 
            type, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: AssociationIdResponse?) {
        // A null top-level value is refused; wrapping this adapter with nullSafe handles null
        // before this method is reached.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written with the same spellings as options, so fromJson can read this output
        // back.
        writer.name("success")
        stringAdapter.toJson(writer, value.success)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("calendars")
        listOfGoogleCalendarsAdapter.toJson(writer, value.calendars)
        writer.name("groups")
        listOfGroupsAdapter.toJson(writer, value.groups)
        writer.name("usechildname")
        booleanAdapter.toJson(writer, value.useChildName)
        writer.name("usereceiveemails")
        booleanAdapter.toJson(writer, value.useReceiveEmails)
        writer.name("agb")
        booleanAdapter.toJson(writer, value.agb)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("app_users_privacy_policy_url")
        nullableStringAdapter.toJson(writer, value.appUsersPrivacyPolicyUrl)
        writer.name("app_users_terms_and_conditions_url")
        nullableStringAdapter.toJson(writer, value.appUsersTermsAndConditionsUrl)
        writer.name("type")
        associationTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
