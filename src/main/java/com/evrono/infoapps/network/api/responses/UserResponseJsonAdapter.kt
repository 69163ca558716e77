/*
 * Converts UserResponse to and from JSON with Moshi. Keys are matched by their index in a prepared
 * options table, and each value goes to a per-type adapter obtained from the Moshi instance.
 * fromJson records which defaulted constructor parameters it found in a bitmask. If all of them
 * were present it calls the constructor directly; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection so that missing keys take their declared defaults. toJson writes
 * every property under its JSON name in declaration order, and the reflective constructor is
 * looked up on first need and then cached.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class UserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserResponse>() {
    /**
     * The field is filled after the first reflective lookup and marked volatile so that a value
     * cached by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<UserResponse>? = null
    /**
     * Order matters here: selectName returns the index of the matched key, and both the when
     * branches in fromJson and the mask bit positions follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar", "avatarColor", "chat_id", "is_admin", "unread_chats_count", "available_time_settings", "is_backend_user", "is_group_active", "is_individual_active", "active", "has_initiator_left_chat", "permissions")

    /**
     * The last argument is the property name Moshi reports in error messages. This non-null String
     * adapter serves only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * This non-null adapter is shared by isAdmin, isBackendUser, isGroupActive, isIndividualActive
     * and isActive.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isAdmin")

    /**
     * javaObjectType requests the boxed Integer type so the adapter can yield null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "unreadChatsCount")

    private val nullableAvailableSettingsResponseAdapter:
            JsonAdapter<AvailableSettingsResponse?> =
        moshi.adapter(AvailableSettingsResponse::class.java, emptySet(),
            "availableTimeSettings")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasInitiatorLeftChat")

    private val nullableRolePermissionsResponseAdapter: JsonAdapter<RolePermissionsResponse?> =
        moshi.adapter(RolePermissionsResponse::class.java, emptySet(), "rolePermissions")

    /**
     * The capacity of 34 is the exact length of the result, GeneratedJsonAdapter(UserResponse).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserResponse = with(reader) {
        // The mask starts with every bit set, and reading the key for parameter i clears bit i. A
        // bit still set therefore marks a parameter whose key was absent and which should take its
        // default. id is bit 0 and has no default, so its bit is never cleared.
        var mask: Int = -1
        // These placeholders reach the defaults constructor only while their bit is still set, and
        // that constructor then ignores them. isActive therefore still ends up with its declared
        // default of true.
        var isAdmin: Boolean? = false
        var isBackendUser: Boolean? = false
        var isGroupActive: Boolean? = false
        var isIndividualActive: Boolean? = false
        var isActive: Boolean? = false
        var id: String? = null
        var name: String? = null
        var avatar: String? = null
        var avatarColor: String? = null
        var chatId: String? = null
        var unreadChatsCount: Int? = null
        var availableTimeSettings: AvailableSettingsResponse? = null
        var hasInitiatorLeftChat: Boolean? = null
        var rolePermissions: RolePermissionsResponse? = null
        beginObject()
        while (hasNext()) {
            // A repeated key overwrites the earlier value, and its mask bit is already clear, so
            // nothing else changes.
            when (selectName(options)) {
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                    // id is required. An explicit JSON null fails here, while a missing key fails
                    // later through missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // name
                    name = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, which is name's position among the constructor
                    // parameters. Each later branch clears the next bit up, ending with bit 13 for
                    // rolePermissions.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // avatar
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // avatarColor
                    avatarColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // chatId
                    chatId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // isAdmin
                    isAdmin = booleanAdapter.fromJson(reader)
                    if (isAdmin == null) {
                        throw Util.unexpectedNull("isAdmin", "is_admin", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    // unreadChatsCount
                    unreadChatsCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // availableTimeSettings
                    availableTimeSettings = nullableAvailableSettingsResponseAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    // isBackendUser
                    isBackendUser = booleanAdapter.fromJson(reader)
                    if (isBackendUser == null) {
                        throw Util.unexpectedNull("isBackendUser", "is_backend_user", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // isGroupActive
                    isGroupActive = booleanAdapter.fromJson(reader)
                    if (isGroupActive == null) {
                        throw Util.unexpectedNull("isGroupActive", "is_group_active", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    // isIndividualActive
                    isIndividualActive = booleanAdapter.fromJson(reader)
                    if (isIndividualActive == null) {
                        throw Util.unexpectedNull("isIndividualActive", "is_individual_active",
                            reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    // isActive
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "active", reader)
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    // hasInitiatorLeftChat
                    hasInitiatorLeftChat = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    // rolePermissions
                    rolePermissions = nullableRolePermissionsResponseAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Keys not in options come back as -1. skipValue consumes the whole value,
                    // nested objects included, so parsing continues past unknown keys.
                    skipValue()
                }
            }
        }
        endObject()
        // 0xffffc001 has bits 1 to 13 clear and bit 0 plus bits 14 to 31 set, so it matches only
        // when all thirteen defaulted keys were read. For example, JSON holding only id and name
        // leaves the mask at 0xfffffffd, so the else branch runs and the absent fields get their
        // defaults.
        if (mask == 0xffffc001.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                avatar = avatar,
                avatarColor = avatarColor,
                chatId = chatId,
                isAdmin = isAdmin!!,
                unreadChatsCount = unreadChatsCount,
                availableTimeSettings = availableTimeSettings,
                isBackendUser = isBackendUser!!,
                isGroupActive = isGroupActive!!,
                isIndividualActive = isIndividualActive!!,
                isActive = isActive!!,
                hasInitiatorLeftChat = hasInitiatorLeftChat,
                rolePermissions = rolePermissions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then the primary constructor
            val localConstructor: Constructor<UserResponse> =
                this@UserResponseJsonAdapter.constructorRef
                    ?: UserResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, AvailableSettingsResponse::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, RolePermissionsResponse::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this@UserResponseJsonAdapter.constructorRef = it }
            // The synthetic constructor takes the fourteen properties, then the mask, then a
            // DefaultConstructorMarker passed as null. For each set bit among the low fourteen, it
            // replaces the passed argument with that parameter's default. The id check here still
            // throws when id never appeared in the JSON.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                avatar,
                avatarColor,
                chatId,
                isAdmin,
                unreadChatsCount,
                availableTimeSettings,
                isBackendUser,
                isGroupActive,
                isIndividualActive,
                isActive,
                hasInitiatorLeftChat,
                rolePermissions,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Keys are written under the same names that fromJson accepts, so the output can be read back
     * by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: UserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value_.id)

            name("name")
            // Null-valued properties go to the nullable adapters. Whether they appear as JSON null
            // or are dropped depends on the writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, value_.name)

            name("avatar")
            nullableStringAdapter.toJson(writer, value_.avatar)

            name("avatarColor")
            nullableStringAdapter.toJson(writer, value_.avatarColor)

            name("chat_id")
            nullableStringAdapter.toJson(writer, value_.chatId)

            name("is_admin")
            booleanAdapter.toJson(writer, value_.isAdmin)

            name("unread_chats_count")
            nullableIntAdapter.toJson(writer, value_.unreadChatsCount)

            name("available_time_settings")
            nullableAvailableSettingsResponseAdapter.toJson(writer, value_.availableTimeSettings)

            name("is_backend_user")
            booleanAdapter.toJson(writer, value_.isBackendUser)

            name("is_group_active")
            booleanAdapter.toJson(writer, value_.isGroupActive)

            name("is_individual_active")
            booleanAdapter.toJson(writer, value_.isIndividualActive)

            name("active")
            booleanAdapter.toJson(writer, value_.isActive)

            name("has_initiator_left_chat")
            nullableBooleanAdapter.toJson(writer, value_.hasInitiatorLeftChat)

            name("permissions")
            nullableRolePermissionsResponseAdapter.toJson(writer, value_.rolePermissions)

            endObject()
        }
    }
}
