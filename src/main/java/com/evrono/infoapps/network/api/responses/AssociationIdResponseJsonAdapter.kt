package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.Groups
import java.lang.reflect.Constructor
import rf.EmptySet
import xa.JsonAdapter
import xa.JsonReader
import xa.JsonWriter
import xa.Moshi
import xa.Types
import ya.Util

class AssociationIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AssociationIdResponse>() {
    /**
     * Each option's position is its `when` index below and its bit in the mask. "usechildname" and
     * "usereceiveemails" are lowercase here, unlike the property names, so reordering or
     * respelling options breaks the mapping.
     */
    private val options = JsonReader.Options.a(
        "success", "message", "id", "name",
        "calendars", "groups", "usechildname", "usereceiveemails",
        "agb", "appName", "image", "app_users_privacy_policy_url",
        "app_users_terms_and_conditions_url", "type"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet.g, "success")

    private val listOfGoogleCalendarsAdapter: JsonAdapter<List<GoogleCalendars>> =
        moshi.c(
            Types.d(List::class.java, GoogleCalendars::class.java),
            EmptySet.g, "calendars"
        )

    private val listOfGroupsAdapter: JsonAdapter<List<Groups>> =
        moshi.c(Types.d(List::class.java, Groups::class.java), emptySet(), "groups")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.c(Boolean::class.javaPrimitiveType!!, EmptySet.g, "useChildName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.c(String::class.java, emptySet(), "image")
    private val associationTypeAdapter: JsonAdapter<AssociationType> = moshi.c(AssociationType::class.java, emptySet(), "type")
    /**
     * Stored after the first lookup and reused. It is volatile so other threads see the stored
     * value, and two racing threads that both look it up only repeat work.
     */
    @Volatile
    private var constructorRef: Constructor<AssociationIdResponse>? = null

    override fun toString(): String {
        // Capacity 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the class name
        // and 1 for ')'.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("AssociationIdResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AssociationIdResponse {
        reader.d()
        var success: String? = null
        var message: String? = null
        var id: String? = null
        var name: String? = null
        var calendars: List<GoogleCalendars>? = null
        var groups: List<Groups>? = null
        // These three start as false rather than null. When a key is absent, that false is what
        // reaches the fallback constructor, with the key's bit still set.
        var useChildName: Boolean? = false
        var useReceiveEmails: Boolean? = false
        var agb: Boolean? = false
        var appName: String? = null
        var image: String? = null
        var appUsersPrivacyPolicyUrl: String? = null
        var appUsersTermsAndConditionsUrl: String? = null
        var type: AssociationType? = null
        // Starts with all bits set, and branch i clears bit 1 shl i; for example "type", index 13,
        // clears 8192. A bit still set means that key was never read.
        var mask = -1

        while (reader.E()) {
            when (reader.i0(options)) {
                -1 -> {
                    reader.m0()
                    reader.n0()
                }
                0 -> {
                    success = stringAdapter.fromJson(reader) ?: throw Util.n("success", "success", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.n("message", "message", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.n("id", "id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.n("name", "name", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    calendars = listOfGoogleCalendarsAdapter.fromJson(reader) ?: throw Util.n("calendars", "calendars", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    groups = listOfGroupsAdapter.fromJson(reader) ?: throw Util.n("groups", "groups", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    useChildName = booleanAdapter.fromJson(reader) ?: throw Util.n("useChildName", "usechildname", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    useReceiveEmails = booleanAdapter.fromJson(reader) ?: throw Util.n("useReceiveEmails", "usereceiveemails", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    agb = booleanAdapter.fromJson(reader) ?: throw Util.n("agb", "agb", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw Util.n("appName", "appName", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    // The nullable fields clear their bit even for an explicit null, so an
                    // explicit null and an absent key stay distinguishable.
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
                    type = associationTypeAdapter.fromJson(reader) ?: throw Util.n("type", "type", reader)
                    mask = mask and 8192.inv()
                }
            }
        }

        reader.u()

        // All 14 bits cleared: every property was present, so the primary constructor can be used
        if (mask == -16384) {
            // None of these !! can fail. Every non-nullable branch throws on null, and a cleared
            // bit proves its branch ran.
            return AssociationIdResponse(
                success!!, message!!, id!!, name!!, 
                calendars!!, groups!!, useChildName!!, 
                useReceiveEmails!!, agb!!, appName!!, 
                image, appUsersPrivacyPolicyUrl, appUsersTermsAndConditionsUrl, 
                type!!
            )
        }

        // Reached when any key is missing. For example, without "image" the mask is -16384 + 1024
        // = -15360.
        var constructor = constructorRef
        if (constructor == null) {
            // The parameter types must follow the property order exactly, then the int mask and
            // one trailing parameter. If the property list changes, this lookup fails at run time.
            constructor = AssociationIdResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, AssociationType::class.java, Integer.TYPE, Util.c
            )
            constructorRef = constructor
        }

        // Absent values are passed as null or false, and the mask's set bits mark which positions
        // were absent. The last argument is always null.
        return constructor.newInstance(
            success, message, id, name, 
            calendars, groups, useChildName, 
            useReceiveEmails, agb, appName, 
            image, appUsersPrivacyPolicyUrl, appUsersTermsAndConditionsUrl, 
            type, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: AssociationIdResponse?) {
        // Null is rejected instead of written; the message points to the null-safe wrapper for
        // that case.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.d()
        // These key names mirror the options list, so the written output reads back through
        // fromJson.
        writer.M("success")
        stringAdapter.toJson(writer, value.success)
        writer.M("message")
        stringAdapter.toJson(writer, value.message)
        writer.M("id")
        stringAdapter.toJson(writer, value.id)
        writer.M("name")
        stringAdapter.toJson(writer, value.name)
        writer.M("calendars")
        listOfGoogleCalendarsAdapter.toJson(writer, value.calendars)
        writer.M("groups")
        listOfGroupsAdapter.toJson(writer, value.groups)
        writer.M("usechildname")
        booleanAdapter.toJson(writer, value.useChildName)
        writer.M("usereceiveemails")
        booleanAdapter.toJson(writer, value.useReceiveEmails)
        writer.M("agb")
        booleanAdapter.toJson(writer, value.agb)
        writer.M("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.M("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.M("app_users_privacy_policy_url")
        nullableStringAdapter.toJson(writer, value.appUsersPrivacyPolicyUrl)
        writer.M("app_users_terms_and_conditions_url")
        nullableStringAdapter.toJson(writer, value.appUsersTermsAndConditionsUrl)
        writer.M("type")
        associationTypeAdapter.toJson(writer, value.type)
        writer.z()
    }
}
